/*
 * Fetches the welcome image URL for the splash view and reports the outcome through the view's
 * success or failure callback. The constructor registers the presenter with its view, and each
 * request is tracked in a CompositeSubscription. unsubscribe cancels every request tracked so far.
 */
package com.velvolor.possummary.module.splash;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SplashPresenter implements SplashContract.Presenter {
    private DataRepository mDataRepository;
    private final SplashContract.View mView;
    private CompositeSubscription mSubscriptions;

    SplashPresenter(DataRepository dataRepository, SplashContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Passing this to the view is how AdvertActivity obtains its presenter, and it happens
        // before the constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getWelComeUrl() {
        Subscription subscription =
                mDataRepository.getWelComeUrl()
                        .map(new ServerResponseFunc<>())
                        .onErrorResumeNext(new HttpResponseFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String value) {
                                super.onNext(value);
                                mView.getWelComeUrlSuccess(value);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                mView.getWelComeUrlFail();
                            }
                        });
        // Tracking the subscription lets unsubscribe cancel a request that is still in flight.
        mSubscriptions.add(subscription);
    }
}
