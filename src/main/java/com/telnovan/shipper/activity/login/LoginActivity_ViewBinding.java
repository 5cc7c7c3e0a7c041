/*
 * Connects LoginActivity to its layout: the constructor looks up each required view by id, fills
 * the activity's four view fields and gives eight views click listeners that call the matching
 * activity methods. unbind undoes this by nulling the activity's fields, detaching each listener
 * and then letting the base class clear its own bindings. A binding can be unbound only once,
 * because a second call finds the target already cleared and throws.
 */
package com.telnovan.shipper.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private LoginActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View getVerifyCodeView;
    private View userAgreementView;
    private View servicePhoneView;
    private View privacyAgreementView;
    private View verifyCodeLoginView;
    private View accountLoginView;
    private View registerView;
    private View weChatLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, the window's decor view is used to search the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The base binding runs first, so the fields shared with the base activity are bound
        // before this class's own.
        super(target, source);

        this.target = target;

        View view;
        target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETPhoneNumber'", EditText.class);
        target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
        // The get-code view is both a bound field and a click target, so it is found once, cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
        target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
        getVerifyCodeView = view;
        // A debouncing listener collapses rapid repeated taps, which helps keep one burst of taps
        // from starting several requests or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerifyCode();
            }
        });
        target.mIVMainLogo = Utils.findRequiredViewAsType(source, R.id.view_img_main_logo, "field 'mIVMainLogo'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.server_agreement, "method 'goToUserAgreement'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToUserAgreement();
            }
        });

        view = Utils.findRequiredView(source, R.id.click_area_service_phone, "method 'callServicePhone'");
        servicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callServicePhone();
            }
        });

        view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'goToPrivacyAgreement'");
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToPrivacyAgreement();
            }
        });

        view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'verifyCodeLogin'");
        verifyCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.verifyCodeLogin();
            }
        });

        view = Utils.findRequiredView(source, R.id.account_login, "method 'goToAccountLogin'");
        accountLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToAccountLogin();
            }
        });

        view = Utils.findRequiredView(source, R.id.register, "method 'goToRegister'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToRegister();
            }
        });

        view = Utils.findRequiredView(source, R.id.we_chat_login, "method 'weChatLogin'");
        weChatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.weChatLogin();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after the member is
        // nulled.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The member is nulled before anything else, so a later unbind hits the check above.
        this.target = null;
        target.mETPhoneNumber = null;
        target.mETVerifyCode = null;
        target.mTVVerifyCode = null;
        target.mIVMainLogo = null;

        // Removing each listener drops the views' references to anonymous listeners that hold the
        // activity.
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        servicePhoneView.setOnClickListener(null);
        servicePhoneView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        verifyCodeLoginView.setOnClickListener(null);
        verifyCodeLoginView = null;
        accountLoginView.setOnClickListener(null);
        accountLoginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        weChatLoginView.setOnClickListener(null);
        weChatLoginView = null;

        // The base class unbinds last, after this class has released its own views.
        super.unbind();
    }
}
