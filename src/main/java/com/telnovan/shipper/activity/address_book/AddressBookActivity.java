/*
 * Lists the user's saved addresses with pull-to-refresh and keyword search, and launches add and
 * edit screens. In choose mode, tapping a row returns that address to the caller and closes the
 * screen. Every refresh path ends in loadData(): pull-down, the keyboard search action and a
 * successful add or edit all go through it. loadData() fetches the list filtered by mKeyWord and
 * hands the result to the adapter. Row edit and delete buttons use two shared listeners that find
 * their row through the view tag. The delete listener confirms first, then deletes by id and
 * reloads.
 */
package com.telnovan.shipper.activity.address_book;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.AddressController;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends BaseActivity {

    /**
     * Used both as the launch intent extra and as the saved-state key for mIsChoose.
     */
    private static final String KEY_CHOOSE = "choose";
    /**
     * The two request codes let onActivityResult tell an add result from an edit result. Either
     * one triggers a reload.
     */
    private static final int REQUEST_CODE_NEW_ADDRESS = 100;
    private static final int REQUEST_CODE_EDIT_ADDRESS = 200;
    public static final String KEY_DATA = "data";

    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;

    @BindView(R.id.list)
    ListView mListView;

    @BindView(R.id.search)
    EditText mETSearch;

    private AddressAdapter mAdapter;
    /**
     * True only when launched through LAUNCH_FOR_RESULT. It switches the title and makes row taps
     * return a result.
     */
    private boolean mIsChoose = false;
    /**
     * Trimmed search text sent with every fetch. The empty default is passed as it is.
     */
    private String mKeyWord = "";

    /**
     * Holds the in-flight list request so a newer load or onDestroy can cancel it.
     */
    private Disposable mDisposable;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Reads the intent extra only while the flag is still false, so a true value set earlier
        // is kept.
        if (!mIsChoose) {
            mIsChoose = getIntent().getBooleanExtra(KEY_CHOOSE, false);
        }
        // Posting defers the first refresh to a later main-thread message instead of starting it
        // inside init. The refresh reaches loadData() through onRefreshBegin.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new AddressAdapter();
        mListView.setAdapter(mAdapter);

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull gesture only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘回车事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank query becomes "" after trim and is still searched.
                    mKeyWord = mETSearch.getText().toString().trim();
                    // Starting the refresh animation also runs loadData() with the new keyword,
                    // through the refresh handler.
                    mPtr.autoRefresh();
                    // Returning true consumes the search action; other editor actions pass
                    // through.
                    return true;
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside choose mode a row tap does nothing.
                if (mIsChoose) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_DATA, mAdapter.getItem(position));
                    AddressBookActivity.this.setResult(RESULT_OK, intent);
                    AddressBookActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);

        // Restores the mode flag so the title and row taps keep their behaviour after recreation.
        mIsChoose = savedInstanceState.getBoolean(KEY_CHOOSE);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);

        outState.putBoolean(KEY_CHOOSE, mIsChoose);
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_address_book_v2;
    }

    @OnClick(R.id.view_bottom_button_root)
    public void gotoNewAddress() {
        AddAddressActivity.LAUNCH_ADD(AddressBookActivity.this, REQUEST_CODE_NEW_ADDRESS);
    }

    /**
     * Reads the address a choose-mode result placed under KEY_DATA. It returns null when that
     * extra is absent. The intent itself must be non-null, since hasExtra is called on it.
     */
    public static AddressInfo PARSE_ADDRESS_INFO_DATA(Intent data) {
        if (data.hasExtra(KEY_DATA)) {
            return data.getParcelableExtra(KEY_DATA);
        }
        return null;
    }

    @Override
    protected String getInitTitle() {
        return getString(mIsChoose ? R.string.please_choose_an_address
                : R.string.common_address_book);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unknown results skip the reload. A successful add or edit refetches
        // directly, without the pull animation.
        if ((requestCode == REQUEST_CODE_NEW_ADDRESS
                || requestCode == REQUEST_CODE_EDIT_ADDRESS) && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from touching the adapter, views or Toasts after the
        // screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void loadData() {
        // Cancels a request still running, so an older response cannot overwrite the list after
        // the keyword changes.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // The fetch runs on a new thread and its callbacks run on the main thread, where the
        // adapter and views can be touched.
        mDisposable = AddressController.getInstance().searchAddressList(mKeyWord)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<AddressInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<AddressInfo>> message) throws Exception {
                        if (message.isSuccess()) {
                            // Replaces the adapter's list with the returned one, then redraws the
                            // rows.
                            mAdapter.setList(message.getObject());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Shows the server's message when it is non-empty; otherwise shows a
                            // fixed network-failure text.
                            Toast.makeText(AddressBookActivity.this, TextUtils.isEmpty(message
                                    .getMessage()) ? "获取地址簿数据失败!请检查网络状态" : message.getMessage(), Toast
                                    .LENGTH_LONG).show();
                        }
                        // Both the success and error callbacks end the refresh, so the pull header
                        // never stays spinning.
                        mPtr.refreshComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPtr.refreshComplete();
                        Toast.makeText(AddressBookActivity.this, "获取地址簿数据失败!请检查网络状态", Toast
                                .LENGTH_LONG).show();
                    }
                });
    }

    private View.OnClickListener mAddressEditListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The edit button's tag holds the row position, set in getView, which is turned back
            // into the AddressInfo to edit.
            AddAddressActivity.LAUNCH_EDIT(AddressBookActivity.this, REQUEST_CODE_EDIT_ADDRESS,
                    mAdapter.getItem((Integer) v.getTag()));
        }
    };

    private View.OnClickListener mAddressDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Nothing is deleted until the user confirms. The negative button only dismisses.
            getConfirmDialog("删除地址", "确认删除此地址吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                    // The loading dialog blocks the screen until the delete call finishes, and
                    // both callbacks dismiss it.
                    final Dialog loadingDialog = getLoadingDialog("删除地址", "正在删除地址");
                    loadingDialog.show();
                    AddressController.getInstance()
                            .deleteAddress((Integer) v.getTag())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ControllerMessage>() {
                                @Override
                                public void accept(ControllerMessage message) throws Exception {
                                    loadingDialog.dismiss();
                                    if (message.isSuccess()) {
                                        Toast.makeText(AddressBookActivity.this, "删除成功!", Toast
                                                .LENGTH_LONG).show();
                                        // Reloads so the deleted row disappears. This goes through
                                        // loadData(), which also cancels any list fetch still
                                        // running.
                                        loadData();
                                    } else {
                                        Toast.makeText(AddressBookActivity.this, TextUtils
                                                .isEmpty(message.getMessage()) ? "删除失败!请检查网络状态" : message
                                                .getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    loadingDialog.dismiss();
                                    Toast.makeText(AddressBookActivity.this, "删除失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    };

    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        // Only this launcher turns on choose mode; LAUNCH leaves it false.
        intent.putExtra(KEY_CHOOSE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void LAUNCH(Activity activity) {
        activity.startActivity(new Intent(activity, AddressBookActivity.class));
    }


    /**
     * Adapter over the current address list. It starts with an empty list, so the ListView shows
     * no rows before the first successful load.
     */
    public class AddressAdapter extends BaseAdapter {

        private List<AddressInfo> mList = new ArrayList<>();

        /**
         * Keeps the given list reference as it is. Callers must follow up with
         * notifyDataSetChanged().
         */
        public void setList(List<AddressInfo> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public AddressInfo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position. Code that needs the address id reads it from
            // AddressInfo instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse. Its holder is stored in
            // the tag, so recycled rows skip the lookups.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_address_book_v2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AddressInfo addressInfo = getItem(position);
            holder.name.setText(addressInfo.getRealName());
            holder.phone_number.setText(addressInfo.getTelphone());
            holder.desc.setText(addressInfo.getAddressDetail());
            // Tags are reset on every bind because recycled rows keep their old position and id.
            // For example, a row reused for position 3 must carry 3, not the position it held
            // before.
            holder.edit.setTag(position);
            // One shared listener serves every edit button and uses the tag to find the row.
            holder.edit.setOnClickListener(mAddressEditListener);
            holder.delete.setTag(addressInfo.getId());
            holder.delete.setOnClickListener(mAddressDeleteListener);

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.phone_number)
            TextView phone_number;
            @BindView(R.id.desc)
            TextView desc;
            @BindView(R.id.view_img_edit)
            View edit;
            @BindView(R.id.view_img_delete)
            View delete;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
