/*
 * Checks the device screen against the local API server, which is started for each test from
 * stubs/api-data.json, with user id 7 written to the app database beforehand. Poll runs the paused
 * main looper until the list is filled or a toast appears. The cards are then checked by their
 * texts, by the resources their drawables were made from, and by the visibility of the delete
 * icon.
 */
package com.jalrazo.elmas4tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrazo.elmas4tv.database.DatabaseHelper;
import com.jalrazo.elmas4tv.ui.activity.DeviceActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server reads its data file anew on every start, so device states changed by one test
        // are back to the file's values in the next; stopping it in tearDown frees port 80.
        server = ApiServer.start(80, "stubs/api-data.json");
        app = RuntimeEnvironment.getApplication();
        // The stored user id is what the screen is expected to send when it asks the server for
        // devices.
        new DatabaseHelper(app).getWritableDatabase().execSQL("INSERT INTO user (user_id) VALUES (?)", new Object[]{"7"});
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Opens the device screen and gives its list once the devices have come. */
    private RecyclerView openDevices() throws InterruptedException {
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // The screen's content root is expected to be the RecyclerView itself, with no layout
        // around it.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Children appear only once the server's answer has been bound and laid out, so this waits
        // out the network round trip.
        Poll.until(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int createdFrom(Drawable drawable) {
        // The shadow remembers which resource a drawable was inflated from, which lets icons and
        // backgrounds be compared by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * An inactive card has the plain dark color as its background and its delete icon invisible.
     */
    private void assertGrey(View card) {
        assertEquals(app.getColor(R.color.customdark2), ((ColorDrawable) card.getBackground()).getColor());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.devicedelete_img).getVisibility());
    }

    @Test
    public void listsTheUsersDevicesAndDeactivatesOne() throws Exception {
        RecyclerView list = openDevices();
        // The test expects the first card to be an active device (bordered, delete icon shown) and
        // the second an inactive one.
        assertEquals(2, list.getAdapter().getItemCount());
        View tv = list.getChildAt(0);
        View windows = list.getChildAt(1);
        assertEquals("Android TV", text(tv, R.id.type));
        assertEquals("آخرین مشاهده: 1405/09/24", text(tv, R.id.lastseen));
        assertEquals("Living room", text(tv, R.id.model));
        assertEquals(R.drawable.devicetv, createdFrom(((ImageView) tv.findViewById(R.id.device_img)).getDrawable()));
        assertEquals(R.drawable.device_border, createdFrom(tv.getBackground()));
        assertEquals(View.VISIBLE, tv.findViewById(R.id.devicedelete_img).getVisibility());
        assertEquals("Windows", text(windows, R.id.type));
        assertEquals(R.drawable.windowsdevice, createdFrom(((ImageView) windows.findViewById(R.id.device_img)).getDrawable()));
        assertGrey(windows);

        // After the success toast the same card is expected to turn grey in place, without the
        // screen being reopened.
        tv.findViewById(R.id.devicedelete_img).performClick();
        Poll.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("با موفقیت غیرفعال شد", ShadowToast.getTextOfLatestToast());
        assertGrey(tv);
    }

    @Test
    public void showsTheServersErrorAndTheNetworkError() throws Exception {
        View tv = openDevices().getChildAt(0);
        View delete = tv.findViewById(R.id.devicedelete_img);
        // The first click deactivates the device; its toast is only waited for and then cleared,
        // so the next wait sees a new toast.
        delete.performClick();
        Poll.until(() -> ShadowToast.getLatestToast() != null);
        ShadowToast.reset();

        delete.performClick();
        Poll.until(() -> ShadowToast.getLatestToast() != null);
        // The server now holds this device as inactive and answers with that message in its data
        // field, which the screen shows unchanged.
        assertEquals("device is not active", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        // With the server stopped the request fails at the network level, and the screen falls
        // back to its generic error string.
        server.stop(0);
        delete.performClick();
        Poll.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.error_toast), ShadowToast.getTextOfLatestToast());
    }
}
