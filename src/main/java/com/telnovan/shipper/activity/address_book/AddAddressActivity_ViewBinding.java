/*
 * Connects AddAddressActivity's four input views and five click targets found under a root view.
 * The region label is both the mTVRegion field and the chooseRegion trigger, and the delete image
 * and the delete label both call clearInfo. The clickable views are kept in fields so that unbind
 * can detach their listeners before clearing the activity's fields. A second unbind throws.
 */
package com.telnovan.shipper.activity.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AddAddressActivity target;
	
	/**
	 * Held only so that unbind can remove the listeners set in the constructor.
	 */
	private View chooseRegionView;
	
	private View chooseFromAddressBookView;
	
	private View clearImageView;
	private View clearLabelView;
	
	private View saveView;
	
	@UiThread
	public AddAddressActivity_ViewBinding(AddAddressActivity target) {
		// Searches the whole activity layout through the window's decor view.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
		super(target, source);
		this.target = target;
		
		target.mETPeople = Utils.findRequiredViewAsType(source, R.id.view_txt_people, "field 'mETPeople'", EditText.class);
		target.mETPhone = Utils.findRequiredViewAsType(source, R.id.view_txt_phone, "field 'mETPhone'", EditText.class);
		// Looked up once as a plain View and then cast, because the same view serves as both a
		// field and a click target. A missing view or a wrong type throws, with the description as
		// the message.
		View viewLblAddress = Utils.findRequiredView(source, R.id.view_lbl_address, "field 'mTVRegion' and method 'chooseRegion'");
		target.mTVRegion = Utils.castView(viewLblAddress, R.id.view_lbl_address, "field 'mTVRegion'", TextView.class);
		chooseRegionView = viewLblAddress;
		// Each listener is debouncing, so a rapid second tap does not run the action again before
		// the first has been handled.
		viewLblAddress.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.chooseRegion();
			}
		});
		target.mETAddress = Utils.findRequiredViewAsType(source, R.id.view_txt_building, "field 'mETAddress'", EditText.class);
		
		View chooseFromAddressBook = Utils.findRequiredView(source, R.id.choose_from_address_book, "method 'chooseFromAddressBook'");
		chooseFromAddressBookView = chooseFromAddressBook;
		chooseFromAddressBook.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.chooseFromAddressBook();
			}
		});
		
		View clearImage = Utils.findRequiredView(source, R.id.view_img_delete, "method 'clearInfo'");
		clearImageView = clearImage;
		clearImage.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clearInfo();
			}
		});
		
		// Both delete views share clearInfo, so each needs its own listener and its own field for
		// unbind.
		View clearLabel = Utils.findRequiredView(source, R.id.view_lbl_delete, "method 'clearInfo'");
		clearLabelView = clearLabel;
		clearLabel.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clearInfo();
			}
		});
		
		View save = Utils.findRequiredView(source, R.id.save, "method 'save'");
		saveView = save;
		save.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.save();
			}
		});
	}
	
	@Override
	public void unbind() {
		AddAddressActivity target = this.target;
		// target is set to null just below, so calling unbind twice reaches this throw.
		if (target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mETPeople = null;
		target.mETPhone = null;
		target.mTVRegion = null;
		target.mETAddress = null;
		
		// The listeners capture target, so they are removed before the references are dropped;
		// after that the views no longer hold onto the activity.
		chooseRegionView.setOnClickListener(null);
		chooseRegionView = null;
		
		chooseFromAddressBookView.setOnClickListener(null);
		chooseFromAddressBookView = null;
		
		clearImageView.setOnClickListener(null);
		clearImageView = null;
		
		clearLabelView.setOnClickListener(null);
		clearLabelView = null;
		
		saveView.setOnClickListener(null);
		saveView = null;
		
		super.unbind();
	}
}
