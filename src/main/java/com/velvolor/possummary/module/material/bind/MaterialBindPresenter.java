/*
 * Turns each view request into one RxJava call on the repository and reports the outcome back to
 * the view. Every call follows the same chain: it maps the reply through ServerResponseFunc and
 * routes errors through HttpResponseFunc. The request runs on the io scheduler and is delivered on
 * the Android main thread, where onNext or onError(ApiException) calls the view. Each Subscription
 * is added to a shared CompositeSubscription, which unsubscribe clears when the view is destroyed.
 */
package com.velvolor.possummary.module.material.bind;

import android.util.Log;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.BinPosResult;
import com.velvolor.possummary.model.FindBinPosResult;
import com.velvolor.possummary.model.TransferPersonNew;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialBindPresenter implements MaterialBindContract.Presenter {
    private DataRepository mDataRepository;

    private final MaterialBindContract.View mView;

    private CompositeSubscription mSubscriptions;

    /**
     * Handing this to mView.setPresenter is how the view gets its presenter, so constructing it is
     * all the view needs to do.
     */
    MaterialBindPresenter(DataRepository dataRepository, MaterialBindContract.View mainView) {
        this.mDataRepository = dataRepository;
        mView = mainView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }
    @Override
    public void transferBookNew(String outUserId,String account,String amount) {
        // Only this request shows the loading dialog, so both onNext and onError hide it again;
        // the other requests run without one.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.transferBookNew(outUserId,account,amount)
                .map(new ServerResponseFunc<List<TransferPersonNew>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TransferPersonNew>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TransferPersonNew>>() {
                    @Override
                    public void onNext(List<TransferPersonNew> listServerResult) {
                        super.onNext(listServerResult);
                        mView.hideProgressDialog();
                        // The list goes to the view as received, possibly empty, and the view
                        // chooses between the confirm dialog and the not-found toast.
                        mView.transferBookNew(listServerResult);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        // e.message may be null, in which case the view's showErrorMessage shows
                        // nothing.
                        mView.showErrorMessage(e.message);
                    }
                });
        // Tracking the subscription lets unsubscribe cancel it if the view goes away mid-request.
        mSubscriptions.add(subscription);
    }

    @Override
    public void findBinPosByUser() {
        Subscription subscription = mDataRepository.findBinPosByUser()
                .map(new ServerResponseFunc<FindBinPosResult>())
                .onErrorResumeNext(new HttpResponseFunc<FindBinPosResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<FindBinPosResult>() {
                    @Override
                    public void onNext(FindBinPosResult findBinPosResult) {
                        super.onNext(findBinPosResult);
                        Log.d("findBinPosByUser", "result==" + findBinPosResult.toString());
                        mView.findBinPosResult(findBinPosResult);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void binPosByUser(String userAccount, String posNo) {
        Subscription subscription = mDataRepository.binPosByUser(userAccount, posNo)
                .map(new ServerResponseFunc<BinPosResult>())
                .onErrorResumeNext(new HttpResponseFunc<BinPosResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BinPosResult>() {
                    @Override
                    public void onNext(BinPosResult binPosResult) {
                        super.onNext(binPosResult);
                        // Shares binPosByUserResult with bindMachineByUserId, so the view can't
                        // tell which of the two requests succeeded.
                        mView.binPosByUserResult(binPosResult);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void bindMachineByUserId(String machineNum, int userid) {
        Subscription subscription = mDataRepository.bindMachine(machineNum, userid)
                .map(new ServerResponseFunc<BinPosResult>())
                .onErrorResumeNext(new HttpResponseFunc<BinPosResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BinPosResult>() {
                    @Override
                    public void onNext(BinPosResult binPosResult) {
                        super.onNext(binPosResult);
                        mView.binPosByUserResult(binPosResult);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but, unlike unsubscribe on the composite,
        // leaves it usable, so requests made afterwards are still tracked.
        mSubscriptions.clear();
    }
}
