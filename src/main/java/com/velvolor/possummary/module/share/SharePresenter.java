/*
 * Loads the share card for the share screen: initData requests it only when a user with a token is
 * stored, the request runs on the io scheduler, and the result goes to the view's updateView on
 * the main thread, with the progress dialog hidden on success or failure. The constructor
 * registers itself with the view, and unsubscribe clears the one CompositeSubscription that holds
 * each request.
 */
package com.velvolor.possummary.module.share;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.model.UserResult;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SharePresenter implements ShareContract.Presenter {

    //Repository层实例
    private DataRepository mDataRepository;

    //View层实例,View的回调更新操作
    private final ShareContract.View mView;

    //所有订阅者 事件集合，都放在这里，然后统一处理
    private CompositeSubscription mSubscriptions;

    //传入实例
    SharePresenter(DataRepository dataRepository, ShareContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        // The view stores this reference; ShareFragment relies on it since it keeps no reference
        // of its own.
        this.mView.setPresenter(this);
    }

    /**
     * 取消所有订阅事件
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void initData() {
        // With no stored user or no token nothing is requested and no progress dialog appears, so
        // the view keeps its empty state.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getToken() != null) {
            getShareResult();
        }
    }

    @Override
    public UserResult getUser() {
        // Returns what the repository holds, which may be null, as the check in initData allows.
        return mDataRepository.getUser();
    }

    /**
     * Unlike the register requests it does not clear earlier subscriptions first, so a second call
     * leaves both requests running.
     */
    private void getShareResult() {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getShareResult()
                .map(new ServerResponseFunc<ShareCardResult>())
                .onErrorResumeNext(new HttpResponseFunc<ShareCardResult>())
                .subscribeOn(Schedulers.io())//在io线程执行请求
                .observeOn(AndroidSchedulers.mainThread())//观察在主线程
                .subscribe(new RxSubscriber<ShareCardResult>() {
                    @Override
                    public void onNext(ShareCardResult result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        mView.updateView(result);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        //注入订阅事件,随时取消
        mSubscriptions.add(subscription);
    }
}
