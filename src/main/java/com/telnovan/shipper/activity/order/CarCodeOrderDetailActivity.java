/*
 * Shows an order that is picked up with a car code: the carrier contact, the remark and a
 * transport timeline, plus a button that confirms the pickup with the server. bindData fills the
 * fields from an OrderDetail and builds the timeline; toggleTransitDetail switches between a
 * timeline collapsed to two entries and the full list, rebuilding it each time. checkCarCode asks
 * for confirmation, then runs OrderController.checkCarCode on a new thread and handles the answer
 * on the main thread. On success it posts PickUpCarEvent on EventBus and closes the screen. The
 * pending request is held in mCheckCarCodeDisposable so onDestroy can dispose it, which also
 * dismisses its loading dialog.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.PickUpCarEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarCodeOrderDetailActivity extends BaseCommonOrderDetailActivity {

    @BindView(R.id.lbl_carrier_contact)
    TextView mTVCarrierContact;

    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;

    @BindView(R.id.layout_transit_information)
    LinearLayout mLLTransitInfo;

    @BindView(R.id.view_img_gather_detail_transit_information)
    ImageView mIVGatherTransitDetail;

    @BindView(R.id.view_lbl_gather_detail_transit_information)
    TextView mTVGatherTransitDetail;

    /**
     * Number dialled by dialCarrierPhone; it stays null until bindData has run.
     */
    private String mCarrierPhone;

    /**
     * True means the timeline is collapsed to at most two entries. It starts false, so the full
     * list is shown first.
     */
    private boolean mIsDetailGather = false;

    /**
     * The pickup confirmation still running, dropped with its loading dialog when the screen goes.
     */
    private Disposable mCheckCarCodeDisposable;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_car_code_order_detail;
    }

    @Override
    protected void bindData(OrderDetail detail) {
        super.bindData(detail);
        mTVCarrierContact.setText(detail.carrierUserName);
        mCarrierPhone = detail.carrierPhone;

        // An empty remark shows placeholder text in grey instead of a blank line, and a real
        // remark is shown in black.
        mTVRemark.setText(TextUtils.isEmpty(detail.remark) ? "无备注" : detail.remark);
        mTVRemark.setTextColor(TextUtils.isEmpty(detail.remark) ?
                Color.GRAY : Color.BLACK);
        // Rebuilds the timeline from mOrderDetail rather than from the detail parameter, so that
        // field must already hold the order.
        refreshTransitDetail();
    }

    @OnClick({R.id.view_img_carrier_contact, R.id.lbl_carrier_contact})
    public void dialCarrierPhone() {
        Phone.DIAL(this, mCarrierPhone);
    }

    @OnClick(R.id.view_background_gather_detail_transit_information)
    public void toggleTransitDetail() {
        // After flipping the flag, the icon and label describe the next action: when collapsed,
        // they show the down arrow and the expand text.
        mIsDetailGather = !mIsDetailGather;
        mIVGatherTransitDetail.setImageResource(!mIsDetailGather ?
                R.drawable.ic_up_extension_number_green : R.drawable.ic_down_extension_number_green);
        mTVGatherTransitDetail.setText(!mIsDetailGather ? R.string.gather_detail : R.string.expansion_details);
        refreshTransitDetail();
    }

    private void refreshTransitDetail() {
        // All rows are cleared first, so each call rebuilds the list rather than appending to it.
        mLLTransitInfo.removeAllViews();
        // The row count is two when collapsed and at least two entries exist, otherwise all
        // entries; for example, five entries give 2 collapsed and 5 expanded, and one entry gives
        // 1 either way.
        for (int i = 0, size = mIsDetailGather && mOrderDetail.bTransportInfoVos.size() >= 2 ?
                2 : mOrderDetail.bTransportInfoVos.size(); i < size; i++) {
            OrderDetail.TransportInfoVos bTransportInfo = mOrderDetail.bTransportInfoVos.get(i);
            // stateTime must hold a date and a time separated by a space, or index 1 of the split
            // throws. Row 0 is highlighted in the primary colour with black text, and later rows
            // are grey. For state 30 the description is built from the logistics list instead of
            // the description field.
            mLLTransitInfo.addView(createTransitDetailItem(bTransportInfo.stateTime.split(" ")[0],
                    bTransportInfo.stateTime.split(" ")[1], i == 0,
                    bTransportInfo.stateTag, i == 0 ?
                            getResources().getColor(R.color.colorPrimary) :
                            Color.parseColor("#99989a"),
                    bTransportInfo.state == 30 ?
                            getDescFromLogistic(bTransportInfo.logistics) :
                            bTransportInfo.description,
                    i == 0 ?
                            Color.parseColor("#000000") :
                            Color.parseColor("#99989a")));
        }
    }

    private String getDescFromLogistic(List<OrderDetail.TransportInfoVos.Logistic> logistics) {
        // A null or empty list yields a fixed no-information text instead of an empty description.
        if (logistics == null || logistics.size() == 0) return "暂无运输信息";
        String desc = "";
        for (OrderDetail.TransportInfoVos.Logistic logistic : logistics) {
            // Each stop adds a line "[address] reportTime", so two stops give two lines, each
            // ending in a newline.
            desc += "[" + logistic.address + "] " + logistic.reportTime + "\n";
        }
        return desc;
    }

    private View createTransitDetailItem(String date, String time, boolean first, String title, int titleColor, String desc, int descColor) {
        View view = getLayoutInflater().inflate(R.layout.item_transportation_info, null);
        ((TextView) view.findViewById(R.id.date)).setText(date);
        ((TextView) view.findViewById(R.id.time)).setText(time);

        // The first row gets the big dot and the others get the small dot; INVISIBLE rather than
        // GONE keeps the column width the same in every row.
        view.findViewById(R.id.big_dot).setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) view.findViewById(R.id.big_dot)).setImageResource(mOrderDetail.state == OrderController.STATUS_CANCELED ?
                R.drawable.red_dot : R.drawable.green_dot);
        view.findViewById(R.id.small_dot).setVisibility(!first ? View.VISIBLE : View.INVISIBLE);

        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.title)).setTextColor(titleColor);
        ((TextView) view.findViewById(R.id.desc)).setText(desc);
        ((TextView) view.findViewById(R.id.desc)).setTextColor(descColor);
        return view;
    }

    @OnClick(R.id.check_car_code)
    public void checkCarCode() {
        // A confirmation dialog runs first; only its positive button sends the pickup request.
        getConfirmDialog("确认提车", "是否确认提车?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation dialog is closed before the loading dialog is shown, so
                        // the two never overlap.
                        dialog.dismiss();

                        final Dialog loading = getLoadingDialog("确认提车", "正在进行确认");
                        loading.show();

                        // The request sends the order number, the pickup code and the car-code
                        // pickup type. It runs on a new thread, and its callbacks run on the main
                        // thread because they touch views and show toasts.
                        mCheckCarCodeDisposable = OrderController.getInstance()
                                .checkCarCode(mOrderDetail.orderNumber, mOrderDetail.pickUpCarCode, OrderController.TYPE_CAR_CODE_PICK_UP)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnDispose(loading::dismiss)
                                .subscribe(new Consumer<ControllerMessage>() {
                                    @Override
                                    public void accept(ControllerMessage message) throws Exception {
                                        loading.dismiss();
                                        // On success, other screens are notified through EventBus
                                        // and this one closes. On failure, the server message is
                                        // shown, or a network hint if that message is empty.
                                        if (message.isSuccess()) {
                                            Toast.makeText(CarCodeOrderDetailActivity.this, "提车成功",
                                                    Toast.LENGTH_LONG).show();
                                            EventBus.getDefault().post(new PickUpCarEvent());
                                            finish();
                                        } else {
                                            Toast.makeText(CarCodeOrderDetailActivity.this,
                                                    TextUtils.isEmpty(message.getMessage()) ?
                                                            "确认提车失败!请检查网络状态" : message.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Errors such as network failures also close the loading
                                        // dialog and show the same network hint.
                                        loading.dismiss();
                                        Toast.makeText(CarCodeOrderDetailActivity.this,
                                                "确认提车失败!请检查网络状态", Toast.LENGTH_LONG).show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if no pickup was ever confirmed, hence the check.
        if (mCheckCarCodeDisposable != null) {
            mCheckCarCodeDisposable.dispose();
        }
    }

    /**
     * The order number travels under KEY_ORDER_NUMBER, a key defined in the base class.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, CarCodeOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
