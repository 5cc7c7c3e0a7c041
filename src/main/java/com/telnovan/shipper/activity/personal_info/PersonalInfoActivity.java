/*
 * Shows the signed-in user's profile and lets the user change the portrait and run real-name
 * authentication. init fills the labels once from the locally stored UserInfo, and later changes
 * arrive as EventBus events for nickname, portrait and real-name data, or through refreshUserInfo.
 * A portrait change goes from changePortrait to the image grid, comes back through
 * onActivityResult, and is uploaded. The auth click runs three async stages in order: fetch a
 * token, run the identity SDK flow with it, then, if the audit is pending, ask the server for the
 * result before re-rendering the auth labels.
 */
package com.telnovan.shipper.activity.personal_info;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.cloud.CloudRealIdentityTrigger;
import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.RealNameAuthToken;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.event.ChangePortraitEvent;
import com.telnovan.shipper.bean.event.RealNameValidationEvent;
import com.telnovan.shipper.bean.event.UpdateNickNameEvent;
import com.telnovan.shipper.controller.UserInfoController;
import com.telnovan.shipper.net.SimpleRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Passed by changePortrait and checked in onActivityResult, so only results from the image
     * grid started here trigger an upload.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 100;
    @Override
    protected int getRootLayout() {
        return R.layout.activity_personal_info_v2;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.personal_info);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Renders from the stored copy only, with no network call; if nothing is stored, every
        // label keeps whatever the layout gives it.
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.profilePhoto)) {
                getPicasso().load(userInfo.profilePhoto)
                        .placeholder(R.drawable.ic_portrait_color)
                        .into(mIVPortrait);
            }

            // The nickname and user-name labels both take userName, and the account and phone
            // labels both take phoneNumber.
            mTVNickName.setText(userInfo.userName);
            mTVUserName.setText(userInfo.userName);
            mTVAccount.setText(userInfo.phoneNumber);
            mTVPhone.setText(userInfo.phoneNumber);
            refreshAuthInfo(userInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code the image picker returns with the selected items
        if(resultCode == 1004){
            if(data != null && requestCode == REQUEST_CODE_IMAGE_PICKER){
                if (data.hasExtra("extra_result_items")) {
                    // Only the first selected item is uploaded, read as a file from its URI path.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // A null or empty selection returns before any loading dialog is shown.
                    if(images == null || images.size() <= 0) return;

                    final Dialog dialog = getLoadingDialog("上传头像", "正在上传头像");
                    dialog.show();
                    // The upload runs on a new thread and both callbacks run on the main thread,
                    // so they can dismiss the dialog and show toasts; each path dismisses the
                    // dialog first.
                    UserInfoController.getInstance()
                            .uploadPortrait(new File(images.get(0).uri.getPath()))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ControllerMessage<String>>() {
                                @Override
                                public void accept(ControllerMessage<String> message) throws Exception {
                                    dialog.dismiss();
                                    // A successful upload shows nothing here; the image view
                                    // changes only when a ChangePortraitEvent arrives.
                                    if(!message.isSuccess()){
                                        // The server's message is shown when it is non-empty,
                                        // otherwise the fixed network-failure text.
                                        Toast.makeText(PersonalInfoActivity.this, TextUtils.isEmpty(message.getMessage())?"上传头像失败!请检查网络状态":message.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    dialog.dismiss();
                                    Toast.makeText(PersonalInfoActivity.this, "上传头像失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }
        }
    }

    @BindView(R.id.portrait)
    RoundedImageView mIVPortrait;

    @BindView(R.id.user_name)
    TextView mTVUserName;

    @BindView(R.id.lbl_nick_name)
    TextView mTVNickName;

    @BindView(R.id.lbl_account)
    TextView mTVAccount;

    @BindView(R.id.lbl_name)
    TextView mTVName;

    @BindView(R.id.lbl_phone)
    TextView mTVPhone;

    @BindView(R.id.lbl_id)
    TextView mTVId;

    /**
     * Holds the subscription of the auth-result query, so that query's own callbacks can reach and
     * dispose it.
     */
    private Disposable mAuthDisposable;

    /**
     * Built on the first portrait load and reused for the later ones; shut down in onDestroy.
     */
    private Picasso mPicasso;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPicasso != null) {
            mPicasso.shutdown();
        }
    }

    /**
     * Created on first use, so init and onChangePortraitEvent share one instance and onDestroy has
     * nothing to shut down if no portrait was ever loaded.
     */
    private Picasso getPicasso() {
        if (mPicasso == null) {
            mPicasso = new Picasso.Builder(this).build();
        }
        return mPicasso;
    }

    /**
     * EventBus delivers on the main thread, so the label can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameUpdateEvent(UpdateNickNameEvent event){
        mTVNickName.setText(event.nickName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePortraitEvent(ChangePortraitEvent event){
        // Reloads from the event's URL and shows the placeholder until the image arrives; no
        // upload or stored-data check is done here.
        getPicasso().load(event.url)
                .placeholder(R.drawable.ic_portrait_color)
                .into(mIVPortrait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameValidationEvent(RealNameValidationEvent event){
        // Writes the event's values as given, replacing the placeholder text set by
        // refreshAuthInfo.
        mTVName.setText(event.realName);
        mTVId.setText(event.cardNo);
    }

    @OnClick(R.id.portrait)
    public void changePortrait(){
        // The picked images come back through onActivityResult under REQUEST_CODE_IMAGE_PICKER.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_PICKER);
    }

    @OnClick(R.id.click_area_id)
    public void auth(){
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        // A user already marked as authenticated gets no response to the click, while missing
        // stored info still lets the flow start.
        if(userInfo != null && userInfo.isRealPersonAuth()) return;

        final Dialog dialog = getLoadingDialog("获取实名认证信息", "正在获取实名认证所需信息");
        dialog.show();
        // Token fetch runs off the main thread and its callbacks on the main thread; only a
        // successful message moves on to the SDK stage.
        UserInfoController.getInstance().getRealNameAuthToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<RealNameAuthToken>>() {
            @Override
            public void accept(ControllerMessage<RealNameAuthToken> message) throws Exception {
                dialog.dismiss();
                if(!message.isSuccess()){
                    Toast.makeText(PersonalInfoActivity.this, TextUtils.isEmpty(message.getMessage())?"获取实名认证信息失败!请检查网络状态":message.getMessage(), Toast.LENGTH_LONG).show();
                }
                else {
                    RealNameAuthToken realNameAuthToken = message.getObject();
                    // The SDK runs its own flow with the token, and the callback below gets the
                    // audit outcome.
                    CloudRealIdentityTrigger.start(PersonalInfoActivity.this,
                            realNameAuthToken.token,
                            new ALRealIdentityCallback() {

                                @Override
                                public void onAuditResult(ALRealIdentityResult auditResult,String securityToken) {
                                    // 只表明完成了认证流程 认证结果需要根据业务结果
                                    if (auditResult == ALRealIdentityResult.AUDIT_IN_AUDIT) {
                                        // Only a pending-audit outcome asks the server whether the
                                        // user is now authenticated; any other outcome goes
                                        // straight to refreshUserInfo.
                                        final Dialog authLoading = getLoadingDialog("获取认证结果", "正在获取认证结果");
                                        authLoading.show();
                                        // The returned Disposable is kept in the field so either
                                        // callback can dispose the query after its single result.
                                        PersonalInfoActivity.this.mAuthDisposable = UserInfoController.getInstance().isRealPersonAuth()
                                                .subscribeOn(Schedulers.newThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<ControllerMessage>() {
                                            @Override
                                            public void accept(ControllerMessage message) throws Exception {
                                                authLoading.dismiss();
                                                // The null and isDisposed checks keep the dispose
                                                // call from running on a missing or already-disposed
                                                // subscription.
                                                if(PersonalInfoActivity.this.mAuthDisposable != null && !PersonalInfoActivity.this.mAuthDisposable.isDisposed()){
                                                    PersonalInfoActivity.this.mAuthDisposable.dispose();
                                                }
                                                if(!message.isSuccess()){
                                                    Toast.makeText(PersonalInfoActivity.this, TextUtils.isEmpty(message.getMessage())?"获取认证结果失败!请检查网络状态":message.getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                                // Runs whether the query succeeded or not, so the
                                                // auth labels always reflect the latest stored
                                                // profile.
                                                PersonalInfoActivity.this.refreshUserInfo();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                authLoading.dismiss();
                                                if(PersonalInfoActivity.this.mAuthDisposable != null && !PersonalInfoActivity.this.mAuthDisposable.isDisposed()){
                                                    PersonalInfoActivity.this.mAuthDisposable.dispose();
                                                }
                                                Toast.makeText(PersonalInfoActivity.this, "获取认证结果失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                                PersonalInfoActivity.this.refreshUserInfo();
                                            }
                                        });
                                    }
                                    else{
                                        PersonalInfoActivity.this.refreshUserInfo();
                                    }
                                }
                            });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dialog.dismiss();
                Toast.makeText(PersonalInfoActivity.this, "获取实名认证信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });

    }

    @OnClick(R.id.click_area_edit_nick_name)
    public void gotoEditNickName(){
        Intent intent = new Intent(this, EditNickNameActivity.class);
        startActivity(intent);
    }

    private void refreshAuthInfo(UserInfo userInfo){
        // When authenticated, the stored ID number and real name are shown; otherwise both labels
        // get the same not-authenticated text.
        if(userInfo.isRealPersonAuth()){
            mTVId.setText(userInfo.idNumber);
            mTVName.setText(userInfo.realName);
        }
        else{
            mTVId.setText("未实名认证");
            mTVName.setText("未实名认证");
        }
    }

    /**
     * Fetches the profile through SimpleRequest, passing the dialog and failure text for it to
     * handle.
     */
    private void refreshUserInfo(){
        final Dialog dialog = getLoadingDialog("正在获取个人信息", "正在获取实名认证所需信息");
        dialog.show();
        new SimpleRequest<UserInfo>().request(PersonalInfoActivity.this, UserInfoController.getInstance().getUserInfo(), "获取个人信息失败!请检查网络状态", dialog, new SimpleRequest.Executor<UserInfo>() {
            @Override
            public void execute(UserInfo userInfo) {
                // The executor ignores its argument and re-reads the stored copy, skipping the
                // update if none is stored.
                UserInfo userInfoFromSp = UserInfoController.getInstance().getUserInfoFromSp();
                if (userInfoFromSp != null) {
                    PersonalInfoActivity.this.refreshAuthInfo(userInfoFromSp);
                }
            }
        });
    }
}
