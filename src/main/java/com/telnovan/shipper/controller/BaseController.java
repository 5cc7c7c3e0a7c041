/*
 * Supplies the shared pieces every controller builds on: factories for observables that emit a
 * fixed value or an error, a token check run on replies, and SimpleDataHandleFunction, the common
 * mapping from a raw ResData reply to a ControllerMessage. The token check runs inside that
 * mapping, so any reply whose token has expired posts a LogoutEvent on the default EventBus and
 * becomes a failed message. Subclasses chain their service calls through the mapping or through
 * the factories here.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.event.LogoutEvent;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseController {

    /**
     * Signals failure as onError with a RuntimeException carrying the text, so subscribers see it
     * in their error callback rather than as an item.
     */
    Observable<ControllerMessage> getErrorObservable(final String errorMessage) {
        return Observable.create(new ObservableOnSubscribe<ControllerMessage>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ControllerMessage> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new RuntimeException(errorMessage));
                emitter.onComplete();
            }
        });
    }

    /**
     * 创建一个只返回成功状态，没有错误信息的观察者对象
     *
     * @param body 发射的消息值
     */
    <T> Observable<T> getSimpleSuccessObservable(final T body) {
        // Nothing is emitted when the subscriber has already disposed; otherwise one item is
        // emitted and the stream completes.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(body);
                emitter.onComplete();
            }
        });
    }

    /**
     * 创建一个只返回错误信息，不返回数据内容的被观察者对象
     *
     * @param errorMessage 异常的内容
     * @param <T>          Observable 发射的值的类型
     * @return Observable对象
     */
    <T> Observable<T> getSimpleErrorObservable(final String errorMessage) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new RuntimeException(errorMessage));
                emitter.onComplete();
            }
        });
    }

    /**
     * 创建一个只返回成功状态，没有错误信息的观察者对象
     *
     * @param successMessage 类型为ControllerMessage，包含接口请求成功的消息内容
     */
    Observable<ControllerMessage> getSimpleSuccessObservable(final String successMessage) {
        return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(true, successMessage));
    }

    /**
     * 创建一个只返回失败状态和失败信息的被观察对象
     *
     * @param errorMessage ControllerMessage，包含接口请求失败的原因
     */
    Observable<ControllerMessage> getSimpleFailedObservable(final String errorMessage) {
        // Although it reports failure, this emits a normal item through
        // getSimpleSuccessObservable, so subscribers receive it in onNext and must check the
        // message's success flag.
        return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(false, errorMessage));
    }

    // 一些预处理现有数据，例如验证一些东西
    // token过期时发送登出事件并返回false
    protected boolean preProcessData(ResData data) {
        // An expired token is treated as a forced logout: the event is posted for each expired
        // reply, and returning false makes the caller report failure.
        if (data.isTokenExpired()) {
            EventBus.getDefault().post(new LogoutEvent());
            return false;
        }
        return true;
    }

    /**
     * Used as the map step after a service call. A reply with an expired token gives false without
     * calling isRequestSuccess; a valid token with isRequestSuccess false gives false along with
     * the server's message and data.
     */
    protected class SimpleDataHandleFunction<T> implements Function<ResData, ControllerMessage<T>> {

        @Override
        public ControllerMessage<T> apply(ResData t) throws Exception {
            // Unchecked cast: T must match the type of the reply's data. The message and data are
            // passed through even when the result is failure.
            return ControllerMessage.getSimpleMessage(preProcessData(t) && t.isRequestSuccess(), t.message, (T) t.data);
        }
    }

}
