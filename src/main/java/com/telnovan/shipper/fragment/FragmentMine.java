/*
 * Shows the signed-in user's name, phone number and portrait from the stored user info, and opens
 * the account screens from the bound click areas. init fills the views once and then registers
 * with EventBus; the two main-thread subscribers later overwrite the same views with new values.
 * One lazily built Picasso instance loads every portrait and is shut down in onDestroy.
 */
package com.telnovan.shipper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.AboutUsActivity;
import com.telnovan.shipper.activity.SettingActivity;
import com.telnovan.shipper.activity.address_book.AddressBookActivity;
import com.telnovan.shipper.activity.customer_service.ServiceCenterActivity;
import com.telnovan.shipper.activity.personal_info.PersonalInfoActivity;
import com.telnovan.shipper.activity.wallet.WalletActivity;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.event.ChangePortraitEvent;
import com.telnovan.shipper.bean.event.UpdateNickNameEvent;
import com.telnovan.shipper.controller.UserInfoController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMine extends BaseFragment {
    @BindView(R.id.user_name)
    TextView mTVUserName;
    @BindView(R.id.user_account)
    TextView mTVUserAccount;
    @BindView(R.id.head)
    RoundedImageView mIVPortrait;

    /**
     * Built on the first portrait load and reused for the later ones; shut down in onDestroy.
     */
    private Picasso mPicasso;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // With no stored user info the labels keep their layout text and no portrait is requested,
        // but the event subscription below is still made.
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        if (userInfo != null && requireActivity() != null) {
            mTVUserName.setText(UserInfoController.getInstance().getUserInfoFromSp().userName);
            // A blank or whitespace-only name falls back to a placeholder label, so the name line
            // is never left empty.
            if (mTVUserName.getText().toString().trim().equals("")){
                mTVUserName.setText("[未设置昵称]");
            }
            mTVUserAccount.setText(UserInfoController.getInstance().getUserInfoFromSp().phoneNumber);

            // A null or empty photo URL skips the load entirely; the placeholder drawable appears
            // only while a real load is pending.
            if(!TextUtils.isEmpty(userInfo.profilePhoto)){
                getPicasso().load(userInfo.profilePhoto)
                        .placeholder(R.drawable.ic_portrait_color).into(mIVPortrait);
            }
        }

        // Registration comes after the views are filled, so an update event can only overwrite the
        // values read above and is never overwritten by them.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_v2;
    }

    @Override
    public void onDestroy() {
        // The check keeps onDestroy from unregistering a fragment that never reached the register
        // call in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (mPicasso != null) {
            mPicasso.shutdown();
        }
    }

    private Picasso getPicasso() {
        // Built with the activity as context, so the first portrait load needs the fragment
        // attached, or requireActivity throws IllegalStateException.
        if (mPicasso == null) {
            mPicasso = new Picasso.Builder(requireActivity()).build();
        }
        return mPicasso;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameUpdateEvent(UpdateNickNameEvent event){
        // An empty nickname from the event is shown as is; the placeholder fallback applies only
        // in init.
        mTVUserName.setText(event.nickName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePortraitEvent(ChangePortraitEvent event){
        // Uses the same Picasso instance and placeholder as init, so the old portrait gives way to
        // the placeholder until the new image arrives.
        getPicasso().load(event.url)
                .placeholder(R.drawable.ic_portrait_color).into(mIVPortrait);
    }

    //go to 地址簿
    @OnClick(R.id.click_area_address)
    public void goToAddress(){
        AddressBookActivity.LAUNCH(requireActivity());
    }

    //go to my_wallet
    @OnClick(R.id.click_area_wallet)
    public void goToMyWallet(){
        requireActivity().startActivity(new Intent(requireActivity(), WalletActivity.class));
    }

    //go to 個人情報
    @OnClick({R.id.click_area_personal_info, R.id.view_top_background})
    public void goToPersonalInfo(){
        startActivity(new Intent(requireActivity(), PersonalInfoActivity.class));
    }

    //go to setting
    @OnClick(R.id.click_area_setting)
    public void goToSetting(){
        startActivity(new Intent(requireActivity(), SettingActivity.class));
    }

    //go to about us
    @OnClick(R.id.click_area_about_us)
    public void goToAboutUs(){
        startActivity(new Intent(requireActivity(), AboutUsActivity.class));
    }

    //go_to_customer_service
    @OnClick(R.id.click_area_customer_service)
    public void goToService(){
        requireActivity().startActivity(new Intent(requireActivity(), ServiceCenterActivity.class));
    }
}
