/*
 * Builds and shares the app's OkHttp client. A static initializer creates one response cache of at
 * most 10 MiB in a "HttpCache" folder under the app cache directory. getBuilder hands out builders
 * that use that cache and 10-second timeouts. getDefaultOkHttpClient builds a single client from
 * such a builder the first time it is called, then returns that same instance to every later
 * caller.
 */
package com.telnovan.shipper.net;

import com.telnovan.shipper.application.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientHelper {
    private static OkHttpClient mOkHttpDefaultClient;
    private static final File cacheDirectory;
    private static final Cache cache;

    static {
        // Runs when the class is first loaded, so App.app must already hold the application at
        // that point or this line throws.
        cacheDirectory = new File(App.app.getApplicationContext().getCacheDir().getAbsolutePath(), "HttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes is the most the cache may hold on disk.
        cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        mOkHttpDefaultClient = null;
    }

    private OkHttpClientHelper() {

    }

    /**
     * Interceptors are added only by the call that builds the client; once it exists, the
     * interceptors passed in later calls are ignored. The second null check inside the lock stops
     * two threads that both saw null from building two clients.
     */
    public static OkHttpClient getDefaultOkHttpClient(Interceptor... interceptors) {
        if (mOkHttpDefaultClient == null) {
            synchronized (OkHttpClientHelper.class) {
                if (mOkHttpDefaultClient == null) {
                    OkHttpClient.Builder builder = getBuilder();
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                    mOkHttpDefaultClient = builder.build();
                }
            }
        }
        return mOkHttpDefaultClient;
    }

    /**
     * Each call returns a new builder, but all of them share the one Cache, so every client built
     * from them reads and writes the same folder.
     */
    public static OkHttpClient.Builder getBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.cache(cache);
        return builder;
    }
}
