/*
 * Gets one device location fix through the platform LocationManager, and asks for runtime
 * permission or for location settings to be switched on when these block it. The caller sets a
 * LocationListener first and then calls updateLocation. That listener receives the single update
 * and is the one stopUpdates removes. The context given to the constructor serves both for the
 * system service and, cast to Activity, for the permission and settings dialogs, so those prompts
 * need an Activity.
 */
package com.apps.sfrcreativity.weatherhours.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationHelper {
    private final Context context;
    private LocationManager locationManager;
    private LocationListener listener;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Checks the Play services location settings against a high-accuracy request with a 10 s
     * interval and a 5 s fastest interval, and setAlwaysShow asks for the dialog to be shown. The
     * check completes asynchronously. When the failure can be resolved, a system dialog opens and
     * its result reaches the Activity's onActivityResult with request code 1. Other status codes
     * are ignored, and this class does not request a location again afterwards.
     */
    private void requestEnableLocation(final Context context) {
        // Both providers are checked again, so the settings check runs only while both are off.
        if (!isNetworkEnabled(this.locationManager) &&
                !isGpsEnabled(this.locationManager)) {

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10000L);
            locationRequest.setFastestInterval(5000L);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            Task<LocationSettingsResponse>
                    result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build());

            result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                public void onComplete(Task<LocationSettingsResponse> task) {
                    try {
                        task.getResult(ApiException.class);
                        // All location settings are satisfied.
                    } catch (ApiException exception) {
                        switch (exception.getStatusCode()) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {

                                    // A context that is not an Activity fails this cast; the
                                    // ClassCastException is swallowed and no dialog appears.
                                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                                    // Show the dialog by calling startResolutionForResult().
                                    resolvable.startResolutionForResult(((Activity) context), 1);
                                } catch (IntentSender.SendIntentException ignored) {
                                } catch (ClassCastException ignored) {
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    public void stopUpdates(){
        if(locationManager != null) {
            // Removes whatever listener is set at this moment, so it has to be the same one passed
            // to requestSingleUpdate.
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * Call this before updateLocation, which hands this listener to requestSingleUpdate.
     */
    public void setListener(LocationListener listener){
        this.listener = listener;
    }

    public boolean isNetworkEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Any exception from the permission check is printed and swallowed. Without permission no
     * location is requested: a permission request is issued only when no rationale is due, and
     * its result reaches the Activity with request code 1.
     */
    public void updateLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The network provider is preferred when both are on. The null Looper delivers the one
        // callback on the calling thread's Looper, and each call yields at most one fix.
        if (isNetworkEnabled(this.locationManager)) {
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, null);
        } else if (isGpsEnabled(this.locationManager)) {
            this.locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, null);
        } else {
            requestEnableLocation(this.context);
        }
    }

    public boolean isGpsEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
