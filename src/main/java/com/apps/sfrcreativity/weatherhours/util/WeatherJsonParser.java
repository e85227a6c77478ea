/*
 * Turns forecast-service JSON responses into model objects: a City, one HourForecast for current
 * weather, and a list of DayForecast groups of hourly entries. Each public method returns null
 * unless "cod" reads "200". The private getters replace missing or mistyped keys with "", 0 or
 * empty JSON containers, so absent fields do not stop parsing. Only direct lookups such as the
 * "city" object or the first "weather" entry can throw. parseForecast runs parseForecastItem on
 * each list entry and uses AppUtils.getDayOfMonth to split the entries by day.
 */
package com.apps.sfrcreativity.weatherhours.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.apps.sfrcreativity.weatherhours.model.WeatherData.City;
import com.apps.sfrcreativity.weatherhours.model.WeatherData.DayForecast;
import com.apps.sfrcreativity.weatherhours.model.WeatherData.HourForecast;

public class WeatherJsonParser {

    /**
     * org.json's getString also turns a numeric cod of 200 into "200". A missing "city" object
     * makes getJSONObject throw a JSONException to the caller.
     */
    public static City parseCity(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("cod") || !jsonObject.getString("cod").equals(String.valueOf(200))){
            return null;
        }

        City result = new City();
        JSONObject data = jsonObject.getJSONObject("city");

        result.update(getString(data, "country"),
                getString(data, "name"),
                getLong(data, "population"),
                getDouble(getJsonObject(data, "coord"), "lat"),
                getDouble(getJsonObject(data, "coord"), "lon"));
        return result;
    }

    private static HourForecast parseForecastItem(JSONArray jsonArray, int index) throws JSONException {
        HourForecast hourForecast = new HourForecast();
        JSONObject hourObj = jsonArray.getJSONObject(index);

        if (hourObj == null) {
            return null;
        }

        // The raw "dt_txt" timestamp is kept through setIcon, and parseForecast reads it back with
        // getIcon to find the entry's day of month.
        hourForecast.setIcon(getString(hourObj, "dt_txt"));

        JSONObject mainObj = getJsonObject(hourObj, "main");
        JSONObject cloudsObj = getJsonObject(hourObj, "clouds");
        JSONObject windObj = getJsonObject(hourObj, "wind");
        JSONArray jsonArr = getJsonArray(hourObj, "weather");
        // An absent or empty "weather" array becomes an empty JSONArray, and getJSONObject(0) on
        // it throws a JSONException that propagates.
        JSONObject weatherObj = jsonArr.getJSONObject(0);

        hourForecast.setDescription(getString(weatherObj, "icon"));
        hourForecast.setMain(getString(weatherObj, "main"));
        hourForecast.setFeelsLike(getDouble(mainObj, "temp"));

        hourForecast.setDewPoint(getDouble(mainObj, "temp_max"));
        hourForecast.setHumidity(getDouble(mainObj, "temp_min"));
        hourForecast.setPressure(getDouble(mainObj, "humidity"));
        hourForecast.setWindSpeed(getDouble(mainObj, "pressure"));
        hourForecast.setWindDirection(getDouble(mainObj, "sea_level"));
        hourForecast.setCloudiness(getDouble(mainObj, "grnd_level"));
        hourForecast.setSeaLevel(getDouble(windObj, "speed"));
        hourForecast.setGroundLevel(getDouble(windObj, "deg"));

        hourForecast.setCode(getInt(cloudsObj, "all"));
        // Missing "rain" or "snow" objects become empty objects that add 0, so rain 1.5 with no
        // snow gives 1.5.
        hourForecast.setTemperature(getDouble(getJsonObject(hourObj, "rain"), "3h")
                + getDouble(getJsonObject(hourObj, "snow"), "3h"));
        return hourForecast;
    }

    /**
     * Returns "" when the key is missing, and also, after printing the stack trace, when the value
     * cannot be read. getLong, getInt, getDouble, getJsonArray and getJsonObject follow the same
     * pattern with 0 or empty containers.
     */
    private static String getString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.has(key) ? jsonObject.getString(key) : "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static long getLong(JSONObject jsonObject, String key) {
        try {
            return jsonObject.has(key) ? jsonObject.getLong(key) : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A response without "cod" reads as "" here, so it returns null instead of throwing.
     */
    public static HourForecast parseCurrentWeather(JSONObject jsonObject) throws JSONException {
        if (!getString(jsonObject, "cod").equals(String.valueOf(200))){
            return null;
        }

        HourForecast hourForecast = new HourForecast();

        JSONArray jsonArr = getJsonArray(jsonObject, "weather");
        JSONObject weatherObj = jsonArr.getJSONObject(0);
        JSONObject mainObj = getJsonObject(jsonObject,  "main");
        JSONObject windObj = getJsonObject(jsonObject,  "wind");
        JSONObject sysObj = getJsonObject(jsonObject,  "sys");
        JSONObject cloudsObj = getJsonObject(jsonObject,  "clouds");

        hourForecast.setSunset(getLong(jsonObject, "visibility"));
        hourForecast.setDescription(getString(weatherObj, "icon"));
        hourForecast.setMain(getString(weatherObj, "main"));
        hourForecast.setFeelsLike(getDouble(mainObj, "temp"));
        hourForecast.setDewPoint(getDouble(mainObj, "temp_max"));
        hourForecast.setHumidity(getDouble(mainObj, "temp_min"));
        hourForecast.setPressure(getDouble(mainObj, "humidity"));
        hourForecast.setWindSpeed(getDouble(mainObj, "pressure"));
        hourForecast.setWindDirection(getDouble(mainObj, "sea_level"));
        hourForecast.setCloudiness(getDouble(mainObj, "grnd_level"));


        hourForecast.setTimestamp(getLong(sysObj,  "sunrise"));
        hourForecast.setSunrise(getLong(sysObj,  "sunset"));

        hourForecast.setSeaLevel(getDouble(windObj, "speed"));
        hourForecast.setGroundLevel(getDouble(windObj, "deg"));
        hourForecast.setCode(getInt(cloudsObj, "all"));

        return hourForecast;
    }

    private static int getInt(JSONObject jsonObject, String key) {
        try {
            return jsonObject.has(key) ? jsonObject.getInt(key) : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Splits the list into runs of consecutive entries that share a day of month, one DayForecast
     * per run. An empty list gives an empty ArrayList, because the loop body, including the
     * last-iteration add, never runs.
     */
    public static ArrayList<DayForecast> parseForecast(JSONObject jsonObject) throws JSONException {
        if (!getString(jsonObject, "cod").equals(String.valueOf(200))){
            return null;
        }

        JSONArray jsonArray = getJsonArray(jsonObject,  "list");

        String currentDay;
        String prevDay = "";

        ArrayList<DayForecast> result = new ArrayList<>();
        DayForecast dayForecast = new DayForecast();

        // -1: day changed, 0: continue
        byte process = 0;
        boolean isLastIteration;


        for(int i = 0; i < jsonArray.length(); i++) {
            isLastIteration = (i + 1) == jsonArray.length();
            HourForecast hourForecast = parseForecastItem(jsonArray, i);
            // The day comes from dt_txt through parseDate, so an unparsable timestamp counts as
            // today's day.
            currentDay = AppUtils.getDayOfMonth(hourForecast.getIcon());

            // prevDay is empty only for the first entry, so that entry never closes a group.
            if (!prevDay.isEmpty()) {
                if(!prevDay.equals(currentDay)) {
                    process = -1;
                }
            }

            // The group is closed before the current hour is added, so a new day's first entry
            // starts the new group. For days 05, 05, 06, the entry at i=2 sees the change, the
            // group of two is stored, and the 06 entry opens a new group.
            if(process == -1){
                result.add(dayForecast);
                dayForecast = new DayForecast();
                process = 0;
            }

            dayForecast.addHour(hourForecast);

            // Groups are otherwise stored only when a later entry's day differs, so without this
            // the final group would be lost. For 05, 05, 06 this adds the 06 group, giving two
            // groups.
            if(isLastIteration) {
                result.add(dayForecast);
            }

            prevDay = currentDay;
        }

        return result;
    }

    private static double getDouble(JSONObject jsonObject, String key) {
        try {
            return jsonObject.has(key) ? jsonObject.getDouble(key) : 0d;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    private static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        try {
            return jsonObject.has(key) ? jsonObject.getJSONArray(key) : new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    private static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        try {
            return jsonObject.has(key) ? jsonObject.getJSONObject(key) : new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
