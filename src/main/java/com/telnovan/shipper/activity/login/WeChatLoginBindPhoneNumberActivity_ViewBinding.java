/*
 * Connects the bind-phone screen's views to its activity. The constructor finds two edit texts and
 * one text view by id and stores them in the activity's fields. It also gives five views debounced
 * click listeners that call activity methods. Each clickable view is kept in a field of this
 * binding so unbind can detach its listener. unbind clears the activity's fields and these views
 * before delegating to the base binding, and a second call to unbind throws.
 */
package com.telnovan.shipper.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class WeChatLoginBindPhoneNumberActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WeChatLoginBindPhoneNumberActivity target;

    private View verifyCodeView;
    private View serverAgreementView;
    private View privacyAgreementView;
    private View servicePhoneView;
    private View verifyCodeLoginView;

    @UiThread
    public WeChatLoginBindPhoneNumberActivity_ViewBinding(WeChatLoginBindPhoneNumberActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatLoginBindPhoneNumberActivity_ViewBinding(WeChatLoginBindPhoneNumberActivity target, View source) {
        // The base binding runs first, so any views it binds are already set before the ones
        // below.
        super(target, source);
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text only names the
        // field in that error message.
        target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETPhoneNumber'", EditText.class);
        target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
        // This id is both a field and a click target. It is looked up once untyped, cast for the
        // field on the next line, and the untyped view is kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
        target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
        // Kept only so unbind can remove the listener later.
        verifyCodeView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one's re-enable has run, so a double tap does not request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        // The same local variable is reused for each remaining view; every listener captures the
        // constructor's target, not the variable.
        view = Utils.findRequiredView(source, R.id.server_agreement, "method 'goToUserAgreement'");
        serverAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToUserAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'goToPrivacyAgreement'");
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToPrivacyAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_area_service_phone, "method 'callServicePhone'");
        servicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callServicePhone();
            }
        });
        // The view with id verify_code_login triggers bindPhoneNumber.
        view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'bindPhoneNumber'");
        verifyCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindPhoneNumber();
            }
        });
    }

    @Override
    public void unbind() {
        WeChatLoginBindPhoneNumberActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETPhoneNumber = null;
        target.mETVerifyCode = null;
        target.mTVVerifyCode = null;

        // The anonymous listeners hold the activity, so removing them stops the views from keeping
        // it reachable.
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        serverAgreementView.setOnClickListener(null);
        serverAgreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
        verifyCodeLoginView.setOnClickListener(null);
        verifyCodeLoginView = null;

        // Base unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
