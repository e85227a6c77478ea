/*
 * Feeds WeatherJsonParser small JSON bodies built inline. It checks how forecast items are grouped
 * into days, one hourly value, and the null result for an error cod.
 */
package com.apps.sfrcreativity.weatherhours.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.apps.sfrcreativity.weatherhours.model.WeatherData.DayForecast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WeatherJsonParserTest {

    /** Hours per day of a forecast whose items fall on the given days of December. */
    private static String hoursPerDay(int... days) throws Exception {
        // Item i gets the hour "0" followed by i, which allows up to ten distinct hours, and each
        // item carries an empty weather object. The returned string joins the hour count of each
        // day, so days 14, 14, 15, 15 give "22".
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"dt_txt\":\"2026-12-").append(days[i])
                    .append(" 0").append(i).append(":00:00\",\"weather\":[{}]}");
        }
        ArrayList<DayForecast> result = WeatherJsonParser.parseForecast(
                new JSONObject("{\"cod\":\"200\",\"list\":[" + list + "]}"));
        StringBuilder sizes = new StringBuilder();
        for (DayForecast day : result) sizes.append(day.getHours().size());
        return sizes.toString();
    }

    @Test
    public void forecastIsGroupedByDayUpToTheLastItem() throws Exception {
        // The last day is counted too, even when it holds a single item, as in "21" and "1".
        assertEquals("22", hoursPerDay(14, 14, 15, 15));
        assertEquals("21", hoursPerDay(14, 14, 15));
        assertEquals("1", hoursPerDay(14));
    }

    @Test
    public void rainOfAnHourIsKeptWithoutSnow() throws Exception {
        ArrayList<DayForecast> result = WeatherJsonParser.parseForecast(new JSONObject("{\"cod\":\"200\",\"list\":"
                + "[{\"dt_txt\":\"2026-12-14 00:00:00\",\"weather\":[{}],\"rain\":{\"3h\":2.0}}]}"));
        assertEquals(2, result.get(0).getHour(0).getTemperature());
    }

    @Test
    public void codOtherThan200GivesNull() throws Exception {
        // The cod here is a string, matching the body WeatherServer sends for an unknown place;
        // all three parsers must return null rather than throw.
        JSONObject notFound = new JSONObject("{\"cod\":\"404\",\"message\":\"city not found\"}");
        assertNull(WeatherJsonParser.parseCurrentWeather(notFound));
        assertNull(WeatherJsonParser.parseCity(notFound));
        assertNull(WeatherJsonParser.parseForecast(notFound));
    }
}
