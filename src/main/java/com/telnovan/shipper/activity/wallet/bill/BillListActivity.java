/*
 * Lists the user's wallet transactions page by page, ten at a time. Pull-to-refresh and the
 * load-more footer both call loadData. loadData fetches page 1 or the page after mCurrentIndex on
 * a new thread, then, on the main thread, replaces or extends mTransactionList and tells
 * BillAdapter to redraw. mDisposable holds the request in flight and is cleared when it finishes,
 * which is how loadData tells whether a load is running; onDestroy disposes it. Tapping a row
 * opens BillDetailActivity for that transaction.
 */
package com.telnovan.shipper.activity.wallet.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.Transaction;
import com.telnovan.shipper.controller.WalletController;
import com.telnovan.shipper.utils.Phone;
import com.telnovan.shipper.view.ptr.LoadMoreContainer;
import com.telnovan.shipper.view.ptr.LoadMoreListViewContainer;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity {
    /**
     * A page that returns exactly this many items is taken as a sign that more may follow.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;

    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;

    @BindView(R.id.list)
    public ListView mListView;

    private BillAdapter mBillAdapter;

    private Disposable mDisposable;

    /**
     * Last page number loaded. It is 1-based and reset to 1 by every successful refresh.
     */
    private int mCurrentIndex = 1;

    /**
     * Backs BillAdapter. A refresh swaps in the returned list, and load-more appends to it.
     */
    private List<Transaction> mTransactionList = new ArrayList<>();

    @Override
    protected String getInitTitle() {
        return getString(R.string.bill_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBillAdapter = new BillAdapter();
        mListView.setAdapter(mBillAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillDetailActivity.LAUNCH(BillListActivity.this, mBillAdapter.getItem(position).transactionId);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
        // The footer starts in the empty, no-more state with auto load off, so nothing loads
        // before the first refresh sets it from the size of the first page.
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        mLoadMore.setLoadMoreHandler((LoadMoreContainer container) -> loadData(false));

        // autoRefresh is posted to the view's queue rather than called during init. It triggers
        // onRefreshBegin and so the first page load.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending request keeps its callbacks from touching the views of the
        // destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void loadData(final boolean isRefresh) {
        // A load-more during a running refresh is dropped: the refresh's page 1 replaces the list
        // and ends the footer's loading.
        if (!isRefresh && mDisposable != null && mPtr.isRefreshing()) {
            return;
        }
        // Any other pending request is cancelled, so only the newest request can update the list.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // A refresh always asks for page 1, and load-more asks for the next page. For example,
        // after pages 1 and 2 have loaded, mCurrentIndex is 2 and page 3 is requested.
        mDisposable = WalletController.getInstance().getPagedMyTransaction(isRefresh? 1 : mCurrentIndex + 1,
                PAGE_SIZE)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<List<Transaction>>>() {
                    @Override
                    public void accept(ControllerMessage<List<Transaction>> listControllerMessage) throws Exception {
                        if (listControllerMessage.isSuccess()) {
                            if (isRefresh) {
                                // The returned list object itself becomes the backing list, so
                                // later load-more calls append to it.
                                mTransactionList = listControllerMessage.getObject();
                            } else {
                                mTransactionList.addAll(listControllerMessage.getObject());
                            }
                            mBillAdapter.notifyDataSetChanged();

                            if (isRefresh) {
                                mPtr.refreshComplete();
                                // mCurrentIndex moves only after a successful load, so a failed
                                // load-more retries the same page.
                                mCurrentIndex = 1;
                                if (mTransactionList.size() > 0) {
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // A full page turns auto load-more on. The only thing here that turns
                            // it back off is a failed refresh.
                            if (listControllerMessage.getObject().size() == PAGE_SIZE) {
                                mLoadMore.setAutoLoadMore(true);
                            }
                            // The first argument says whether the page was empty, the second
                            // whether more may follow. So 10 items give (false, true), 4 items
                            // give (false, false), and none give (true, false).
                            mLoadMore.loadMoreFinish(listControllerMessage.getObject().isEmpty(),
                                    listControllerMessage.getObject().size() == PAGE_SIZE);

                        } else {
                            // A failed refresh puts the footer back into the idle state set in
                            // init. A failed load-more leaves the footer ready for another try.
                            if (isRefresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            Toast.makeText(BillListActivity.this, TextUtils.isEmpty(listControllerMessage.getMessage())?
                                    "获取流水信息失败!" : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Setting the field to null marks that no request is running, which the
                        // check at the top of loadData relies on.
                        mDisposable = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(BillListActivity.this, "获取流水信息失败!", Toast.LENGTH_LONG).show();

                        if (isRefresh) {
                            mPtr.refreshComplete();
                            mLoadMore.setAutoLoadMore(false);
                            mLoadMore.loadMoreFinish(true, false);
                            mLoadMore.setShowLoadingForFirstPage(false);
                        } else {
                            mLoadMore.loadMoreFinish(false, true);
                        }

                        // The field is also cleared on errors, so a later load-more is not
                        // mistaken for one that overlaps a refresh.
                        mDisposable = null;
                    }
                });
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phone.DIAL(BillListActivity.this, "021-00000000");
            }
        };
    }

    @Override
    protected String getTitleButtonText() {
        return "联系客服";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_bill_list_v2;
    }

    /**
     * Reads the activity's current mTransactionList on every call, so after the list is reassigned
     * on refresh only notifyDataSetChanged is needed.
     */
    class BillAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTransactionList.size();
        }

        @Override
        public Transaction getItem(int position) {
            return mTransactionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the click handler looks up the Transaction by position
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows reuse the holder stored in their tag, so the views are bound once per
            // row view.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_transaction_v2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Transaction transaction = getItem(position);

            holder.kind.setText(transaction.tradeDescription);
            holder.desc.setText(transaction.getPayKind());
            holder.date.setText(transaction.transactionDate);
            holder.amount.setText(getText(transaction));
            holder.amount.setTextColor(getTextColor(transaction));

            return convertView;
        }

        private String getText(Transaction transaction) {
            // incomeExpendType 1 gets '+' and any other value gets '-'. For example, type 2 with
            // dealAmount 30 shows '-30'.
            return (transaction.incomeExpendType == 1? "+" : "-") + transaction.dealAmount;
        }

        @ColorInt
        private int getTextColor(Transaction transaction) {
            // Income uses the primary colour and every other type uses black.
            return transaction.incomeExpendType == 1? getResources().getColor(R.color.colorPrimary) : Color.BLACK;
        }

        class ViewHolder {
            @BindView(R.id.pay_kind)
            TextView kind;

            @BindView(R.id.pay_desc)
            TextView desc;

            @BindView(R.id.date)
            TextView date;

            @BindView(R.id.amount)
            TextView amount;

            ViewHolder(View root) {
                ButterKnife.bind(this, root);
            }
        }
    }
}
