package com.telnovan.shipper.utils;

import android.app.Activity;

import com.telnovan.shipper.activity.order.ToBePaidOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2BiddingOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2CanceledOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2FinishedOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2ReviewOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2ToBeDeliveredOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2ToBePickUpOrderDetailActivity;
import com.telnovan.shipper.controller.OrderController;

public class OrderUtils {

    /**
     * Opens the detail screen the order lists open for an order of this state. An order not yet
     * published and waiting for its advance payment opens the to-be-paid screen.
     */
    public static void GO_TO_ORDER_DETAIL(Activity activity, int payStatus, int state, String orderNumber) {
        switch (state) {
            case OrderController.STATUS_BIDDING:
            case OrderController.STATUS_BIDDING_OVER_TIME:
                V2BiddingOrderDetailActivity.LAUNCH(activity, orderNumber);
                break;
            case OrderController.STATUS_TO_BE_PICKED_UP:
                V2ToBePickUpOrderDetailActivity.LAUNCH(activity, orderNumber);
                break;
            case OrderController.STATUS_FINISHED:
                V2ReviewOrderDetailActivity.LAUNCH(activity, orderNumber);
                break;
            case OrderController.STATUS_EVALUATED:
                V2FinishedOrderDetailActivity.LAUNCH(activity, orderNumber);
                break;
            case OrderController.STATUS_CANCELED:
                V2CanceledOrderDetailActivity.LAUNCH(activity, orderNumber);
                break;
            case OrderController.STATUS_UN_PUBLISH:
                if (payStatus == OrderController.PAY_STATUS_ADVANCE_PENDING_PAYMENT) {
                    ToBePaidOrderDetailActivity.LAUNCH(activity, orderNumber);
                    break;
                }
            default:
                // In transit, and the states no screen takes: that screen tells the user and closes.
                V2ToBeDeliveredOrderDetailActivity.LAUNCH(activity, orderNumber);
        }
    }
}
