/*
 * Sends customer complaints to the server. postComplain packs the order number, a fixed complaint
 * type and the text into one NetMsgPostComplain body and posts it through a lazily built
 * CustomerServiceService proxy. The reply is mapped by SimpleDataHandleFunction, so success needs
 * both a valid token and a successful request. The controller is one shared instance created on
 * first use.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.net.NetMsgPostComplain;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.CustomerServiceService;

import io.reactivex.Observable;

public class CustomerServiceController extends BaseController {

    private static CustomerServiceController mInstance;

    private static CustomerServiceService mService;

    private static final int COMPLAIN_TYPE_MESSAGE = 2;

    private static final int COMPLAIN_TYPE_SUGGEST = 1;

    private CustomerServiceController() {

    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static CustomerServiceController getInstance() {
        if (mInstance == null) {
            synchronized (CustomerServiceController.class) {
                if (mInstance == null) {
                    mInstance = new CustomerServiceController();
                }
            }
        }
        return mInstance;
    }

    protected static CustomerServiceService getCustomerServiceService() {
        if (mService == null) {
            synchronized (CustomerServiceController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(CustomerServiceService.class);
                }
            }
        }
        return mService;
    }

    public Observable<ControllerMessage> postComplain(String orderNumber, String content) {
        // Every complaint is sent as COMPLAIN_TYPE_SUGGEST (1), with the order number in the same
        // message body.
        NetMsgPostComplain complain = new NetMsgPostComplain(orderNumber, COMPLAIN_TYPE_SUGGEST, content);
        // No reply data is expected, so the result is typed Object and callers check only the
        // success flag and message.
        return getCustomerServiceService().postComplain(complain).map(new SimpleDataHandleFunction<Object>());
    }

}
