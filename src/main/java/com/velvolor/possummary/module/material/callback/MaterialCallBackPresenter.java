/*
 * Sends a device transfer-back request for a number range and reports failures to the view. The
 * constructor registers the presenter with its view. Each request runs the repository call on the
 * IO scheduler and delivers its callbacks on the Android main thread. Every request's subscription
 * is kept in one CompositeSubscription, which unsubscribe clears when the fragment is destroyed.
 */
package com.velvolor.possummary.module.material.callback;

import android.util.Log;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TransferBackResult;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @describe:材料回拨P层
 */
public class MaterialCallBackPresenter implements MaterialCallBackContract.Presenter {

    private DataRepository mDataRepository;
    private final MaterialCallBackContract.View mView;
    /**
     * clear unsubscribes and removes the held subscriptions but leaves the composite usable, so
     * later requests can still be added to it.
     */
    private CompositeSubscription mSubscriptions;

    MaterialCallBackPresenter(DataRepository dataRepository, MaterialCallBackContract.View loginView) {
        mDataRepository = dataRepository;
        mView = loginView;
        mSubscriptions = new CompositeSubscription();
        // Because the presenter hands itself to the view here, constructing it is all the fragment
        // needs to do to get a working mPresenter.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void transferBack(String startNo, String EndNo, int num) {
        // An empty start or end number makes the call return with nothing sent and no message
        // shown.
        if (StringUtils.isEmpty(startNo))
            return;
        if (StringUtils.isEmpty(EndNo))
            return;
        // The response goes through ServerResponseFunc, and HttpResponseFunc supplies the stream
        // used when an error occurs. subscribeOn and observeOn keep the network work off the main
        // thread while the view calls in the callbacks run on it.
        Subscription subscription = mDataRepository.transferBack(startNo, EndNo, num).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TransferBackResult>() {

                    @Override
                    public void onNext(TransferBackResult result) {
                        super.onNext(result);
                        Log.d("TransferBackResult==", result.toString());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        Log.d("onError===", ex.toString());
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
