/*
 * Drives the profile screen for a MineContract.View: realtimeBalance and getMyLever each fetch one
 * value and push it to the view, and safetyExit clears the stored credentials before asking the
 * server to log out. All requests share one CompositeSubscription, run on the io scheduler and
 * report on the main thread; unsubscribe cancels whatever is pending. prepareInitData and
 * subscribe do nothing, so the view decides when each fetch starts.
 */
package com.velvolor.possummary.module.main.mine;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.RealtimeBalanceResult;
import com.velvolor.possummary.model.UserResult;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MinePresenter implements MineContract.Presenter {

    private DataRepository mDataRepository;
    private final MineContract.View mView;
    private CompositeSubscription mSubscriptions;

    @Inject
    MinePresenter(DataRepository dataRepository, MineContract.View view) {
        mDataRepository = dataRepository;
        mView = view;

        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public UserResult getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public boolean isRealName() {
        // False when no user is stored; otherwise true only when pstatus is 1.
        return getUser() != null && getUser().getPstatus() == 1;
    }

    @Override
    public void subscribe() {

    }

    /**
     * 实时余额
     */
    @Override
    public void realtimeBalance() {
        Subscription subscription = mDataRepository.realtimeBalance()
                .map(new ServerResponseFunc<RealtimeBalanceResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RealtimeBalanceResult>() {
                    @Override
                    public void onNext(RealtimeBalanceResult balanceResult) {
                        super.onNext(balanceResult);
                        // A null result is skipped, leaving the previously shown balance in place.
                        if (balanceResult != null) {
                            mView.updateRealtimeBalance(balanceResult);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Failures go only to the base subscriber; the view gets no message and
                        // keeps its current value.
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取我的等级
     */
    @Override
    public void getMyLever() {
        Subscription subscription = mDataRepository.getMyLever()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.updateMyLever(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 退出登陆
     */
    @Override
    public void safetyExit() {
        // The local user and password are cleared before the logout request, so they are gone even
        // if that request fails or is cancelled.
        mDataRepository.saveUser(null);
        mDataRepository.savePassWord("");
        mDataRepository.savePassWord("");
        Subscription subscription = mDataRepository.logonLogout()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The server reply is not used; nothing on the screen waits for it.
                        super.onNext(s);

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Cancels every pending request, including a logout still in flight, while keeping the set
        // usable.
        mSubscriptions.clear();
    }
}
