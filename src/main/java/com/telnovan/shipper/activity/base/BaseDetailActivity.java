package com.telnovan.shipper.activity.base;

import android.os.Bundle;
import android.widget.Toast;

import com.telnovan.shipper.bean.ControllerMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base screen for the detail of one item of type T. The key of the item is read from the intent
 * on a fresh start (or restored by the subclass on recreation); a wrong key closes the screen,
 * otherwise the detail is requested once and handed to bindData.
 */
public abstract class BaseDetailActivity<T> extends BaseActivity {

    /**
     * The last detail that passed checkData. It stays null until the first load succeeds.
     */
    protected T mDetail;

    protected Disposable mDisposable;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            parseValueFromIntent();
        }
        if (!isValueCorrect()) {
            Toast.makeText(this, getErrorMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        loadData();
    }

    private void loadData() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = getDataRequest()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<T>>() {
                    @Override
                    public void accept(ControllerMessage<T> message) throws Exception {
                        if (message.isSuccess() && message.getObject() != null && checkData(message.getObject())) {
                            mDetail = message.getObject();
                            bindData(mDetail);
                        } else {
                            Toast.makeText(BaseDetailActivity.this, getRequestDataErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(BaseDetailActivity.this, getRequestDataErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows a detail that passed checkData.
     */
    protected abstract void bindData(T detail);

    /**
     * Returning false treats the reply as a failed request.
     */
    protected abstract boolean checkData(T detail);

    /**
     * Whether the key read by parseValueFromIntent (or restored) can be requested.
     */
    protected abstract boolean isValueCorrect();

    protected abstract Observable<ControllerMessage<T>> getDataRequest();

    protected abstract void parseValueFromIntent();

    /**
     * Shown when isValueCorrect fails, before the screen closes.
     */
    protected abstract String getErrorMessage();

    /**
     * Shown when the request fails or its detail is rejected.
     */
    protected abstract String getRequestDataErrorMessage();
}
