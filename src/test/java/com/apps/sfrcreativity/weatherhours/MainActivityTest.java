package com.apps.sfrcreativity.weatherhours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.sfrcreativity.weatherhours.activities.FragmentMain;
import com.apps.sfrcreativity.weatherhours.activities.MainActivity;
import com.apps.sfrcreativity.weatherhours.activities.SettingsFragment;
import com.apps.sfrcreativity.weatherhours.data.CityRepository;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The app's screens through MainActivity, against a local server that answers two small files. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            byte[] body = new byte[0];
            if (exchange.getRequestURI().getQuery().contains("Nowhere")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                try (InputStream in = getClass().getResourceAsStream(path.endsWith("weather") ? "/current.json" : "/forecast.json")) {
                    body = new Scanner(in, "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8");
                }
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server", "http://127.0.0.1:" + server.getAddress().getPort() + "/data/2.5/").commit();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop(0);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        waitForWeather();
    }

    /** Runs the main looper until the weather screen's refresh spinner stops. */
    private void waitForWeather() {
        for (int i = 0; i < 200; i++) {
            idle();
            SwipeRefreshLayout swipe = activity.findViewById(R.id.fragment_main);
            if (swipe != null && !swipe.isRefreshing() && !requests.isEmpty()) return;
        }
    }

    /** Runs what is due on the main looper, then gives other threads a moment. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void startShowsTheWeatherScreen() {
        launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentMain);
        assertEquals("Now", text(R.id.hour_now));
    }

    @Test
    public void weatherScreenShowsNowDaysAndHours() {
        launch();
        fix(51.5, -0.1);
        assertEquals("London", activity.getTitle().toString());
        assertEquals("Now", text(R.id.txtTime));
        assertEquals("13", text(R.id.txtTmp));
        assertEquals("°C", text(R.id.txtTmpType));
        assertEquals("Min 10°", text(R.id.txtTmpMin));
        assertEquals("Max 15°", text(R.id.txtTmpMax));
        assertEquals("Clear", text(R.id.txtDesc));
        assertEquals("Pressure 1012 hPa", text(R.id.txtPressure));
        assertEquals("Humidity 81%", text(R.id.txtHumidity));
        assertEquals("4.1 m/s Light breeze", text(R.id.txtWind) + " " + text(R.id.txtWindScale) + " " + text(R.id.txtWindStatus));
        assertEquals("E East", text(R.id.txtDirectionShort) + " " + text(R.id.txtDirectionLong));
        assertEquals("Sea level 1015 hPa", text(R.id.txtSeaLvl));
        assertEquals("Ground level 1009 hPa", text(R.id.txtGrndLvl));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.lst_day)).getAdapter().getItemCount());

        click(R.id.lst_day, 1);
        click(R.id.lst_time, 0);
        assertEquals("09:00", text(R.id.txtTime));
        assertEquals("-1 Snow Strong wind W", text(R.id.txtTmp) + " " + text(R.id.txtDesc) + " "
                + text(R.id.txtWindStatus) + " " + text(R.id.txtDirectionShort));

        activity.findViewById(R.id.hour_now).performClick();
        assertEquals("Now 13", text(R.id.txtTime) + " " + text(R.id.txtTmp));

        requests.clear();
        ((FragmentMain) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).onRefresh();
        waitForWeather();
        assertEquals(2, requests.size());
    }

    @Test
    public void unknownPlaceShowsAMessage() {
        launch();
        activity.onCitySelected("Nowhere", 0);
        waitForWeather();
        assertEquals("No weather for Nowhere", ShadowToast.getTextOfLatestToast());
        assertEquals("Now", text(R.id.hour_now));
    }

    private void addCity(String name) {
        shadowOf(activity).clickMenuItem(R.id.add_city);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void citiesAreAddedPickedAndRemoved() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.cities);
        idle();
        assertEquals("No saved cities yet", ShadowToast.getTextOfLatestToast());
        addCity("Paris");
        addCity(" ");
        addCity("Oslo");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.cityList)).getAdapter().getItemCount());

        click(R.id.cityList, 1);
        waitForWeather();
        assertTrue(requests.get(0).endsWith("q=Oslo&units=metric"));
        assertEquals("London", activity.getTitle().toString());

        activity.onBackPressed();
        idle();
        RecyclerView list = activity.findViewById(R.id.cityList);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Oslo"), new CityRepository(activity).getCities());
    }

    @Test
    public void settingsListAndImperialUnits() {
        launch();
        fix(51.5, -0.1);
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = settings.getListView();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Display", ((TextView) list.getChildAt(0).findViewById(android.R.id.title)).getText().toString());

        ((ListPreference) settings.findPreference("units")).setValue("imperial");
        requests.clear();
        activity.onBackPressed();
        waitForWeather();
        assertTrue(requests.get(0).endsWith("units=imperial"));
        assertEquals("°F mph", text(R.id.txtTmpType) + " " + text(R.id.txtWindScale));
    }

    @Test
    public void locationAsksPermissionThenLoadsTheFix() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A device refuses a request made without permission, so none is made yet.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        fix(51.5, -0.1);
        assertTrue(requests.get(0).endsWith("weather?lat=51.5&lon=-0.1&units=metric"));
        assertEquals("London", activity.getTitle().toString());
    }

    @Test
    public void bothProvidersOffReachesPlayServicesCheck() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch();
        // Without Play services on this host, its settings check ends in ApiException 17, logged here.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("GooglePlayServicesUtil").isEmpty(); i++) {
            idle();
        }
        assertFalse(ShadowLog.getLogsForTag("GooglePlayServicesUtil").isEmpty());
        assertFalse(activity.isFinishing());
        assertTrue(requests.isEmpty());
    }
}
