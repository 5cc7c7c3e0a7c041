/*
 * Form for adding or editing an address book entry, which returns RESULT_OK to its caller once the
 * server accepts the save. LAUNCH_ADD opens it empty. LAUNCH_EDIT passes an existing AddressInfo,
 * which init uses to prefill the form and rebuild the province, city and region selection. The
 * region comes back from V2ChooseAddressActivity, and name and phone can come from a picked
 * contact, both through onActivityResult. save runs check, builds a fresh AddressInfo from the
 * form, and calls addAddress or editAddress depending on whether an entry was passed in.
 */
package com.telnovan.shipper.activity.address_book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.controller.AddressController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity {
	private static final String KEY_ADDRESS_INFO = "address_info";
	/**
	 * The request codes let onActivityResult tell the two kinds of result apart.
	 */
	private static final int REQUEST_CODE_CHOOSE_ADDRESS = 100;
	private static final int REQUEST_CODE_CHOOSE_FROM_ADDRESS_BOOK = 200;
	
	@BindView(R.id.view_txt_people)
	EditText mETPeople;
	@BindView(R.id.view_txt_phone)
	EditText mETPhone;
	@BindView(R.id.view_lbl_address)
	TextView mTVRegion;
	@BindView(R.id.view_txt_building)
	EditText mETAddress;
	/**
	 * Index 0 is the province, 1 the city and 2 the region, as both save and the label code read
	 * them. It is null before any choice and empty after clearInfo.
	 */
	private SimpleAddressInfo[] mSimpleAddressInfo;
	
	/**
	 * Non-null means edit mode: it selects editAddress and supplies the id. clearInfo does not
	 * reset it, so a cleared form in edit mode still updates the same entry.
	 */
	private AddressInfo mAddressInfo;
	
	@Override
	public int getRootLayout() {
		return R.layout.activity_add_contact_information_v2;
	}
	
	@Override
	protected String getInitTitle() {
		return "新增地址";
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// On recreation, mAddressInfo is set by getValueFromSavedInstance instead.
		if (savedInstanceState == null) {
			
			mAddressInfo = getIntent().getParcelableExtra(KEY_ADDRESS_INFO);
		}
		
		// Runs after both a fresh start and a restore, so the form is refilled from the entry
		// either way. The array is rebuilt from the entry's own names and codes, so save works
		// without choosing a region again.
		if (mAddressInfo != null) {
			mETPeople.setText(mAddressInfo.getRealName());
			mETPhone.setText(mAddressInfo.getTelphone());
			mTVRegion.setText(mAddressInfo.getRegionDetail());
			mTVRegion.setTextColor(Color.parseColor("#282B2A"));
			mETAddress.setText(mAddressInfo.getAddress());
			mSimpleAddressInfo = new SimpleAddressInfo[]{
					new SimpleAddressInfo(
							mAddressInfo.getProvince(),
							mAddressInfo.getProvinceCode()
					),
					new SimpleAddressInfo(
							mAddressInfo.getCity(),
							mAddressInfo.getCityCode()
					),
					new SimpleAddressInfo(
							mAddressInfo.getRegion(),
							mAddressInfo.getRegionCode()
					)
			};
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
	}
	
	@Override
	protected void getValueFromSavedInstance(Bundle savedInstanceState) {
		super.getValueFromSavedInstance(savedInstanceState);
		mAddressInfo = savedInstanceState.getParcelable(KEY_ADDRESS_INFO);
	}
	
	@Override
	protected void putValueToSaveInstance(Bundle outState) {
		super.putValueToSaveInstance(outState);
		// Add mode stores nothing, so a restore leaves mAddressInfo null and stays in add mode.
		if (mAddressInfo != null) {
			outState.putParcelable(KEY_ADDRESS_INFO, mAddressInfo);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CHOOSE_ADDRESS && resultCode == Activity.RESULT_OK) {
			mSimpleAddressInfo = V2ChooseAddressActivity.PARSE_ADDRESS_INFO_DATA(data);
			// A null result leaves the previous choice and label in place. Otherwise the three
			// names are joined with spaces; for example, A, B and C give "A B C".
			if (mSimpleAddressInfo != null) {
				String address = mSimpleAddressInfo[0].getName() + " ";
				address += mSimpleAddressInfo[1].getName() + " ";
				address += mSimpleAddressInfo[2].getName();
				mTVRegion.setText(address);
				mTVRegion.setTextColor(Color.parseColor("#282B2A"));
			}
		} else if (requestCode == REQUEST_CODE_CHOOSE_FROM_ADDRESS_BOOK && resultCode == RESULT_OK) {
			if (data.getData() != null) {
				Uri uri = data.getData();
				// The picked item is a phone entry, so its number and display name can be read
				// straight from the returned uri.
				String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
				Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
				// An empty cursor leaves the fields unchanged, and the cursor is closed whether or
				// not a row was read.
				if (cursor != null && cursor.moveToFirst()) {
					int displayNameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
					int numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					String displayName = cursor.getString(displayNameColumnIndex);
					String number = cursor.getString(numberColumnIndex);
					
					mETPeople.setText(displayName);
					mETPhone.setText(number);
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}
	
	@OnClick(R.id.view_lbl_address)
	public void chooseRegion() {
		V2ChooseAddressActivity.LAUNCH(AddAddressActivity.this, REQUEST_CODE_CHOOSE_ADDRESS);
	}
	
	@OnClick(R.id.choose_from_address_book)
	public void chooseFromAddressBook() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		// If no app can pick a contact, the tap does nothing.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent, REQUEST_CODE_CHOOSE_FROM_ADDRESS_BOOK);
		}
	}
	
	@OnClick({R.id.view_img_delete, R.id.view_lbl_delete})
	public void clearInfo() {
		mETPeople.setText("");
		mETPhone.setText("");
		// Restores the placeholder text and the hint colour that a chosen region replaces.
		mTVRegion.setText("请选择省市区");
		mTVRegion.setTextColor(Color.parseColor("#A3A3A3"));
		mETAddress.setText("");
		mSimpleAddressInfo = new SimpleAddressInfo[0];
	}
	
	@OnClick(R.id.save)
	public void save() {
		if (check()) {
			AddressInfo newOne = new AddressInfo();
			// In edit mode the new object carries the existing id; in add mode the id is left
			// unset.
			if (mAddressInfo != null) {
				newOne.setId(mAddressInfo.getId());
			}
			newOne.setAddress(mETAddress.getText().toString().trim());
			newOne.setRealName(mETPeople.getText().toString().trim());
			newOne.setTelphone(mETPhone.getText().toString().trim());
			newOne.setProvince(mSimpleAddressInfo[0].getName());
			newOne.setProvinceCode(mSimpleAddressInfo[0].getCode());
			newOne.setCity(mSimpleAddressInfo[1].getName());
			newOne.setCityCode(mSimpleAddressInfo[1].getCode());
			newOne.setRegion(mSimpleAddressInfo[2].getName());
			newOne.setRegionCode(mSimpleAddressInfo[2].getCode());
			
			// The dialog is dismissed in both the success callback and the error callback.
			final Dialog loadingDialog = getLoadingDialog("保存地址簿信息", "正在保存...请稍等");
			loadingDialog.show();
			
			//添加或编辑
			(mAddressInfo == null
					? AddressController.getInstance().addAddress(newOne)
					: AddressController.getInstance().editAddress(newOne))
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<ControllerMessage>() {
						@Override
						public void accept(ControllerMessage message) throws Exception {
							loadingDialog.dismiss();
							// On success the caller gets RESULT_OK in its onActivityResult. On
							// failure the form stays open and shows the server's message, or a
							// network hint when that message is empty.
							if (message.isSuccess()) {
								setResult(Activity.RESULT_OK);
								finish();
							} else {
								Toast.makeText(
										AddAddressActivity.this,
										TextUtils.isEmpty(message.getMessage()) ? "保存失败!请检查网络状态" : message.getMessage(),
										Toast.LENGTH_LONG).show();
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(final Throwable throwable) throws Exception {
							loadingDialog.dismiss();
							Toast.makeText(
									AddAddressActivity.this,
									"保存失败!请检查网络状态",
									Toast.LENGTH_LONG).show();
						}
					});
		}
	}
	
	/**
	 * The checks run in form order (name, phone, region, then detailed address) and stop at the
	 * first gap, so only one toast shows per tap. Every text field is checked after trimming.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(mETPeople.getText().toString().trim())) {
			Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
			return false;
		}
		if (TextUtils.isEmpty(mETPhone.getText().toString().trim())) {
			Toast.makeText(this, "请输入联系电话", Toast.LENGTH_LONG).show();
			return false;
		}
		// clearInfo() leaves an empty array behind, which also means no region is chosen
		if (mSimpleAddressInfo == null || mSimpleAddressInfo.length == 0) {
			Toast.makeText(this, "请选择省市区", Toast.LENGTH_LONG).show();
			return false;
		}
		if (TextUtils.isEmpty(mETAddress.getText().toString().trim())) {
			Toast.makeText(this, "请输入详细地址", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	
	/**
	 * The caller's requestCode comes back in the caller's own onActivityResult, together with
	 * RESULT_OK after a successful save.
	 */
	public static void LAUNCH_EDIT(Activity activity, int requestCode, AddressInfo addressInfo) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		intent.putExtra(KEY_ADDRESS_INFO, addressInfo);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void LAUNCH_ADD(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
}
