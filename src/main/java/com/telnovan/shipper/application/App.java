package com.telnovan.shipper.application;

import android.app.Application;

/**
 * The application object. Controllers and the HTTP client use it as their Context, so it is set
 * before any of them runs.
 */
public class App extends Application {

    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
