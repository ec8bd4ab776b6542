/*
 * Checks PreferenceUtils against the app database and against the subscription status it fetches
 * from the local API server. Each test writes user, configuration or status rows directly into the
 * tables through DatabaseHelper and then calls the utility. For network calls it waits with Poll
 * until a status has been stored.
 */
package com.jalrazo.elmas4tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalrazo.elmas4tv.database.DatabaseHelper;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private HttpServer server;
    private Application app;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        // The server runs for every test so that any of them can call it, and it is stopped
        // afterwards to free port 80.
        server = ApiServer.start(80, "stubs/api-data.json");
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app).getWritableDatabase();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void storeUser(String userId) {
        db.execSQL("INSERT INTO user (user_id) VALUES (?)", new Object[]{userId});
    }

    @Test
    public void updateStoresTheUsersStatusFromTheServer() throws Exception {
        storeUser("7");
        // mandatory_login stored as 1 is expected to read back as true.
        db.execSQL("INSERT INTO configuration (mandatory_login) VALUES (?)", new Object[]{1});
        assertEquals("7", PreferenceUtils.getUserId(app));
        assertTrue(PreferenceUtils.isMandatoryLogin(app));

        // The update runs asynchronously; a stored status appearing is the only sign that the
        // answer has been saved.
        PreferenceUtils.updateSubscriptionStatus(app);
        Poll.until(() -> PreferenceUtils.getSubscriptionStatus(app) != null);
        assertEquals("active", PreferenceUtils.getSubscriptionStatus(app));
        assertTrue(PreferenceUtils.isActivePlan(app));
        assertTrue(PreferenceUtils.isValid(app));

        // Clearing removes the stored status, so the getter returns null again.
        PreferenceUtils.clearSubscriptionSavedData(app);
        assertNull(PreferenceUtils.getSubscriptionStatus(app));
    }

    @Test
    public void expiredStatusIsNoActivePlan() throws Exception {
        storeUser("8");
        // The test expects the server's status for user 8 to be one that isActivePlan rejects.
        PreferenceUtils.updateSubscriptionStatus(app);
        Poll.until(() -> PreferenceUtils.getSubscriptionStatus(app) != null);
        assertFalse(PreferenceUtils.isActivePlan(app));
    }

    @Test
    public void unknownUserKeepsTheStoredStatus() throws Exception {
        storeUser("9");
        db.execSQL("INSERT INTO active_status (status, expire_time) VALUES (?, ?)", new Object[]{"expired", 0});
        // The server answers 404 for a user it does not know. Because nothing changes, Poll has no
        // condition to wait on, so a fixed sleep gives the answer time to arrive, and the stored
        // row must survive it.
        PreferenceUtils.updateSubscriptionStatus(app);
        Thread.sleep(1500);
        assertEquals("expired", PreferenceUtils.getSubscriptionStatus(app));
    }

    @Test
    public void statusPastItsExpireTimeIsNotValid() {
        // The status reads "active" but its expire time is already past, which is expected to make
        // it invalid.
        db.execSQL("INSERT INTO active_status (status, expire_time) VALUES (?, ?)",
                new Object[]{"active", PreferenceUtils.getCurrentTime() - 60000});
        assertFalse(PreferenceUtils.isValid(app));
    }

    @Test
    public void changeHostPutsTheStoredDomainIntoAUrl() {
        // With no Domain stored the URL comes back unchanged. With one stored, scheme, host and
        // port are replaced and the path is kept, as in "/a/b.jpg" moving to media.local:8080. A
        // string that is not a URL is returned as it is.
        assertEquals("http://img.example/a/b.jpg", PreferenceUtils.ChangeHost("http://img.example/a/b.jpg"));
        app.getSharedPreferences("appConfig", Context.MODE_PRIVATE).edit().putString("Domain", "http://media.local:8080").commit();
        assertEquals("http://media.local:8080/a/b.jpg", PreferenceUtils.ChangeHost("http://img.example/a/b.jpg"));
        assertEquals("no url", PreferenceUtils.ChangeHost("no url"));
    }
}
