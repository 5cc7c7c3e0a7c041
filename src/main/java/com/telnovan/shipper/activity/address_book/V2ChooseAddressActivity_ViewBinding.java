/*
 * Finds the activity's hottest-city layout, the province, city, region and search lists and the
 * search box in the window's view tree and stores them in its fields. unbind nulls them and then
 * hands off to the base unbind.
 */
package com.telnovan.shipper.activity.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class V2ChooseAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private V2ChooseAddressActivity target;

  @UiThread
  public V2ChooseAddressActivity_ViewBinding(V2ChooseAddressActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2ChooseAddressActivity_ViewBinding(V2ChooseAddressActivity target, View source) {
    // The base binding runs before these fields are set.
    super(target, source);

    this.target = target;

    target.mFLHottestCity = Utils.findRequiredViewAsType(source, R.id.root_hottest_city, "field 'mFLHottestCity'", FlowLayout.class);
    target.mLVProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mLVProvince'", ListView.class);
    target.mLVCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mLVCity'", ListView.class);
    target.mLVRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mLVRegion'", ListView.class);
    target.mLVSearch = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mLVSearch'", ListView.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    V2ChooseAddressActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLHottestCity = null;
    target.mLVProvince = null;
    target.mLVCity = null;
    target.mLVRegion = null;
    target.mLVSearch = null;
    target.mETSearch = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
