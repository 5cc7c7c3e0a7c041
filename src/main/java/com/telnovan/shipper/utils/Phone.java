package com.telnovan.shipper.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in; the user places the call.
 */
public class Phone {

    public static void DIAL(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
