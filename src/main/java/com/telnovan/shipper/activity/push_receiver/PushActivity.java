/*
 * Routes a tap on a push notification that the Umeng SDK hands to onMessage. The "body" extra is
 * parsed as JSON, and a nested custom payload whose message_type is "2" opens a web page for its
 * message id. Any other present message_type, or an empty extra, relaunches the app. After
 * routing, the activity finishes, so it never stays on screen as a normal page.
 */
package com.telnovan.shipper.activity.push_receiver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.WebActivity;
import com.telnovan.shipper.utils.AppUtils;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActivity extends UmengNotifyClickActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            JsonParser jsonParser = new JsonParser();
            // getAsJsonObject throws if the top level is not an object, so the extra has to be a
            // JSON object string.
            JsonObject fromUmeng = jsonParser.parse(body).getAsJsonObject();
            // The payload is read as outer object, then "body" object, then "custom" object
            // holding message_type and message_id. If any level is missing or is not an object,
            // nothing is launched and only finish() runs.
            if (fromUmeng.has("body")) {
                if (fromUmeng.get("body").isJsonObject()) {
                    JsonObject jsonObject = fromUmeng.get("body").getAsJsonObject();

                    if (jsonObject.has("custom") && jsonObject.get("custom").isJsonObject()) {
                        JsonObject custom = jsonObject.get("custom").getAsJsonObject();
                        if (custom.get("message_type") != null) {
                            String messageType = custom.get("message_type").getAsString();
                            // A missing message_id leaves the id empty, and the web page is still
                            // opened with an empty query value.
                            String messageId = custom.get("message_id") != null ? custom.get("message_id").getAsString() : "";
                            if (messageType.equals("2")) {
                                WebActivity.LAUNCH(this, "系统消息", "https://api.push-host.example:9000/message.html?id=" + messageId);
                            } else {
                                AppUtils.LAUNCH_APP(getApplicationContext());
                            }
                        }

                    }
                }
            }

        } else {
            AppUtils.LAUNCH_APP(getApplicationContext());
        }
        // Reached after every branch that does not throw, including the ones that launch nothing.
        finish();
    }
}
