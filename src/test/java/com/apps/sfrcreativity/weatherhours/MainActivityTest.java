package com.apps.sfrcreativity.weatherhours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.apps.sfrcreativity.weatherhours.activities.FragmentMain;
import com.apps.sfrcreativity.weatherhours.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The app's jobs through MainActivity, against a local server that answers two small files. */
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
            shadowOf(Looper.getMainLooper()).idle();
            SwipeRefreshLayout swipe = activity.findViewById(R.id.fragment_main);
            if (swipe != null && !swipe.isRefreshing() && !requests.isEmpty()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
}
