package com.telnovan.shipper.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Asks the WeChat app to sign the user in; its answer arrives in WXEntryActivity.resp.
 */
public class WeChatUtils {

    public static void LOGIN(Activity activity, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        api.sendReq(req);
    }
}
