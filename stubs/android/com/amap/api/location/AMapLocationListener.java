package com.amap.api.location;

/**
 * Stand-in for the listener of AMap's location SDK, which no registry serves. Called on the main
 * thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
