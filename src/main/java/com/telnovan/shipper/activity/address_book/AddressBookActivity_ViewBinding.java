package com.telnovan.shipper.activity.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

/**
 * Binds the address book screen's views on top of the base screen's bindings. It fills the
 * pull-to-refresh layout, list and search field from the source view, and routes clicks on the
 * bottom button to gotoNewAddress(). Clicks go through a debouncing listener. unbind() clears the
 * fields and the click listener, then lets the base class clear its own.
 */
public class AddressBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressBookActivity target;

  /**
   * Kept so unbind() can detach the click listener from the button.
   */
  private View viewBottomButtonRoot;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // Without an explicit source view, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    // Base bindings are set up first, before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_bottom_button_root, "method 'gotoNewAddress'");
    viewBottomButtonRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNewAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddressBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw.
    this.target = null;

    target.mPtr = null;
    target.mListView = null;
    target.mETSearch = null;

    viewBottomButtonRoot.setOnClickListener(null);
    viewBottomButtonRoot = null;

    // The base class unbinds last, after this class's fields and listener are cleared.
    super.unbind();
  }
}
