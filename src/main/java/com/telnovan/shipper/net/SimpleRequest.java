/*
 * Subscribes to a request Observable that emits ControllerMessage. The request runs on a new
 * thread, and its result is handled on the Android main thread. Each shorter overload forwards to
 * the seven-argument version, passing null for the parts it leaves out. On a message, the loading
 * dialog is dismissed first. Then exactly one of these runs: mustDo, the success callback, or a
 * toast. Failures take the same route, using the error callback or a toast. The returned
 * Disposable lets the caller cancel the subscription.
 */
package com.telnovan.shipper.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnovan.shipper.bean.ControllerMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SimpleRequest<T> {

    public Disposable request(final Context context, Observable<? extends ControllerMessage> request) {
        // With no errorMessage and no callbacks, both results and failures are dropped without any
        // feedback.
        return request(context, request, null, null, null, null, null);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage> request, final Executor success) {
        return request(context, request, null, null, success, null, null);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage> request, final String errorMessage, final Executor success) {
        return request(context, request, errorMessage, null, success, null, null);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage> request, final String errorMessage, final Dialog loading, final Executor success) {
        return request(context, request, errorMessage, loading, success, null, null);
    }

    public Disposable request(final Context context, Observable<? extends ControllerMessage> request, final String errorMessage, final Dialog loading, final Executor success, final Executor mustDo) {
        return request(context, request, errorMessage, loading, success, mustDo, null);
    }

    public Disposable request(final Context context,
                              Observable<? extends ControllerMessage> request,
                              final String errorMessage,
                              final Dialog loading,
                              final Executor success,
                              final Executor mustDo,
                              final Executor<Throwable> error) {
        // newThread starts a fresh thread for each subscription instead of reusing a pool.
        return request
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ControllerMessage>() {
                            @Override
                            public void accept(ControllerMessage message) throws Exception {
                                // The dialog is closed before any callback runs, so callbacks
                                // always see it already dismissed.
                                if (loading != null) {
                                    loading.dismiss();
                                }
                                // mustDo takes precedence: when it is set, it receives the whole
                                // message, and neither success nor the toast runs.
                                if (mustDo != null) {
                                    mustDo.execute(message);
                                    return;
                                }
                                // The toast path below is reached in two cases: a failed message,
                                // and a successful message with no success callback. For example,
                                // isSuccess true, success null and errorMessage "x" still shows a
                                // toast.
                                if (message.isSuccess() && success != null) {
                                    success.execute(message.getObject());
                                    return;
                                }
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    // The server's own message is shown when it is non-empty;
                                    // errorMessage is used only as the fallback text.
                                    Toast.makeText(context, TextUtils.isEmpty(message.getMessage()) ? errorMessage : message.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (loading != null) {
                                    loading.dismiss();
                                }
                                // When error is given, it replaces the toast completely, even if
                                // errorMessage is set.
                                if (error != null) {
                                    error.execute(throwable);
                                    return;
                                }
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                );
    }

    /**
     * The success and mustDo parameters use this type raw, so getObject and the message are passed
     * through without a type check.
     */
    public interface Executor<T> {
        void execute(T t);
    }
}
