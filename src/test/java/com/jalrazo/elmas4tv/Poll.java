/*
 * Each of up to 200 rounds sleeps 50 ms so that background threads can progress, then runs what is
 * queued on the main looper; a condition still false after the last round fails the test.
 */
package com.jalrazo.elmas4tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/**
 * Lets background work finish: runs the paused main looper until the condition holds (10 s at most).
 */
final class Poll {

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
