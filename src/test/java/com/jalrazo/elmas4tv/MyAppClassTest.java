/*
 * Checks that Robolectric builds the application class named in the manifest, that its static
 * getContext() returns that same instance, and that the app version reads "unknown" while none is
 * stored.
 */
package com.jalrazo.elmas4tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalrazo.elmas4tv.utils.MyAppClass;
import com.jalrazo.elmas4tv.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppClassTest {

    @Test
    public void manifestApplicationStartsAndHandsOutItsContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyAppClass);
        assertSame(app, MyAppClass.getContext());
        assertEquals("unknown", PreferenceUtils.appversion(app));
    }
}
