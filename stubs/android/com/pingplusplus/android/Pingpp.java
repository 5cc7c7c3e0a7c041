package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Stand-in for the Ping++ payment SDK (com.pingplusplus.android), which no registry serves. No
 * payment service can be reached from here, so every payment is answered as not made: the result
 * reaches the paying activity's onActivityResult with REQUEST_CODE_PAYMENT, RESULT_OK and the
 * extras pay_result, error_msg and extra_msg, as the SDK's result does.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1401;

    /**
     * The pay_result every payment gets. It stays "fail" (not paid) in the app; only tests set it,
     * e.g. to "success".
     */
    public static String payAnswer = "fail";

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        final String result = payAnswer;
        data.putExtra("pay_result", result);
        if (!"success".equals(result)) {
            data.putExtra("error_msg", "payment_not_made");
            data.putExtra("extra_msg", "支付未完成: 没有可用的支付服务");
        }
        // Delivered later on the main thread, as the SDK answers once its own screen has closed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
