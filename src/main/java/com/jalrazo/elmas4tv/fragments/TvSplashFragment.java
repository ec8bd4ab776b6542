/*
 * Runs the splash screen. onCreate checks the external-storage write permission, and only once it
 * is granted does checkUserData wait two seconds, choose the API server from stored preferences
 * and start the next screen. A logged-in user goes to DeviceActivity or LeanbackActivity,
 * depending on the device setting, and anyone else goes to LoginChooserActivity; the host activity
 * then finishes. A denied permission ends the process. onCreateView only inflates the layout and
 * logs whether the device reports the Fire TV feature, and the package checks at the end play no
 * part in this flow.
 */
package com.jalrazo.elmas4tv.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalrazo.elmas4tv.Config;
import com.jalrazo.elmas4tv.R;
import com.jalrazo.elmas4tv.ui.activity.DeviceActivity;
import com.jalrazo.elmas4tv.ui.activity.LeanbackActivity;
import com.jalrazo.elmas4tv.ui.activity.LoginChooserActivity;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;

/**
 * Splash fragment that opens the next activity depending on whether the user is logged in
 * and whether device mode is enabled.
 */


public class TvSplashFragment extends Fragment {
    /**
     * Used only as the log tag for the Fire TV check.
     */
    private static final String TAG = "TvSplashScreen";

    /**
     * Delay before the next screen opens; it starts counting only once storage permission is
     * granted.
     */
    private static final long SPLASH_DURATION_MS = 2000L;
    private static final int REQUEST_CODE = 123; // Unique request code
    /**
     * Set in onCreate from getActivity(); the delayed task writes preferences through this
     * reference.
     */
    private FragmentActivity activity;
    public static boolean COMPLETED_SPLASH = false;

    /**
     * Used only for the log line in onCreateView; the result does not affect which screen opens.
     */
    final String AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv";
    private static String text;



    /**
     * The permission check starts here, so routing begins either at once when already granted or
     * from onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        checkStoragePermission();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_splash_screen, container, false);

        // The feature check only chooses which verbose log message is written.
        if (getContext().getPackageManager().hasSystemFeature(AMAZON_FEATURE_FIRE_TV)) {
            Log.v(TAG, "Yes, this is a Fire TV device.");
        } else {
            Log.v(TAG, "No, this is not a Fire TV device.");
        }

        return view;
    }

    /**
     * After SPLASH_DURATION_MS, sets the server domain and opens the next screen. The domain
     * changes only when both adsuf and adsup are longer than 10 characters; otherwise Config keeps
     * its current values.
     */
    private void checkUserData() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the fragment has been detached, for example when
                // the activity closes within the two seconds. isAdded stops it before getContext()
                // or getActivity() is used.
                if (!isAdded()) return;
                boolean activeplan = false;
                try {
                    // Any exception here leaves activeplan false, so it counts as no active plan.
                    activeplan = PreferenceUtils.isActivePlan(getContext());
                } catch (Exception ex){}

                if (PreferenceUtils.adsuf(getContext()).length() > 10  && PreferenceUtils.adsup(getContext()).length() > 10) {
                    // Without a plan from either check, adsuf is used; otherwise adsup is used and
                    // "hasactiveplan" is stored as true.
                    if (!activeplan && !PreferenceUtils.HasActivePlanD(getContext())) {

                        // Domain and API_SERVER_URL go into the "appConfig" preferences file as
                        // well as into the static Config fields.
                        SharedPreferences settings = activity.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();

                        Config.Domain = PreferenceUtils.adsuf(getContext());
                        // The URL is Domain followed by "/elmas/rest-api/", so a Domain ending in
                        // a slash gives a double slash.
                        Config.API_SERVER_URL = Config.Domain + "/elmas/rest-api/";
                        editor.putString("Domain", Config.Domain);
                        editor.putString("API_SERVER_URL", Config.API_SERVER_URL);
                        // apply() writes in the background, and Config already holds the new
                        // values for this process.
                        editor.apply();

                    } else {

                        SharedPreferences settings = activity.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // This code only ever writes true to "hasactiveplan"; the other branch
                        // leaves any earlier value in place.
                        editor.putBoolean("hasactiveplan", true);
                        Config.Domain = PreferenceUtils.adsup(getContext());
                        Config.API_SERVER_URL = Config.Domain + "/elmas/rest-api/";
                        editor.putString("Domain", Config.Domain);
                        editor.putString("API_SERVER_URL", Config.API_SERVER_URL);
                        editor.apply();

                    }

                }




                // Logged-in users get a cleared task, so Back does not return to the splash;
                // others go to LoginChooserActivity. The splash activity finishes in both cases.
                if (PreferenceUtils.isLoggedIn(getContext())) {
                    if (PreferenceUtils.DeviceEnabled(getContext())) {
                        // DeviceEnabled sends a logged-in user to the device list instead of the
                        // main TV screen.
                        Intent intent = new Intent(getActivity(), DeviceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(getActivity(), LeanbackActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                    // getActivity() is not null here because of the isAdded check at the top of
                    // run().
                    getActivity().finish();
                } else {
                    // Without the clear-task flags, the chooser opens on top of the current task,
                    // and finish() then removes the splash beneath it.
                    startActivity(new Intent(getActivity(), LoginChooserActivity.class));
                    getActivity().finish();
                }

            }
        }, SPLASH_DURATION_MS);
    }

    /**
     * Routing starts only when permission is granted; the request code 1 must match the check in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        int status = ActivityCompat.checkSelfPermission(
                getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (status != PackageManager.PERMISSION_GRANTED) {
            //permission not yet granted
            String[] permission_list = new String[1];
            permission_list[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;

            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permission_list, 1);
        } else {
            // When permission is already granted, the timer starts directly from onCreate.
            checkUserData();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are only passed to super.
        if (requestCode == 1) {

            // An empty grantResults, as on a cancelled request, counts as a denial, and the
            // process exits right after the toast is queued.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkUserData();
            } else {
                //permission not granted
                Toast.makeText(getActivity(), "permission not granted", Toast.LENGTH_SHORT).show();
                System.exit(0);
            }
        }
    }

    /**
     * True when any of the first five packages is installed, but having the last package installed
     * forces false. An exception in the first group leaves the result false.
     */
    public boolean CheckRestrictedPrograms() {
        boolean temp = false;
        try {
                if (isPackageExisted("app.greyshirts.sslcapture") ||
                        isPackageExisted("com.guoshi.httpcanary") ||
                        isPackageExisted("appsniffer.online") ||
                        isPackageExisted("com.packagesniffer.frtparlak") ||
                        isPackageExisted("com.minhui.wifianalyzer"
                        )
                ) {

                    temp = true;
                }
        } catch (Exception ex) {}
        // This last check is outside the try, so an exception thrown from it reaches the caller.
        if (isPackageExisted("com.gretech.gomplayerko"
        )) {

            temp = false;
        }

        return temp;

    }
    /**
     * NameNotFoundException from getPackageInfo means the package is not installed.
     */
    public boolean isPackageExisted(String targetPackage) {
        // getActivity() must be non-null, so this works only while the fragment is attached.
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            // The returned PackageInfo is ignored; only whether the call throws matters.
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
