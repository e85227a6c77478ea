package com.apps.sfrcreativity.weatherhours.activities;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.sfrcreativity.weatherhours.R;
import com.apps.sfrcreativity.weatherhours.adapters.ForecastAdapter;
import com.apps.sfrcreativity.weatherhours.model.WeatherData;
import com.apps.sfrcreativity.weatherhours.model.WeatherData.HourForecast;
import com.apps.sfrcreativity.weatherhours.util.AppUtils;
import com.apps.sfrcreativity.weatherhours.util.LocationHelper;
import com.apps.sfrcreativity.weatherhours.util.PeriodicUpdater;
import com.apps.sfrcreativity.weatherhours.util.WeatherJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The weather screen: current conditions of a city (argument) or of the device's location, the
 * days of the forecast and the hours of the chosen day.
 */
public class FragmentMain extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        PeriodicUpdater.UpdateListener {
    private static final String ARG_CITY = "city";

    // Bound by FragmentMain_ViewBinding.
    TextView txtTime, txtClock, txtDate, txtTmp, txtTmpType, txtTmpMin, txtTmpMax, txtDesc, txtPressure,
            txtHumidity, txtWindSpeed, txtWindStatus, txtWScale, txtWindDirShort, txtWindDirLong,
            txtSunriseDate, txtSunriseTime, txtSunsetDate, txtSunsetTime, txtSeaLvl, txtGrndLvl;
    ImageView imgTmp, imgDirection;
    Button btnNow;
    RecyclerView dayRecyclerView, timeRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;
    private LocationHelper locationHelper;
    private final PeriodicUpdater clock = new PeriodicUpdater();
    /** The place as the user knows it, and the same place as the server is asked for it. */
    private String place, query;
    private boolean imperial, amPm;
    private WeatherData weatherData;
    private int selectedDay;

    public static FragmentMain newInstance(String city) {
        Bundle args = new Bundle();
        args.putString(ARG_CITY, city);
        FragmentMain fragment = new FragmentMain();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weatherData != null) showHour(weatherData.getCurrent(), getString(R.string.now), null);
            }
        });
        clock.setInterval(1000);
        clock.setListener(this);
        String city = getArguments() == null ? null : getArguments().getString(ARG_CITY);
        if (city != null) {
            place = city;
            query = "q=" + Uri.encode(city);
        } else {
            locationHelper = new LocationHelper(getActivity());
            locationHelper.setListener(new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    place = location.getLatitude() + ", " + location.getLongitude();
                    query = "lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
                    onRefresh();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            });
        }
        onRefresh();
        return view;
    }

    /**
     * Loads the weather of the known place again, or asks for the device's place first.
     */
    @Override
    public void onRefresh() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        String server = settings.getString("server", getString(R.string.default_server));
        String units = settings.getString("units", "metric");
        imperial = units.equals("imperial");
        amPm = settings.getBoolean("am_pm", false);
        if (query == null) {
            locationHelper.updateLocation();
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        String parameters = "?" + query + "&units=" + units;
        new WeatherTask().execute(server + "weather" + parameters, server + "forecast" + parameters);
    }

    @Override
    public void onResume() {
        super.onResume();
        onUpdate();
        clock.start();
    }

    @Override
    public void onPause() {
        clock.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationHelper != null) locationHelper.stopUpdates();
        unbinder.unbind();
    }

    @Override
    public void onUpdate() {
        txtClock.setText(AppUtils.getCurrentHour(amPm) + ":" + AppUtils.getCurrentMinute() + ":"
                + AppUtils.getCurrentSecond() + (amPm ? " " + AppUtils.getCurrentAmPm() : ""));
    }

    private void showWeather(WeatherData data) {
        weatherData = data;
        getActivity().setTitle(data.getCity().getName());
        showHour(data.getCurrent(), getString(R.string.now), null);
        ArrayList<String> days = new ArrayList<>();
        for (WeatherData.DayForecast day : data.getDays()) {
            days.add(AppUtils.getWeekdayName(day.getHour(0).getIcon(), false));
        }
        dayRecyclerView.setAdapter(new ForecastAdapter(days, new ForecastAdapter.ForecastAdapterListener() {
            @Override
            public void onItemSelected(int position) {
                showDay(position);
            }
        }));
        if (!days.isEmpty()) showDay(0);
    }

    private void showDay(int position) {
        selectedDay = position;
        ArrayList<String> hours = new ArrayList<>();
        for (HourForecast hour : weatherData.getDay(position).getHours()) {
            hours.add(hourLabel(hour.getIcon()));
        }
        timeRecyclerView.setAdapter(new ForecastAdapter(hours, new ForecastAdapter.ForecastAdapterListener() {
            @Override
            public void onItemSelected(int position) {
                HourForecast hour = weatherData.getDay(selectedDay).getHour(position);
                showHour(hour, hourLabel(hour.getIcon()), hour.getIcon());
            }
        }));
    }

    private String hourLabel(String dt) {
        return AppUtils.getHour(dt, amPm) + (amPm ? " " + AppUtils.getAmPm(dt) : ":00");
    }

    /**
     * Shows one hour, or the current conditions when dt is null. WeatherJsonParser keeps each JSON
     * value in a holder of another name (temp in feelsLike, temp_max in dewPoint, temp_min in
     * humidity, humidity in pressure, pressure in windSpeed, sea_level in windDirection, grnd_level
     * in cloudiness, wind speed in seaLevel, wind deg in groundLevel, sunrise in timestamp, sunset
     * in sunrise, dt_txt in icon), and each value is read from where it was put.
     */
    private void showHour(HourForecast hour, String time, String dt) {
        txtTime.setText(time);
        txtDate.setText(AppUtils.formatDate(dt != null ? dt : dateTime(System.currentTimeMillis()), "EEE d MMM"));
        txtTmp.setText(String.valueOf(Math.round(hour.getFeelsLike())));
        txtTmpType.setText(imperial ? R.string.fahrenheit : R.string.celsius);
        txtTmpMin.setText(getString(R.string.tmp_min, Math.round(hour.getHumidity())));
        txtTmpMax.setText(getString(R.string.tmp_max, Math.round(hour.getDewPoint())));
        txtDesc.setText(hour.getMain());
        txtPressure.setText(getString(R.string.pressure, hour.getWindSpeed()));
        txtHumidity.setText(getString(R.string.humidity, hour.getPressure()));
        txtSeaLvl.setText(getString(R.string.sea_level, hour.getWindDirection()));
        txtGrndLvl.setText(getString(R.string.ground_level, hour.getCloudiness()));

        double speed = hour.getSeaLevel();
        txtWindSpeed.setText(String.format(Locale.ENGLISH, "%.1f", speed));
        txtWScale.setText(imperial ? R.string.miles_per_hour : R.string.metres_per_second);
        // Calm, light, moderate, strong, storm, by the speed in m/s
        int strength = 0;
        for (double limit : new double[]{0.5, 5.5, 10.8, 17.2}) {
            if ((imperial ? speed * 0.447 : speed) >= limit) strength++;
        }
        txtWindStatus.setText(getResources().getStringArray(R.array.wind_status)[strength]);
        double degrees = hour.getGroundLevel();
        int direction = (int) Math.round(degrees / 45) % 8;
        txtWindDirShort.setText(getResources().getStringArray(R.array.directions_short)[direction]);
        txtWindDirLong.setText(getResources().getStringArray(R.array.directions_long)[direction]);
        imgDirection.setRotation((float) degrees);

        String sunrise = dateTime(weatherData.getCurrent().getTimestamp() * 1000);
        String sunset = dateTime(weatherData.getCurrent().getSunrise() * 1000);
        String timeFormat = amPm ? "hh:mm aa" : "HH:mm";
        txtSunriseDate.setText(getString(R.string.sunrise, AppUtils.formatDate(sunrise, "d MMM")));
        txtSunriseTime.setText(AppUtils.formatTimestamp(sunrise, timeFormat));
        txtSunsetDate.setText(getString(R.string.sunset, AppUtils.formatDate(sunset, "d MMM")));
        txtSunsetTime.setText(AppUtils.formatTimestamp(sunset, timeFormat));

        int image = R.drawable.clouds;
        if (hour.getMain().equals("Clear")) {
            image = AppUtils.getDayOrNight(dt).equals("DAY") ? R.drawable.clear_day : R.drawable.clear_night;
        } else if (hour.getMain().equals("Rain")) {
            image = R.drawable.rain;
        } else if (hour.getMain().equals("Snow")) {
            image = R.drawable.snow;
        }
        imgTmp.setImageResource(image);
    }

    private static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Fetches the current weather and the forecast off the main thread, and shows them, or one
     * message naming the place when either can't be had.
     */
    private class WeatherTask extends AsyncTask<String, Void, String[]> {
        @Override
        protected String[] doInBackground(String... addresses) {
            try {
                return new String[]{fetch(addresses[0]), fetch(addresses[1])};
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String[] answers) {
            if (getView() == null) return;
            swipeRefreshLayout.setRefreshing(false);
            WeatherData data = new WeatherData();
            try {
                if (answers != null) {
                    JSONObject forecast = new JSONObject(answers[1]);
                    data.setCurrent(WeatherJsonParser.parseCurrentWeather(new JSONObject(answers[0])));
                    data.setCity(WeatherJsonParser.parseCity(forecast));
                    data.setDays(WeatherJsonParser.parseForecast(forecast));
                }
            } catch (JSONException e) {
                answers = null;
            }
            if (answers == null || data.getCurrent() == null || data.getCity() == null || data.getDays() == null) {
                Toast.makeText(getContext(), getString(R.string.no_weather, place), Toast.LENGTH_SHORT).show();
                return;
            }
            showWeather(data);
        }
    }
}
