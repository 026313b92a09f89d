/*
 * Sends a new or edited address to the data repository and reports the outcome to the bound view.
 * The constructor registers itself with the view. addNewAddress then shows a progress dialog, runs
 * the repository request on the io scheduler, and handles success or failure on the main thread,
 * where the dialog is closed before any message is shown. Each request's Subscription is kept in
 * one shared CompositeSubscription, so unsubscribe can cancel every call still in flight.
 */
package com.velvolor.possummary.module.main.mine.addaddress;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.AddAddressResult;
import com.velvolor.possummary.model.AddNewAddressData;
import com.velvolor.possummary.model.UpdateAddressData;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressPresenter implements AddressContract.Presenter {
    private DataRepository mDataRepository;
    private final AddressContract.View mView;
    /**
     * Collects every running request; it is cleared in unsubscribe so callbacks stop reaching the
     * view once it is gone.
     */
    private CompositeSubscription mSubscriptions;

    AddressPresenter(DataRepository repository, AddressContract.View view) {
        mDataRepository = repository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view only after all fields are set, so the view never holds a
        // presenter whose repository or subscription set is still null.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes all held requests but leaves the composite usable, so later
        // addNewAddress calls are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void addNewAddress(final boolean isUpdate, AddNewAddressData addNewAddressData, UpdateAddressData updateAddressData) {
        mView.showProgressDialog();
        // isUpdate selects the repository operation, and both data objects are passed through
        // unchanged. Server replies go through ServerResponseFunc and failures through
        // HttpResponseFunc before they reach the subscriber below.
        Subscription subscription = mDataRepository.addNewAddress(isUpdate, addNewAddressData, updateAddressData)
                .map(new ServerResponseFunc<AddAddressResult>())
                .onErrorResumeNext(new HttpResponseFunc<AddAddressResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AddAddressResult>() {
                    @Override
                    public void onNext(AddAddressResult data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        // The success text swaps one word based on isUpdate, and addAddressSuccess
                        // receives the same flag.
                        mView.showMessage("地址" + (isUpdate ? "修改" : "添加") + "成功！");
                        mView.addAddressSuccess(isUpdate);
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
}
