/*
 * Customer service screen: it supplies its title and layout to BaseActivity and handles four tap
 * areas. They dial a phone line, open the complaint form, show a not-yet-available notice for the
 * guideline entry, and open the FAQ page in WebActivity.
 */
package com.telnovan.shipper.activity.customer_service;

import android.content.Intent;
import android.widget.Toast;

import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.WebActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.utils.Phone;

/**
 * 客户服务中心
 */

public class ServiceCenterActivity extends BaseActivity {
    @Override
    protected String getInitTitle() {
        return getString(R.string.customer_service_center);
    }

    @OnClick(R.id.click_area_phone)
    public void dial() {
        // Dials through the Phone helper; the number is fixed here rather than read from
        // resources.
        Phone.DIAL(this,"000-00000000");
    }

    @OnClick(R.id.click_area_suggest)
    public void goToSuggest() {
        startActivity(new Intent(this, SuggestActivity.class));
    }

    @OnClick(R.id.click_area_guideline)
    public void goToGuideLine() {
        // The guideline entry only shows a long toast and opens no screen.
        Toast.makeText(this,"此功能暂未开通!敬请期待",Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.click_area_question)
    public void goToCommonProblem() {
        WebActivity.LAUNCH(this, "常见问题", "http://files.shipper.example/agreement/shipper/FAQ.html");
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_service_center_v2;
    }
}
