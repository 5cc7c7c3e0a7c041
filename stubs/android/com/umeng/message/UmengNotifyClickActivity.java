package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng's notification-click activity: it hands the intent that started it to
 * onMessage, as the SDK does when a push notification is tapped.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(android.content.Intent intent) {
    }
}
