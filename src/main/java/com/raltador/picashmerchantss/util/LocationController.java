/*
 * Keeps one process-wide fused location client in static state. startLocator builds and connects a
 * GoogleApiClient, and its connection callback requests periodic updates once both location
 * permissions are granted. Each fix is stored and forwarded to the registered callback.
 * closeConnection stops updates, disconnects and resets the flags so startLocator can run again.
 * fetchMyLocation returns the latest fix and retries the update request if it had not started.
 */
package com.raltador.picashmerchantss.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationController {

    /**
     * Shared by all callers; null until startLocator builds it and again after closeConnection.
     */
    private static GoogleApiClient mGoogleApiClient;
    private static Context context;
    private static MyLocationCallback locationCallback;
    private static LocationRequest mLocationRequest;
    private static LocationListener locationListener;
    private static GoogleApiClient.ConnectionCallbacks connectionCallback;
    private static GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    /**
     * With INTERVAL and MIN_INTERVAL both 5000 ms, fixes arrive about every five seconds and never
     * faster.
     */
    private static long INTERVAL = 5000; // ms
    private static long MIN_INTERVAL = 5000; // ms
    private static int ACCURACY_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

    public static boolean isGoogleApiClientConnected = false;
    public static boolean updatesStarted = false;

    /**
     * Starts true; the location listener sets it true again after a move of more than 100 km from
     * the reference fix.
     */
    public static boolean ebUpdate = true;

    /**
     * Reference fix for the 100 km check: the first fix received, replaced by any later fix that
     * lies over 100 km from it.
     */
    private static Location mFirstLocation = null;
    private static Location mLastLocation = null;

    public static void startLocator(Context con, MyLocationCallback listener) {
        // Once connected, a repeat call keeps the old context and callback; setLocationCallback is
        // the way to swap the listener.
        if (isGoogleApiClientConnected)
            return;

        context = con;
        locationCallback = listener;

        // The listeners must exist before the builder below attaches them to the client.
        setListeners();
        mLocationRequest = createLocationRequest();

        // A client that already exists, for instance one still connecting, is kept as is, with the
        // callbacks it was built with.
        if (mGoogleApiClient == null) {
            //intialize google api client
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(connectionCallback)
                    .addOnConnectionFailedListener(connectionFailedListener)
                    .addApi(LocationServices.API)
                    .build();
            if (!mGoogleApiClient.isConnected())
                mGoogleApiClient.connect();
        }
    }

    private static void setListeners() {
        connectionCallback = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // The flag is set before updates are requested; startLocationUpdatesService still
                // checks isConnected itself.
                isGoogleApiClientConnected = true;
                startLocationUpdatesService();
            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        };

        connectionFailedListener = connectionResult -> {

        };

        locationListener = location -> {
            if (mLastLocation != null) {
                float distanceFromLast = mLastLocation.distanceTo(location);
            }
            // Each fix is stored before the callback runs, so both the callback and
            // fetchMyLocation see the newest value.
            mLastLocation = location;
            updateLocationApi();

            // On the first fix the reference equals the last fix, so the distance check below is
            // skipped.
            if (mFirstLocation == null)
                mFirstLocation = location;

            if (!mFirstLocation.equals(mLastLocation)) {
                // distanceTo is in metres, so 100000 means 100 km; e.g. a fix 120 km from the
                // reference replaces it and sets ebUpdate.
                if (mFirstLocation.distanceTo(mLastLocation) > 100000) {
                    mFirstLocation = mLastLocation;
                    ebUpdate = true;
                }
            }
        };
    }

    private static void updateLocationApi() {
        if (locationCallback != null)
            locationCallback.myLocationCallback(mLastLocation);
    }

    /**
     * Both fine and coarse permissions are needed; otherwise it returns without setting
     * updatesStarted, which lets fetchMyLocation retry later.
     */
    private static void startLocationUpdatesService() {
        //make sure we have permission to use location APIs
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //check that the client is connected
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                updatesStarted = true;
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
            }
        }
    }

    public static void closeConnection() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Listener removal happens only when updates were requested, matching the registration
            // in startLocationUpdatesService.
            if (updatesStarted)
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            mGoogleApiClient.disconnect();
        }
        // Cleared even if the client never connected, so the next startLocator builds a new
        // client; mLastLocation and mFirstLocation survive this reset.
        mGoogleApiClient = null;
        locationCallback = null;
        isGoogleApiClientConnected = false;
        updatesStarted = false;
    }

    /**
     * Built from the static interval and priority constants each time startLocator passes its
     * early-return check.
     */
    protected static LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(MIN_INTERVAL);
        locationRequest.setPriority(ACCURACY_PRIORITY);
        return locationRequest;
    }

    public static Location fetchMyLocation() {
        // Retries the update request when the client is connected but updates never started, e.g.
        // permission was granted after connecting. The result is null before the first fix.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && !updatesStarted)
            startLocationUpdatesService();

        return mLastLocation;
    }

    public static LocationRequest getLocationRequest() {
        return mLocationRequest;
    }

    public static GoogleApiClient getGoogleClient() {
        return mGoogleApiClient;
    }

    public interface MyLocationCallback {
        void myLocationCallback(Location location);
    }

    /**
     * Swaps the listener without touching the connection; with null, fixes are still stored but no
     * longer forwarded.
     */
    public static void setLocationCallback(MyLocationCallback locationCallback) {
        LocationController.locationCallback = locationCallback;
    }
}
