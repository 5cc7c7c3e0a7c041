/*
 * Shows messages in two pull-to-refresh, paged lists, one for order messages and one for system
 * messages, with a tab row that picks which list is visible. Each list has its own adapter,
 * request handle and page counter. loadData and loadDataSystem fetch ten items a page: a refresh
 * replaces the rows and a load-more appends them, and then both update the header and footer
 * state. Tapping a row marks it read locally and on the server, then opens either an order screen
 * or a web page. The title button marks the current tab's messages read, and onDestroy disposes
 * both requests.
 */
package com.telnovan.shipper.activity.message;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.WebActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.application.App;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.MessageInfo;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.MessageController;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.NotificationUtils;
import com.telnovan.shipper.utils.OrderUtils;
import com.telnovan.shipper.view.dialog.MessageAllRead;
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

public class MessageListActivity extends BaseActivity {
    /**
     * mCurrentType holds one of these two values. It decides which list is shown, which tab is
     * highlighted and which kind of message the title button marks read.
     */
    private static final int TYPE_ORDER_INFO = 0;
    private static final int TYPE_SYSTEM_INFO = 1;

    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.ptr_sys)
    public PtrClassicFrameLayout mPtrSys;
    @BindView(R.id.list)
    public ListView mListView;
    @BindView(R.id.list_sys)
    public ListView mListViewSys;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.load_more_sys)
    public LoadMoreListViewContainer mLoadMoreSys;
    @BindView(R.id.view_root_open_permission)
    public View mVRootOpenPermission;
    @BindView(R.id.img_order_info)
    public ImageView mIVOrderInfo;
    @BindView(R.id.lbl_order_info)
    public TextView mTVOrderInfo;
    @BindView(R.id.img_system_info)
    public ImageView mIVSystemInfo;
    @BindView(R.id.lbl_system_info)
    public TextView mTVSystemInfo;

    /**
     * The order list's in-flight request. A refresh disposes it first, so a stale page cannot
     * land after a newer one.
     */
    private Disposable mDisposable;
    /**
     * Same role as mDisposable, for the system list.
     */
    private Disposable mDisposableSys;
    /**
     * Passed as the keyword argument of both page requests.
     */
    private String mKeyWord = "";

    /**
     * Last page loaded into the order list, counted from 1. A refresh resets it to 1 and each
     * successful load-more adds 1. For example, after a refresh a load-more asks for page 2 and,
     * on success, sets this to 2. A failed load-more leaves it unchanged, so the retry asks for
     * the same page.
     */
    private int mCurrentIndex = 1;
    /**
     * Same counter for the system list, updated only by loadDataSystem.
     */
    private int mCurrentIndexSys = 1;
    /**
     * The screen starts on the order tab.
     */
    private int mCurrentType = TYPE_ORDER_INFO;

    private MessageAdapter mMessageAdapter;
    private MessageAdapter mMessageAdapterSys;

    @Override
    protected String getInitTitle() {
        return getString(R.string.message_list);
    }

    /**
     * Both lists are wired the same way: an adapter, a row click handler, a pull handler that
     * calls the loader with refresh=true, and a footer that calls it with refresh=false.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMessageAdapter = new MessageAdapter();
        mMessageAdapterSys = new MessageAdapter();
        mListView.setAdapter(mMessageAdapter);
        mListViewSys.setAdapter(mMessageAdapterSys);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked read locally before the server call, so it redraws at once
                // without waiting for a reply.
                MessageInfo item = mMessageAdapter.getItem(position);
                item.isRead = true;
                setMessageToRead(item.id);
                mMessageAdapter.notifyDataSetChanged();
                // Only messages tied to an order open a screen. The order detail is fetched first
                // because the destination is chosen from its pay status and state.
                if (!TextUtils.isEmpty(item.orderNumber)) {
                    Dialog dialog = getLoadingDialog("订单信息", "正在获取订单信息");
                    dialog.show();
                    new SimpleRequest<OrderDetail>()
                            .request(MessageListActivity.this,
                                    OrderController.getInstance().getOrderDetail(item.orderNumber),
                                    "获取订单信息失败!",
                                    dialog,
                                    new SimpleRequest.Executor<OrderDetail>() {
                                        @Override
                                        public void execute(OrderDetail data) {
                                            OrderUtils.GO_TO_ORDER_DETAIL(MessageListActivity.this, data.payStatus, data.state, data.orderNumber);
                                        }
                                    });
                }
            }
        });
        mListViewSys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageInfo item = mMessageAdapterSys.getItem(position);
                item.isRead = true;
                setMessageToRead(item.id);
                mMessageAdapterSys.notifyDataSetChanged();
                // A system message always opens in a web view, addressed by the message id.
                WebActivity.LAUNCH(MessageListActivity.this, "系统消息", "https://api.msg-service.example:9000/message.html?id=" + item.id);
            }
        });
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list itself is scrolled to its top. The
                // list view is checked, not the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
        mPtrSys.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDataSystem(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListViewSys, header);
            }
        });
        // The footer starts with auto load off and in the "empty, no more" state, so it offers
        // nothing until the first page's reply sets it from the page size.
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        mLoadMore.setLoadMoreHandler((frame) -> loadData(false));
        mLoadMoreSys.useDefaultFooter();
        mLoadMoreSys.setAutoLoadMore(false);
        mLoadMoreSys.loadMoreFinish(true, false);
        mLoadMoreSys.setShowLoadingForFirstPage(false);
        mLoadMoreSys.setLoadMoreHandler((frame) -> loadDataSystem(false));
        // autoRefresh is posted so that it runs after layout. Both lists load their first page at
        // start, even though only one is visible.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });
        mPtrSys.post(new Runnable() {
            @Override
            public void run() {
                mPtrSys.autoRefresh();
            }
        });
        // The banner offering to turn on notifications is made visible only when notifications are
        // off.
        if (!NotificationUtils.IS_NOTIFICATION_ENABLE(App.app)) {
            mVRootOpenPermission.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.click_area_order_info)
    public void clickOrderInfo() {
        // Switching tabs only restyles the tab row and swaps which list is visible. Nothing is
        // reloaded, so each list keeps the pages it already has.
        mCurrentType = TYPE_ORDER_INFO;
        refreshMessageType();
        refreshMessageList();
    }

    @OnClick(R.id.click_area_system_info)
    public void clickSystemInfo() {
        mCurrentType = TYPE_SYSTEM_INFO;
        refreshMessageType();
        refreshMessageList();
    }

    @OnClick(R.id.open_permission)
    public void clickOpenPermission() {
        NotificationUtils.REQUEST_NOTIFY(this);
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getLoadingDialog("全部已读", "正在设置消息全部已读");
                dialog.show();
                // 1 marks order messages as read, 2 marks system messages as read
                new SimpleRequest<Object>()
                        .request(MessageListActivity.this,
                                MessageController.getInstance().setAllRead(mCurrentType == TYPE_ORDER_INFO ? 1 : 2),
                                "设置全部已读失败!",
                                dialog,
                                new SimpleRequest.Executor<Object>() {
                                    @Override
                                    public void execute(Object s) {
                                        // On success, the rows already loaded are flagged read and
                                        // redrawn, with no reload from the server.
                                        if (mCurrentType == TYPE_ORDER_INFO) {
                                            mMessageAdapter.setAllRead();
                                        } else {
                                            mMessageAdapterSys.setAllRead();
                                        }
                                        new MessageAllRead(MessageListActivity.this).show();
                                    }
                                });
            }
        };
    }

    /**
     * No failure text and no executor are passed, so nothing here reacts to the reply. The caller
     * has already set the local read flag before this request starts.
     */
    private void setMessageToRead(long id) {
        new SimpleRequest<String>()
                .request(this, MessageController.getInstance().setMessageToRead(id), null);
    }

    /**
     * Colors the selected tab's icon and label as active and the other tab's as inactive. Each
     * check compares against mCurrentType alone.
     */
    private void refreshMessageType() {
        mIVOrderInfo.setImageResource(mCurrentType == TYPE_ORDER_INFO ? R.drawable.ic_new_msg_green : R.drawable.ic_new_msg_black);
        mTVOrderInfo.setTextColor(Color.parseColor(mCurrentType == TYPE_ORDER_INFO ? "#2eb2a6" : "#333333"));
        mIVSystemInfo.setImageResource(mCurrentType == TYPE_SYSTEM_INFO ? R.drawable.ic_new_chat_green_msg_list : R.drawable.ic_new_chat_black);
        mTVSystemInfo.setTextColor(Color.parseColor(mCurrentType == TYPE_SYSTEM_INFO ? "#2eb2a6" : "#333333"));
    }

    /**
     * Only the selected tab's list container is shown; the other is set to GONE, so it takes no
     * space.
     */
    private void refreshMessageList() {
        mPtr.setVisibility(mCurrentType == TYPE_ORDER_INFO ? View.VISIBLE : View.GONE);
        mPtrSys.setVisibility(mCurrentType == TYPE_SYSTEM_INFO ? View.VISIBLE : View.GONE);
    }

    /**
     * With refresh=true this asks for page 1 and replaces the adapter's rows. With refresh=false
     * it asks for mCurrentIndex + 1 and appends. Replies are observed on the main thread because
     * every branch touches views.
     */
    private void loadData(final boolean refresh) {
        // A refresh cancels any earlier request. A load-more that finds a request running finds
        // a refresh (the footer starts no load-more before loadMoreFinish) and leaves it alone:
        // the refresh's page 1 replaces the list, and its reply ends the header and the footer.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            if (!refresh) {
                return;
            }
            mDisposable.dispose();
        }
        mDisposable = MessageController.getInstance()
                .getPagedOrderInfoMessageList(mKeyWord, refresh ? 1 : mCurrentIndex + 1, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ControllerMessage<List<MessageInfo>>>() {
                            @Override
                            public void accept(ControllerMessage<List<MessageInfo>> data) throws Exception {
                                if (data.isSuccess()) {
                                    if (refresh) {
                                        mMessageAdapter.setList(data.getObject());
                                    } else {
                                        mMessageAdapter.appendList(data.getObject());
                                    }
                                    mMessageAdapter.notifyDataSetChanged();
                                    if (refresh) {
                                        mPtr.refreshComplete();
                                        mCurrentIndex = 1;
                                        // The list jumps back to the first row only when there is
                                        // one.
                                        if (mMessageAdapter.getCount() > 0) {
                                            mListView.setSelection(0);
                                        }
                                    } else {
                                        mCurrentIndex++;
                                    }
                                    // A full page of 10 means more may exist, so auto load-more is
                                    // switched on and the footer is told there is more. For
                                    // example, 10 items gives loadMoreFinish(false, true), 4 items
                                    // gives (false, false), and 0 items gives (true, false).
                                    if (data.getObject().size() == 10) {
                                        mLoadMore.setAutoLoadMore(true);
                                    }
                                    mLoadMore.loadMoreFinish(data.getObject().isEmpty(), data.getObject().size() == 10);
                                } else {
                                    // A failed refresh puts the footer back in its starting idle
                                    // state, as set in init. A failed load-more reports "more
                                    // available" so the footer can offer the same page again.
                                    if (refresh) {
                                        mPtr.refreshComplete();
                                        mLoadMore.setAutoLoadMore(false);
                                        mLoadMore.loadMoreFinish(true, false);
                                        mLoadMore.setShowLoadingForFirstPage(false);
                                    } else {
                                        mLoadMore.loadMoreFinish(false, true);
                                    }
                                    Toast.makeText(MessageListActivity.this, TextUtils.isEmpty(data.getMessage()) ? "获取消息信息失败!" : data.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                // Network or parsing errors end the same way as a failed reply,
                                // but always with the fixed message.
                                Toast.makeText(MessageListActivity.this, "获取消息信息失败!", Toast.LENGTH_LONG).show();
                                if (refresh) {
                                    mPtr.refreshComplete();
                                    mLoadMore.setAutoLoadMore(false);
                                    mLoadMore.loadMoreFinish(true, false);
                                    mLoadMore.setShowLoadingForFirstPage(false);
                                } else {
                                    mLoadMore.loadMoreFinish(false, true);
                                }
                            }
                        }
                );
    }

    /**
     * Mirror of loadData for the system list. It has its own handle, page counter, adapter and
     * containers, so the two lists load independently of each other.
     */
    private void loadDataSystem(final boolean refresh) {
        if (mDisposableSys != null && !mDisposableSys.isDisposed()) {
            if (!refresh) {
                return;
            }
            mDisposableSys.dispose();
        }
        mDisposableSys = MessageController.getInstance()
                .getPagedSystemMessageList(mKeyWord, refresh ? 1 : mCurrentIndexSys + 1, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ControllerMessage<List<MessageInfo>>>() {
                            @Override
                            public void accept(ControllerMessage<List<MessageInfo>> data) throws Exception {
                                if (data.isSuccess()) {
                                    if (refresh) {
                                        mMessageAdapterSys.setList(data.getObject());
                                    } else {
                                        mMessageAdapterSys.appendList(data.getObject());
                                    }
                                    mMessageAdapterSys.notifyDataSetChanged();
                                    if (refresh) {
                                        mPtrSys.refreshComplete();
                                        mCurrentIndexSys = 1;
                                        if (mMessageAdapterSys.getCount() > 0) {
                                            mListViewSys.setSelection(0);
                                        }
                                    } else {
                                        mCurrentIndexSys++;
                                    }
                                    // Same page-size rule as the order list: only a full page of
                                    // 10 switches auto load-more on.
                                    if (data.getObject().size() == 10) {
                                        mLoadMoreSys.setAutoLoadMore(true);
                                    }
                                    mLoadMoreSys.loadMoreFinish(data.getObject().isEmpty(), data.getObject().size() == 10);
                                } else {
                                    if (refresh) {
                                        mPtrSys.refreshComplete();
                                        mLoadMoreSys.setAutoLoadMore(false);
                                        mLoadMoreSys.loadMoreFinish(true, false);
                                        mLoadMoreSys.setShowLoadingForFirstPage(false);
                                    } else {
                                        mLoadMoreSys.loadMoreFinish(false, true);
                                    }
                                    Toast.makeText(MessageListActivity.this, TextUtils.isEmpty(data.getMessage()) ? "获取系统消息信息失败!" : data.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                Toast.makeText(MessageListActivity.this, "获取消息信息失败!", Toast.LENGTH_LONG).show();
                                if (refresh) {
                                    mPtrSys.refreshComplete();
                                    mLoadMoreSys.setAutoLoadMore(false);
                                    mLoadMoreSys.loadMoreFinish(true, false);
                                    mLoadMoreSys.setShowLoadingForFirstPage(false);
                                } else {
                                    mLoadMoreSys.loadMoreFinish(false, true);
                                }
                            }
                        }
                );
    }

    /**
     * Holds one list's MessageInfo rows; each of the two lists gets its own instance.
     */
    class MessageAdapter extends BaseAdapter {
        private List<MessageInfo> mList = new ArrayList<>();

        /**
         * Keeps the given list itself rather than a copy, so later appendList calls add into that
         * same list.
         */
        public void setList(List<MessageInfo> list) {
            mList = list;
        }

        public void appendList(List<MessageInfo> list) {
            // If the list is null, the appended page is dropped.
            if (null != mList) {
                mList.addAll(list);
            }
        }

        /**
         * Marks the rows read and redraws them in one step. setList and appendList do not redraw,
         * so their callers call notifyDataSetChanged.
         */
        public void setAllRead() {
            if (mList != null) {
                for (MessageInfo info : mList) {
                    info.isRead = true;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == mList ? 0 : mList.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            // Returns null only when the list is null. Otherwise an out-of-range position throws
            // from List.get.
            return null == mList ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not stay the same across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v;
            // A new row is inflated only when no recycled one is passed in. The holder is stored
            // as the row's tag so a recycled row reuses its bound views.
            if (null == convertView) {
                v = getLayoutInflater().inflate(R.layout.item_list_message_v2, null);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            MessageInfo data = getItem(position);
            // Exactly one of the read and unread icons is visible for each row.
            holder.read.setVisibility(data.isRead ? View.VISIBLE : View.GONE);
            holder.unread.setVisibility(data.isRead ? View.GONE : View.VISIBLE);
            // Rows with messageType 1 get a larger title and show their content line. Other rows
            // hide the content, but its text and color are still set.
            holder.title.setTextSize(data.messageType == 1 ? 13 : 12);
            // A missing title falls back to a fixed label.
            holder.title.setText(TextUtils.isEmpty(data.messageTitle) ? "订单消息" : data.messageTitle);
            if (data.messageType == 1) {
                holder.title.setTextColor(Color.parseColor(data.isRead ? "#626262" : "#00897D"));
            } else {
                holder.title.setTextColor(data.isRead ? Color.parseColor("#5D5D5D") : getResources().getColor(R.color.colorPrimary));
            }
            holder.content.setVisibility(data.messageType == 1 ? View.VISIBLE : View.GONE);
            holder.content.setText(data.messageContent);
            holder.content.setTextColor(data.isRead ? Color.parseColor("#7B7B7B") : getResources().getColor(R.color.colorPrimary));
            holder.date.setText(data.createTime);
            return v;
        }

        /**
         * The fields are filled by the binding class from the row view passed to the constructor.
         */
        class ViewHolder {
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.img_unread)
            ImageView unread;
            @BindView(R.id.img_read)
            ImageView read;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing both requests keeps late replies from touching views after the screen is gone.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mDisposableSys != null) {
            mDisposableSys.dispose();
        }
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_message_list_v2;
    }

    @Override
    protected String getTitleButtonText() {
        // Label for the title button, whose click is handled by getTitleButtonClickListener.
        return "全部已读";
    }
}
