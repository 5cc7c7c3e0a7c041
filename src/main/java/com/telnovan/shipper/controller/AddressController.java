/*
 * Wraps the address endpoints for adding, editing, deleting and searching saved addresses, and
 * turns each server reply into a ControllerMessage. One controller and one AddressService proxy
 * are created lazily under a lock on the class and reused for every call. Each public method
 * forwards to the service and maps the reply through SimpleDataHandleFunction, so an expired token
 * posts a logout event and yields a failed message.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.AddressService;

import io.reactivex.Observable;

import java.util.List;

public class AddressController extends BaseController {

    private static AddressController mInstance;

    private static AddressService mService;

    private AddressController() {
    }

    /**
     * Double-checked lazy creation: the outer null check skips the lock once the instance exists,
     * and the inner one stops two threads that both saw null from building two controllers.
     */
    public static AddressController getInstance() {
        if (mInstance == null) {
            synchronized (AddressController.class) {
                if (mInstance == null) {
                    mInstance = new AddressController();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds the Retrofit proxy on first use with the same double check as getInstance; every
     * later call returns the cached proxy.
     */
    protected static AddressService getAddressService() {
        if (mService == null) {
            synchronized (AddressController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(AddressService.class);
                }
            }
        }
        return mService;
    }

    /**
     * Add, edit and delete carry no data the caller needs, so the data is typed as Object and only
     * the success flag and message matter.
     */
    public Observable<ControllerMessage> deleteAddress(int addressId) {
        return getAddressService().deleteAddress(addressId).map(new SimpleDataHandleFunction<Object>());
    }

    public Observable<ControllerMessage> editAddress(AddressInfo addressInfo) {
        return getAddressService().editAddress(addressInfo).map(new SimpleDataHandleFunction<Object>());
    }

    public Observable<ControllerMessage> addAddress(AddressInfo addressInfo) {
        return getAddressService().addAddress(addressInfo).map(new SimpleDataHandleFunction<Object>());
    }

    public Observable<ControllerMessage<List<AddressInfo>>> searchAddressList(String searchToken) {
        return getAddressService().searchAddressList(searchToken).map(new SimpleDataHandleFunction<List<AddressInfo>>());
    }

}
