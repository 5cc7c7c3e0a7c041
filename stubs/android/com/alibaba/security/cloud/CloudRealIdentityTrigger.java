package com.alibaba.security.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

/**
 * Stand-in for Alibaba Cloud's real-person verification SDK, which no registry serves. No
 * verification service can be reached from here, so every verification is answered as not
 * verified (AUDIT_FAIL), on the main thread, as the SDK does when its flow ends.
 */
public class CloudRealIdentityTrigger {

    public static void start(Context context, final String token, final ALRealIdentityCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAuditResult(ALRealIdentityResult.AUDIT_FAIL, token);
            }
        });
    }
}
