/*
 * Loads the college screen's data in a fixed chain and delivers each result to the view on the
 * main thread. prepareInitData cancels earlier requests, shows the progress dialog and fetches
 * banners. Whether that succeeds or fails, it then fetches the big icons, and the view's
 * updateModuleView in turn asks for the sub list through getSubList. Every request runs on the io
 * scheduler, maps the server response and HTTP errors the same way, and is kept in mSubscriptions
 * so unsubscribe can cancel all of them.
 */
package com.velvolor.possummary.module.main.college;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncC;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CollegeBannerBean;
import com.velvolor.possummary.model.CollegeBigIconBean;
import com.velvolor.possummary.model.CollegeSmallIconBean;
import com.velvolor.possummary.model.UserResult;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollegePresenter implements CollegeContract.Presenter {

    private final CollegeContract.View mView;
    private DataRepository mDataRepository;

    /**
     * Holds every live request; clear cancels them and leaves the container usable for the next
     * load.
     */
    private CompositeSubscription mSubscriptions;
    @Inject
    CollegePresenter(DataRepository dataRepository, CollegeContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        // This is how the view gets its presenter; the fragment keeps no other reference to the
        // object it constructs.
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
        // True only for a non-null user whose pstatus is 1; the user is read from the repository
        // twice.
        return getUser() != null && getUser().getPstatus() == 1;
    }

    private void getBannerList() {
        // Cancels any load still running, including sub-list requests, so results from an earlier
        // chain do not arrive after a refresh starts.
        unsubscribe();
        // The dialog is closed in getBigIconList's callbacks, not after the banners arrive.
        mView.showProgressDialog();

        Subscription subscription = mDataRepository.getBannerData("20")
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CollegeBannerBean>>() {
                    @Override
                    public void onNext(List<CollegeBannerBean> bannerBeanList) {
                        super.onNext(bannerBeanList);
                        mView.updateBannerVIew(bannerBeanList);
                        // The big icons are fetched after the banners on success and on failure
                        // alike, so a banner error still fills the grid.
                        getBigIconList();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.showErrorMessage(ex.message);
                        getBigIconList();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getBigIconList() {
        Subscription subscription = mDataRepository.getSchoolTypeR(1, 15)
                .map(new ServerResponseFuncC<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CollegeBigIconBean>>() {
                    @Override
                    public void onNext(List<CollegeBigIconBean> collegeBigIconBeanList) {
                        super.onNext(collegeBigIconBeanList);
                        // Closes the dialog opened in getBannerList before updateModuleView starts
                        // the sub-list request.
                        mView.hideProgressDialog();
                        mView.updateModuleView(collegeBigIconBeanList);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Without this, a failed icon load would leave the progress dialog open.
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSubList(int pid) {
        Subscription subscription = mDataRepository.getSchoolTypeSonR(pid,1, 15)
                .map(new ServerResponseFuncC<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CollegeSmallIconBean>>() {
                    @Override
                    public void onNext(List<CollegeSmallIconBean> collegeBigIconBeanList) {
                        super.onNext(collegeBigIconBeanList);
                        mView.hideProgressDialog();
                        mView.updateRecyclerList(collegeBigIconBeanList);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        // Kept with the other requests, so the next prepareInitData or onDestroy cancels it.
        mSubscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear rather than unsubscribe, so new requests can still be added after a refresh
        // cancels the old ones.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }
}
