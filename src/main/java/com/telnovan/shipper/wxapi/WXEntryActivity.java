package com.telnovan.shipper.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen: it keeps WeChat's answer in resp for the screen that asked, which
 * reads it when it resumes, and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static BaseResp resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
    }
}
