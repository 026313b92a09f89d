/*
 * Sends the order-transfer request and reports its outcome back to the fragment's view. The
 * constructor registers the presenter through setPresenter. transferDownOrder starts a request
 * whose subscription is held in a shared CompositeSubscription, and unsubscribe clears every
 * pending one when the view goes away.
 */
package com.velvolor.possummary.module.material.ordertransfer;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderTransfersPresenter implements OrderTransfersContract.Presenter {
    private final OrderTransfersContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final DataRepository mDataRepository;

    /**
     * Calling setPresenter from the constructor lets the creator discard the instance, as the
     * fragment does. mView must therefore be ready to receive the call during construction.
     */
    OrderTransfersPresenter(DataRepository dataRepository, OrderTransfersContract.View mView) {
        this.mDataRepository = dataRepository;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request so no callback reaches a destroyed view. Unlike
        // unsubscribe, it leaves the composite able to accept new subscriptions.
        mSubscriptions.clear();

    }

    @Override
    public void transferDownOrder(String formId, String op, String ed, int num) {
        // ServerResponseFunc maps each server response and HttpResponseFunc converts errors before
        // they reach the subscriber. Work runs on the io scheduler and callbacks run on the main
        // thread, so the view is only touched from there.
        Subscription subscription = mDataRepository.transferDownOrder(formId, op, ed, num)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String msg) {
                        // On success the server's message is shown first, and then onRefreshView
                        // closes the screen.
                        super.onNext(msg);
                        mView.showMessage(msg);
                        mView.onRefreshView();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
