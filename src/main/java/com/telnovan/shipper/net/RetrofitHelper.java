/*
 * Creates a Retrofit instance for a given base URL. Every instance it makes runs on one shared
 * OkHttp client that carries a TokenInterceptor. If the shipper.api.url system property is set, it
 * replaces the URL the caller passes.
 */
package com.telnovan.shipper.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {
    private static OkHttpClient mDefaultClient;

    /**
     * System property that points every request at another API server than the one the
     * controllers name, e.g. a stand-in on this machine.
     */
    public static final String API_URL_SETTING = "shipper.api.url";

    private RetrofitHelper() {
    }

    /**
     * Returns the property value when it is set, and namedUrl otherwise. For example, with the
     * property unset, getBaseUrl(u) returns u unchanged.
     */
    public static String getBaseUrl(String namedUrl) {
        return System.getProperty(API_URL_SETTING, namedUrl);
    }

    public static Retrofit getDefaultRetrofit(String baseUrl) {

        // The client is fetched only once and kept here. If some other caller built
        // OkHttpClientHelper's default client first, that existing client comes back and the
        // TokenInterceptor given here is not added.
        if (mDefaultClient == null) {
            mDefaultClient = OkHttpClientHelper.getDefaultOkHttpClient(new TokenInterceptor());
        }

        // A new Retrofit is built on every call. Retrofit tries converters in the order they are
        // added, so scalars handles String and primitive bodies before Gson gets the rest.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mDefaultClient)
                .build();
        return retrofit;
    }
}
