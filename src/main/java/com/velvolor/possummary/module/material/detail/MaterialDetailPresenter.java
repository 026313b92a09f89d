/*
 * Loads material details for an id from the DataRepository and reports to the detail view.
 * getMaterialInfo shows the loading dialog, runs the request on the IO scheduler and handles the
 * outcome on the main thread, where success replaces the rows in mList and failure shows the error
 * text; both paths hide the dialog. Each request's subscription is held in mSubscriptions so
 * unsubscribe can cancel it.
 */
package com.velvolor.possummary.module.material.detail;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MaterialInfoData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialDetailPresenter implements MaterialDetailContract.Presenter {
    private DataRepository mDataRepository;
    private final MaterialDetailContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Created once and afterwards only cleared and refilled, so the reference returned by getData
     * stays the one the view was given.
     */
    private List<MaterialInfoData.MsglistBean> mList;



    MaterialDetailPresenter(DataRepository mDataRepository, MaterialDetailContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mList = new ArrayList<>();
        mSubscriptions = new CompositeSubscription();
        // Registers with the view before any request is made, so the view can call getData and
        // getMaterialInfo right after construction.
        mView.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held subscription but leaves the composite usable for later
        // requests.
        mSubscriptions.clear();
    }

    @Override
    public void getMaterialInfo(int matterid) {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getMaterialInfo(matterid)
                .map(new ServerResponseFunc<MaterialInfoData>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialInfoData>() {
                    @Override
                    public void onNext(MaterialInfoData materialInfoData) {
                        super.onNext(materialInfoData);
                        mView.hideProgressDialog();
                        // Clearing before addAll replaces the old rows instead of appending a
                        // second copy on a repeated load.
                        mList.clear();
                        mList.addAll(materialInfoData.getMsglist());
                        mView.notifyData(materialInfoData);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(exception.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<MaterialInfoData.MsglistBean> getData() {
        return mList;
    }

}
