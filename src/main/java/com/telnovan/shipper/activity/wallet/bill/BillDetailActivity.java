/*
 * Shows one wallet transaction. The overrides give the base detail screen an id read from the
 * intent or saved state, a check that the id is set, the request that fetches the Transaction, and
 * bindData to show it. The kind row also works as a link: when the transaction has an order
 * number, tapping it loads that order and opens its detail screen. Callers open this screen
 * through LAUNCH, which puts the id under KEY_TRANSACTION_ID.
 */
package com.telnovan.shipper.activity.wallet.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseDetailActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.Transaction;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.controller.WalletController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.OrderUtils;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.Observable;

public class BillDetailActivity extends BaseDetailActivity<Transaction> {
    /**
     * Key for both the intent extra and the saved state; LAUNCH writes it, and
     * parseValueFromIntent and the saved-state methods read it.
     */
    public static final String KEY_TRANSACTION_ID = "transaction_id";

    @BindView(R.id.kind)
    TextView mTVKind;

    @BindView(R.id.amount)
    TextView mTVAmount;

    @BindView(R.id.charge_way)
    TextView mTVChargeWay;

    @BindView(R.id.bill_kind)
    TextView mTVBillKind;

    @BindView(R.id.date)
    TextView mTVDate;

    @BindView(R.id.pay_serial)
    TextView mTVPaySerial;

    @BindView(R.id.view_lbl_charge_way)
    TextView mTVChargeWayLabel;

    /**
     * -1 means no id. isValueCorrect rejects it, and parseValueFromIntent falls back to it when
     * the extra is absent.
     */
    private long mId = -1;

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phone.DIAL(BillDetailActivity.this, "021-00000000");
            }
        };
    }

    @Override
    protected void bindData(Transaction detail) {
        // An order number means the entry belongs to an order, so the kind row shows the number
        // with a '>' hint and the label picks between the two order wordings. Without an order
        // number, the entry is treated as a balance top-up or a withdrawal.
        if (!TextUtils.isEmpty(detail.orderNumber)) {
            mTVKind.setText(detail.orderNumber + ">");
            mTVChargeWayLabel.setText(detail.incomeExpendType == 1?"退款方式:":"支付方式:");
        } else {
            mTVKind.setText(detail.incomeExpendType == 1? "余额充值>":"余额提现>");
            mTVChargeWayLabel.setText(detail.incomeExpendType == 1?"充值方式:":"提现方式:");
        }

        // incomeExpendType 1 is treated as income throughout: it gets a plus sign and the primary
        // colour, and any other value gets a minus sign and dark grey. For example, type 1 with
        // dealAmount 50 shows '+50'.
        mTVAmount.setText((detail.incomeExpendType == 1? "+":"-") + detail.dealAmount);
        mTVAmount.setTextColor(detail.incomeExpendType == 1? getResources().getColor(R.color.colorPrimary):Color.parseColor
                ("#333333"));
        mTVChargeWay.setText(detail.tradeChannel);
        mTVBillKind.setText(detail.tradeDescription);
        mTVDate.setText(detail.transactionDate);
        mTVPaySerial.setText(detail.paySerial);
    }

    @Override
    protected boolean checkData(Transaction detail) {
        // Every loaded Transaction is accepted as it is.
        return true;
    }

    @Override
    protected boolean isValueCorrect() {
        return mId != -1;
    }

    @Override
    protected Observable<ControllerMessage<Transaction>> getDataRequest() {
        return WalletController.getInstance().getTransactionDetail(mId);
    }

    @Override
    protected void parseValueFromIntent() {
        mId = getIntent().getLongExtra(KEY_TRANSACTION_ID, -1);
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedState) {
        super.getValueFromSavedInstance(savedState);
        // Restores the id written by putValueToSaveInstance, so a recreated screen loads the same
        // transaction again.
        mId = savedState.getLong(KEY_TRANSACTION_ID);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putLong(KEY_TRANSACTION_ID, mId);
    }

    @Override
    protected String getErrorMessage() {
        return "获取账单详情错误, id为空";
    }

    @Override
    protected String getInitTitle() {
        return "账单详情";
    }

    @OnClick(R.id.kind)
    public void goToOrderDetail() {
        // Entries without an order number, which bindData shows as top-ups or withdrawals, have no
        // order to open, so taps on them are ignored.
        if (TextUtils.isEmpty(mDetail.orderNumber)) {
            return;
        }

        Dialog dialog = getLoadingDialog("订单信息", "正在获取订单信息");
        // SimpleRequest is given the order lookup, a loading dialog and a failure text. The
        // executor receives the loaded OrderDetail, and OrderUtils picks the order screen from its
        // payStatus and state.
        new SimpleRequest<OrderDetail>().request(this, OrderController.getInstance().getOrderDetail(mDetail.orderNumber),
                "获取订单信息失败!", dialog, new SimpleRequest.Executor<OrderDetail>() {
                    @Override
                    public void execute(OrderDetail result) {
                        OrderUtils.GO_TO_ORDER_DETAIL(BillDetailActivity.this, result.payStatus, result.state, result
                                .orderNumber);
                    }
                });
    }

    @Override
    protected String getRequestDataErrorMessage() {
        return "获取账单详情失败!请检查网络状态";
    }

    @Override
    protected String getTitleButtonText() {
        return "联系客服";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_bill_detail_v2;
    }

    /**
     * Static entry point; the id put in the intent here is what parseValueFromIntent reads back.
     */
    public static void LAUNCH(Activity activity, long transactionId) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        intent.putExtra(KEY_TRANSACTION_ID, transactionId);
        activity.startActivity(intent);
    }
}
