/*
 * Loads the home screen's data for a HomePageContract.View: prepareInitData fetches the banner
 * list first, and once that request ends, whether it succeeded or failed, starts the
 * operation-list and notice requests side by side. Every request runs on the io scheduler, reports
 * on the Android main thread, and is added to one CompositeSubscription, so unsubscribe can cancel
 * them all at once. The progress dialog opened before the banner request is closed only by the
 * operation-list callbacks. The user and real-name checks read straight from DataRepository.
 */
package com.velvolor.possummary.module.main.home;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.IconLinkResult;
import com.velvolor.possummary.model.NoticeResult;
import com.velvolor.possummary.model.OperationListResult;
import com.velvolor.possummary.model.UserResult;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomePagePresenter implements HomePageContract.Presenter {

    private DataRepository mDataRepository;
    private final HomePageContract.View mView;
    /**
     * Holds every live request; it is cleared by unsubscribe and at the start of each banner load.
     */
    private CompositeSubscription mSubscriptions;

    @Inject
    HomePagePresenter(DataRepository dataRepository, HomePageContract.View view) {
        mDataRepository = dataRepository;
        mView = view;

        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {
        getBannerList();
    }

    @Override
    public UserResult getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public boolean isRealName() {
        // False when no user is stored; otherwise true only for pstatus 1, so any other status
        // counts as not verified.
        return getUser() != null && getUser().getPstatus() == 1;
    }

    @Override
    public void subscribe() {

    }

    /**
     * 获取banner
     */
    private void getBannerList() {
        // Cancels requests still running from an earlier load, so a repeated prepareInitData does
        // not let old banner, operation or notice callbacks update the view twice.
        unsubscribe();
        mView.showProgressDialog();
        // Each chain maps the response with ServerResponseFunc, resumes stream errors through
        // HttpResponseFunc, fetches on the io scheduler and delivers on the main thread, where the
        // view may be touched; failures arrive in onError(ApiException).
        Subscription subscription = mDataRepository.getBannerList()
                .map(new ServerResponseFunc<IconLinkResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<IconLinkResult>() {
                    @Override
                    public void onNext(IconLinkResult iconLinkResult) {
                        super.onNext(iconLinkResult);
                        mView.updateBannerVIew(iconLinkResult);
                        // The banner result is shown first, then the other two lists are
                        // requested; they run independently, so either may finish first.
                        getOperationList();
                        getNoticeList();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showErrorMessage(e.message);
                        // Runs the same follow-up requests as onNext, so a banner failure still
                        // loads the module list and closes the progress dialog.
                        getOperationList();
                        getNoticeList();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取公告列表
     */
    private void getNoticeList() {
        Subscription subscription = mDataRepository.getNoticeList(1, 100, 0)
                .map(new ServerResponseFunc<NoticeResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NoticeResult>() {
                    @Override
                    public void onNext(NoticeResult noticeResult) {
                        super.onNext(noticeResult);
                        // Leaves the progress dialog alone; only the operation-list callbacks
                        // close it.
                        mView.updateNotice(noticeResult);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取功能列表
     */
    private void getOperationList() {
        Subscription subscription = mDataRepository.getOperationList()
                .map(new ServerResponseFunc<OperationListResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OperationListResult>() {
                    @Override
                    public void onNext(OperationListResult operationListResult) {
                        super.onNext(operationListResult);
                        // Closes the dialog opened in getBannerList; during prepareInitData this
                        // and the onError branch below are the only places it closes.
                        mView.hideProgressDialog();
                        mView.updateModuleView(operationListResult);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取导航图片
     */
    private void getIconList() {
        // Same chain as the others, but a result only closes the progress dialog and is not passed
        // to the view.
        Subscription subscription = mDataRepository.getIconList()
                .map(new ServerResponseFunc<IconLinkResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<IconLinkResult>() {
                    @Override
                    public void onNext(IconLinkResult iconLinkResult) {
                        super.onNext(iconLinkResult);
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every request and empties the set while keeping it usable for the
        // next load.
        mSubscriptions.clear();
    }
}
