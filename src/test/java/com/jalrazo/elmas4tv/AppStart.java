/*
 * Opens the launch intent's screen, answers a pending permission request with a grant, then keeps
 * opening each intent the app has started, idling the main looper 3 s after every screen. The walk
 * ends once Robolectric's queue of started intents is empty.
 */
package com.jalrazo.elmas4tv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The start (not a test; the README runs it): Robolectric as the host launches the manifest's
 * launcher activity under its application, the user allows storage, the splash's 2 s pass, and
 * each screen the app opens is printed with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // When there is no request, the grant steps are skipped and the run goes straight to the
        // wait.
        if (request != null) {
            System.out.println("asks for " + String.join(", ", request.requestedPermissions) + ": Allow");
            shadowOf(app).getNextStartedActivity(); // the permission dialog, answered here
            // The grant is recorded in the shadow before the callback, so a permission check made
            // inside the callback finds the permission held.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // 3 s is longer than the splash's 2 s delay, so the next screen's intent has been queued
        // before the loop reads it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Each screen opened here may start another, and the loop follows them one by one in the
        // order they were started.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work, because the class is loaded by the component's name; setup()
        // takes the activity through create, start and resume and makes it visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + screen.getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        // isShown() leaves out texts in views that are hidden themselves or through a parent; the
        // recursion visits every child of every ViewGroup depth-first.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
