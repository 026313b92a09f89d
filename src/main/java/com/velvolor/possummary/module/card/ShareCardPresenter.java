/*
 * Fetches the share card and the banner images for a ShareCardContract.View and pushes the results
 * back to it. Both requests run the same chain: ServerResponseFunc maps the repository response,
 * and errors pass through HttpResponseFunc and arrive in onError as an ApiException. Work runs on
 * an IO thread and results arrive on the main thread, where the progress dialog is hidden and the
 * view updated. Each subscription is kept in mSubscriptions, so unsubscribe can drop results still
 * pending.
 */
package com.velvolor.possummary.module.card;

import android.support.annotation.NonNull;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.QrCodeBean;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.model.UserResult;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：我的分享名片处理类
 */
public class ShareCardPresenter implements ShareCardContract.Presenter {
    private DataRepository mDataRepository;
    private final ShareCardContract.View mView;
    private CompositeSubscription mSubscriptions;
    private boolean isOutLogin;

    /**
     * Registers itself with the view, so constructing the presenter is enough to connect the pair.
     */
    ShareCardPresenter(@NonNull DataRepository dataRepository, @NonNull ShareCardContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held request but leaves the container usable, so new requests
        // can be added afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void initData() {
        //判断用户是否登录
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getToken() != null) {
            // Runs only for a user with a token. Otherwise updateView is never called, and the
            // card layout keeps its initial visibility.
            getShareResult();
        }
    }

    @Override
    public void getBannerData() {
        getQrCodeContent();
    }

    @Override
    public UserResult getUser() {
        return mDataRepository.getUser();
    }

    //获取我的分享名片的内容，网络操作
    private void getShareResult() {
        // Each request shows the progress dialog and hides it again in both onNext and onError.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getShareResult().map(new ServerResponseFunc<ShareCardResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ShareCardResult>() {
                    @Override
                    public void onNext(ShareCardResult shareCardResult) {
                        super.onNext(shareCardResult);
                        mView.hideProgressDialog();
                        mView.updateView(shareCardResult);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });

        // Held so that unsubscribe, called from onDestroyView, stops this result from reaching a
        // destroyed view.
        mSubscriptions.add(subscription);
    }

    //获取分享名片轮播图，网络操作
    private void getQrCodeContent() {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getQrCodeContent("10").map(new ServerResponseFunc<QrCodeBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QrCodeBean>() {
                    @Override
                    public void onNext(QrCodeBean qrCodeBean) {
                        super.onNext(qrCodeBean);
                        mView.hideProgressDialog();
                        mView.updateBanner(qrCodeBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });

        // Tracked alongside the card request; clearing one clears both.
        mSubscriptions.add(subscription);
    }
}
