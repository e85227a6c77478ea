/*
 * Checks that PeriodicUpdater fires its listener once per interval on the main looper and stops
 * after stop(). It relies on Robolectric's looper clock, which advances only through idleFor.
 */
package com.apps.sfrcreativity.weatherhours.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PeriodicUpdaterTest {
    private int updates;

    @Test
    public void firesAfterEachIntervalUntilStopped() {
        PeriodicUpdater updater = new PeriodicUpdater();
        updater.setInterval(1000);
        updater.setListener(new PeriodicUpdater.UpdateListener() {
            @Override
            public void onUpdate() {
                updates++;
            }
        });
        updater.start();
        // At 999 ms nothing has fired. The next 2001 ms reach 3000 ms in total, which covers ticks
        // at 1000, 2000 and 3000, hence 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, updates);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        assertEquals(3, updates);
        updater.stop();
        // Five more intervals pass with no tick once the updater is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, updates);
    }
}
