/*
 * Loads the user's withdrawal records for the bill screen and keeps them in one list that the
 * view's adapter reads directly. Each request runs on the io scheduler and delivers on the main
 * thread. Every request is tracked, so unsubscribe can cancel it. On success the list is replaced
 * in place and the view is told to redraw.
 */
package com.velvolor.possummary.module.main.mine.mybill;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.BillDataResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyBillPresenter implements MyBillContract.Presenter{

    private DataRepository mDataRepository;
    private final MyBillContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * The same instance lives as long as the presenter; the adapter holds it, so it is only
     * cleared and refilled, never reassigned.
     */
    List<BillDataResult> mBillData;
    @Inject
    MyBillPresenter(DataRepository dataRepository, MyBillContract.View view){
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Hands itself to the view; this is the only way the fragment receives its presenter.
        mView.setPresenter(this);
        mBillData = new ArrayList<>();
    }

    @Override
    public List<BillDataResult> getBillData() {
        return mBillData;
    }

    @Override
    public void getWithdrawalRecord() {
        Subscription subscription = mDataRepository
                .getWithdrawalRecord()
                .map(new ServerResponseFunc<List<BillDataResult>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BillDataResult>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BillDataResult>>() {

                    @Override
                    public void onNext(List<BillDataResult> billDataResults) {
                        super.onNext(billDataResults);
                        // A null result leaves the current rows as they are; otherwise the list is
                        // emptied and refilled, so two old rows plus three returned records leave
                        // exactly three.
                        if (billDataResults != null){
                            mBillData.clear();
                            mBillData.addAll(billDataResults);
                            mView.updateView();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels the tracked requests but leaves the composite usable, so
        // getWithdrawalRecord can still add new ones afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }
}
