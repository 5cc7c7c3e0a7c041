package com.telnovan.shipper;

import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.stub.server.Accounts;
import com.telnovan.shipper.stub.server.ApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One API stand-in for the whole test run; the app's API setting points at it before any
 * controller builds its service.
 */
public final class StandIn {

    private static ApiServer server;

    private static int phones;

    private StandIn() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(RetrofitHelper.API_URL_SETTING, server.baseUrl());
        }
        return server;
    }

    /** The phone number of a new account whose password is "secret1". */
    public static String registered() {
        String phone = newPhone();
        server().accounts.register(phone, "secret1");
        return phone;
    }

    /** A new account (see registered()), logged in through the app's LoginController. */
    public static Accounts.Account loggedIn() {
        String phone = registered();
        LoginController.getInstance().accountLogin(phone, "secret1").blockingFirst();
        return server().accounts.byPhone(phone);
    }

    /** A phone number no other test uses. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++phones);
    }
}
