package com.apps.sfrcreativity.weatherhours.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Saved city names, one per line under a single key of the app's SharedPreferences, in the order
 * they were added and without repeats.
 */
public class CityRepository {
    private static final String KEY_CITIES = "cities";
    private final SharedPreferences preferences;

    public CityRepository(Context context) {
        preferences = context.getSharedPreferences(KEY_CITIES, Context.MODE_PRIVATE);
    }

    public ArrayList<String> getCities() {
        ArrayList<String> cities = new ArrayList<>();
        for (String city : preferences.getString(KEY_CITIES, "").split("\n")) {
            if (!city.isEmpty()) cities.add(city);
        }
        return cities;
    }

    public void addCity(String name) {
        ArrayList<String> cities = getCities();
        if (!cities.contains(name)) {
            cities.add(name);
            save(cities);
        }
    }

    public void removeCity(String name) {
        ArrayList<String> cities = getCities();
        cities.remove(name);
        save(cities);
    }

    private void save(ArrayList<String> cities) {
        preferences.edit().putString(KEY_CITIES, TextUtils.join("\n", cities)).apply();
    }
}
