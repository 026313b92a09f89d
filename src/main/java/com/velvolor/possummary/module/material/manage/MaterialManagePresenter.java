/*
 * Fetches the material management summary from the DataRepository and hands it to the view.
 * getMaterialManage shows the loading dialog, runs the request on the IO scheduler and delivers
 * the outcome on the Android main thread, where the view's TextViews may be touched. Success
 * passes the MaterialMessage to responseMaterialMessage, and the ApiException handler shows
 * exception.message; both hide the dialog first.
 */
package com.velvolor.possummary.module.material.manage;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MaterialMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialManagePresenter implements MaterialManageContract.Presenter {
    private DataRepository mDataRepository;
    private final MaterialManageContract.View mView;
    private CompositeSubscription mSubscriptions;



    MaterialManagePresenter(DataRepository mDataRepository, MaterialManageContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view in the constructor, so creating the presenter is enough to
        // connect the two.
        mView.setPresenter(this);
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels every held subscription yet keeps the composite usable, so a later
        // getMaterialManage can still add to it.
        mSubscriptions.clear();
    }

    @Override
    public void getMaterialManage() {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getMaterialManage()
                .map(new ServerResponseFunc<MaterialMessage>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialMessage>() {
                    @Override
                    public void onNext(MaterialMessage pm) {
                        super.onNext(pm);
                        mView.hideProgressDialog();
                        mView.responseMaterialMessage(pm);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(exception.message);
                    }
                });
        // Keeping the subscription lets unsubscribe cancel it when the fragment is destroyed.
        mSubscriptions.add(subscription);
    }

}
