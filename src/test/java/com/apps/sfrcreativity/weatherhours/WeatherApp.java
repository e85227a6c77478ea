/*
 * Drives MainActivity through a full start under Robolectric. Location permission is granted
 * first, the activity is created and resumed, and a GPS fix is injected through the shadow
 * LocationManager. The main looper is then pumped until the swipe-refresh spinner stops. The
 * settled decor view is walked recursively by print for its visible texts and then drawn into a
 * bitmap.
 */
package com.apps.sfrcreativity.weatherhours;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.sfrcreativity.weatherhours.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, with location permission and one fix near
 * London, against the weather server of the settings (the stand-in on port 8080 by default).
 * Prints the texts on screen and saves it as target/screen.png. Run: mvn -q test -Dtest=WeatherApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherApp {
    @Test
    public void start() throws Exception {
        // Granted before buildActivity, so the permission is already held during the activity's
        // creation lifecycle.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.1);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.fragment_main);
        // The first pass always idles, even if refreshing has not begun yet; after that the loop
        // goes on only while refreshing, for at most 100 passes of 100 ms, about ten seconds. The
        // real sleep gives work off the main thread time to finish, since idle only runs tasks
        // already queued on the main looper.
        for (int i = 0; i < 100 && (i == 0 || swipe.isRefreshing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first, parent before children. isShown also requires every ancestor to be visible, so
     * texts inside hidden containers are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
