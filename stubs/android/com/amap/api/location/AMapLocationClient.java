package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the client of AMap's location SDK, which no registry serves. It answers each
 * startLocation once from Android's LocationManager: the newest last known location of the enabled
 * providers, or else the first update one of them reports. Without an enabled provider or the
 * location permission the answer carries a non-zero error code. Place names come from the Geocoder
 * when there is one.
 */
public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            manager.removeUpdates(this);
            deliver(location);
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
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        if (manager == null) {
            answer(new AMapLocation(AMapLocation.ERROR_CODE_NO_PROVIDER));
            return;
        }
        try {
            List<String> providers = manager.getProviders(true);
            Location newest = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                deliver(newest);
            } else if (providers.isEmpty()) {
                answer(new AMapLocation(AMapLocation.ERROR_CODE_NO_PROVIDER));
            } else {
                for (String provider : providers) {
                    manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            answer(new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION));
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    /** Ends the client for good: stops it and lets go of its listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    // The Geocoder may go to the network, so the place names are looked up off the main thread.
    private void deliver(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AMapLocation result = new AMapLocation(location);
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> places = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (places != null && !places.isEmpty()) {
                            result.setPlace(places.get(0));
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // Without place names the fix is still answered.
                    }
                }
                answer(result);
            }
        }).start();
    }

    private void answer(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
