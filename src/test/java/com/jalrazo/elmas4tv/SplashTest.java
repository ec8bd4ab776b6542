/*
 * Drives the splash screen through Robolectric, with every https request in the JVM answered from
 * a string the test sets, so the remote settings and the country lookup can be fed or made to
 * fail. Some tests poll for keys in the appConfig preferences. Others idle the main looper past
 * the splash delay and read the next started activity. After each test the static Config domain
 * and API URL are set back, because the splash overwrites them.
 */
package com.jalrazo.elmas4tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.jalrazo.elmas4tv.database.DatabaseHelper;
import com.jalrazo.elmas4tv.fragments.TvSplashFragment;
import com.jalrazo.elmas4tv.ui.activity.DeviceActivity;
import com.jalrazo.elmas4tv.ui.activity.LeanbackActivity;
import com.jalrazo.elmas4tv.ui.activity.LoginChooserActivity;
import com.jalrazo.elmas4tv.ui.activity.SplashScreenActivity;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** What every https URL in this JVM answers; null: no network. */
    private static String served;
    /**
     * URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
     * second call, so this flag keeps later tests from installing it again; the handler reads the
     * static served field, so each test still controls the answer.
     */
    private static boolean serving;

    private Application app;
    private SharedPreferences appConfig;

    @Before
    public void setUp() {
        if (!serving) {
            // Returning null for any other protocol leaves it to the JDK's default handler, so
            // plain http, as used for the local API server, still goes over the network.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    // The connection ignores the URL, method and headers, so every https request
                    // gets the same body, and one string has to serve every remote read.
                    return new HttpURLConnection(url) {
                        @Override
                        public InputStream getInputStream() throws IOException {
                            // A null answer makes every read fail the way a missing network would.
                            if (served == null) {
                                throw new IOException("no network");
                            }
                            return new ByteArrayInputStream(served.getBytes(StandardCharsets.UTF_8));
                        }

                        @Override
                        public void connect() {
                        }

                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean usingProxy() {
                            return false;
                        }
                    };
                }
            });
            serving = true;
        }
        // The answer is cleared for each test so that a previous one cannot carry over; tests that
        // want network set it before they launch the splash.
        served = null;
        app = RuntimeEnvironment.getApplication();
        appConfig = app.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
    }

    @After
    public void restoreDomain() {
        Config.Domain = "http://api-server.example";
        Config.API_SERVER_URL = Config.Domain + "/elmas/rest-api/";
    }

    /** The settings line as the remote files hold it: Base64 of Base64 of the '#'-joined fields. */
    private static String settingsLine(String fields) {
        // For example, "a" becomes "YQ==" after the inner encoding and "WVE9PQ==" after the outer
        // one.
        Base64.Encoder base64 = Base64.getEncoder();
        return base64.encodeToString(base64.encode(fields.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void storesTheRemoteSettings() throws Exception {
        // There are seven '#' fields: free domain, 1, paid domain, 1, support link, 1 and version;
        // the asserts below show which keys each feeds, for example the first becomes adsuf,
        // Domain, paybarcode and animationlink. The country JSON follows on its own line in the
        // same body.
        served = settingsLine("http://free.example#1#http://paid.example#1#http://support.example#1#3.0.0")
                + "\n{\"countryCode\":\"IR\"}\n";
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The version is expected to be stored synchronously during setup, before any polling; the
        // other keys arrive later from background work.
        assertEquals("3.0.0", PreferenceUtils.appversion(app));

        Poll.until(() -> appConfig.contains("Domain") && appConfig.contains("VersionControl")
                && appConfig.contains("animationtext") && appConfig.contains("countrycode"));
        assertEquals("http://free.example", PreferenceUtils.adsuf(app));
        assertEquals("http://paid.example", PreferenceUtils.adsup(app));
        assertEquals("http://free.example", PreferenceUtils.Domain(app));
        assertEquals("http://free.example/elmas/rest-api/", PreferenceUtils.API_SERVER_URL(app));
        assertEquals("http://free.example", PreferenceUtils.paybarcode(app));
        assertEquals("1", PreferenceUtils.paylink(app));
        assertEquals(0, PreferenceUtils.showbarcode(app));
        assertEquals("1", PreferenceUtils.paymenttext(app));
        assertEquals("http://support.example", PreferenceUtils.supportlink(app));
        assertTrue(PreferenceUtils.DeviceEnabled(app));
        assertTrue(PreferenceUtils.VersionControl(app));
        assertEquals("http://free.example", PreferenceUtils.animationlink(app));
        assertEquals("1", PreferenceUtils.animationtext(app));
        // The code is stored in lower case, so "IR" becomes "ir".
        assertEquals("ir", PreferenceUtils.getcountrycode(app));
    }

    @Test
    public void withoutNetworkStoresNoRemoteSetting() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // With no network only countrycode is written, holding the fallback "other"; the extra
        // sleep and idle give any late background write a chance to show up before the key set is
        // compared.
        Poll.until(() -> appConfig.contains("countrycode"));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singleton("countrycode"), appConfig.getAll().keySet());
        assertEquals("other", PreferenceUtils.getcountrycode(app));
    }

    @Test
    public void countryFlagReadsOnlyTheCountryCode() throws Exception {
        served = "{\"countryCode\":\"IE\",\"countryName\":\"Ireland\"}";
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Poll.until(() -> appConfig.contains("countrycode"));
        // "IE" is expected to be stored as "other" rather than "ie", unlike "IR" above, and the
        // country name is ignored.
        assertEquals("other", PreferenceUtils.getcountrycode(app));
    }

    @Test
    public void leavingDuringTheSplashOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted so that the splash takes its timed path; it is destroyed before the 2
        // s have passed, so no start may happen when the looper is idled afterwards.
        Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Launches the splash with storage allowed and gives the screen it opens after 2 s. */
    private String screenAfterSplash() {
        // The grant comes before launch so that the splash does not stop to ask for storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both domains are stored so the splash can choose between them; the tests below expect
        // adsuf when logged out and adsup in device mode with an active plan.
        appConfig.edit().putString("adsuf", "http://free.example").putString("adsup", "http://paid.example").commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If the splash started nothing, getNextStartedActivity gives null and this line throws.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logsInWhenLoggedOutOnTheFreeDomain() {
        assertEquals(LoginChooserActivity.class.getName(), screenAfterSplash());
        assertEquals("http://free.example", Config.Domain);
        assertEquals("http://free.example/elmas/rest-api/", PreferenceUtils.API_SERVER_URL(app));
    }

    @Test
    public void opensHomeWhenLoggedIn() {
        app.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", true).commit();
        assertEquals(LeanbackActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void opensDevicesInDeviceModeOnThePaidDomainWithAnActivePlan() {
        app.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", true).commit();
        // Device mode is expected to need all three: the login flag, deviceenabled and an active
        // status row; the test expects HasActivePlanD to accept an expire_time of 0.
        appConfig.edit().putBoolean("deviceenabled", true).commit();
        new DatabaseHelper(app).getWritableDatabase().execSQL(
                "INSERT INTO active_status (status, expire_time) VALUES (?, ?)", new Object[]{"active", 0});
        assertEquals(DeviceActivity.class.getName(), screenAfterSplash());
        assertEquals("http://paid.example", Config.Domain);
        assertEquals("http://paid.example", PreferenceUtils.Domain(app));
        assertTrue(PreferenceUtils.HasActivePlanD(app));
    }

    /**
     * Registers a package by name only, in the shadow package manager, which is enough for checks
     * of installed packages.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void restrictedProgramsUnlessTheExemptPlayerIsInstalled() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The fragment is looked up by its container id in the splash layout.
        TvSplashFragment fragment = (TvSplashFragment) splash.getSupportFragmentManager().findFragmentById(R.id.splash_fragment);
        assertFalse(splash.CheckRestrictedPrograms());
        // Expected outcome: the first package makes the check true; installing the second one as
        // well turns it back to false, for the activity and the fragment alike.
        install("com.guoshi.httpcanary");
        assertTrue(splash.CheckRestrictedPrograms());
        assertTrue(fragment.CheckRestrictedPrograms());
        install("com.gretech.gomplayerko");
        assertFalse(splash.CheckRestrictedPrograms());
        assertFalse(fragment.CheckRestrictedPrograms());
    }
}
