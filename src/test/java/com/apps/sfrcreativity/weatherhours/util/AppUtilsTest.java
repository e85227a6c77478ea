/*
 * Pins the edges of AppUtils.getDayOrNight on the time part of a date-time string: DAY runs from
 * 06:00:00 inclusive up to 18:00:00 exclusive, and NIGHT covers the rest, including midnight.
 */
package com.apps.sfrcreativity.weatherhours.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {
    @Test
    public void dayRunsFromSixUpToEighteen() {
        assertEquals("NIGHT", AppUtils.getDayOrNight("2026-12-14 05:59:59"));
        assertEquals("DAY", AppUtils.getDayOrNight("2026-12-14 06:00:00"));
        assertEquals("DAY", AppUtils.getDayOrNight("2026-12-14 17:59:59"));
        assertEquals("NIGHT", AppUtils.getDayOrNight("2026-12-14 18:00:00"));
        assertEquals("NIGHT", AppUtils.getDayOrNight("2026-12-14 00:00:00"));
    }
}
