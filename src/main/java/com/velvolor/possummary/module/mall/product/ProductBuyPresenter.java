/*
 * Presenter for the buy screen that runs three repository requests (placing an order, loading the
 * default address and loading the address list) and reports each result to the view. Every method
 * follows the same order: show the progress dialog, build an Rx chain, hide the dialog in
 * whichever callback ends it, then pass the data or the error text to the view. The chain does its
 * work on the io scheduler and delivers results on the Android main thread, so the view callbacks
 * run where UI changes are allowed. Each subscription is added to one shared
 * CompositeSubscription, and unsubscribe cancels everything still pending.
 */
package com.velvolor.possummary.module.mall.product;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.AddOrderResult;
import com.velvolor.possummary.model.AddressDataResult;
import com.velvolor.possummary.model.DefaultAddressData;
import com.velvolor.possummary.model.OrderRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductBuyPresenter implements ProductBuyContract.Presenter {

    /**
     * Source of the three request observables; only read, never replaced after construction.
     */
    private DataRepository mDataRepository;
    private final ProductBuyContract.View mView;
    /**
     * Collects every request's subscription so that unsubscribe can stop them together.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Creates the subscription container first, then hands itself to the view through
     * setPresenter, so the view has a presenter as soon as construction returns.
     */
    ProductBuyPresenter(DataRepository repository, ProductBuyContract.View view){
        mDataRepository = repository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    /**
     * Left empty: nothing is loaded on subscribe, and each request starts only when the view calls
     * it.
     */
    @Override
    public void subscribe() {
    }

    /**
     * Places an order and gives the view the returned id from getFormid; the dialog shown here is
     * closed by onNext or onError, whichever ends the stream.
     */
    @Override
    public void buy(OrderRequest request) {
        mView.showProgressDialog();
        // The response is passed through ServerResponseFunc and failures through HttpResponseFunc
        // before the scheduler switch, so the callbacks below see an AddOrderResult or an
        // ApiException.
        Subscription subscription = mDataRepository.buy(request)
                .map(new ServerResponseFunc<AddOrderResult>())
                .onErrorResumeNext(new HttpResponseFunc<AddOrderResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AddOrderResult>() {
                    @Override
                    public void onNext(AddOrderResult data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        // Only this request checks for a null result; a null order result just
                        // closes the dialog and reports nothing.
                        if(data != null){
                            mView.responseOrderId(data.getFormid());
                        }
                    }

                    // The view is given e.message, which the fragment-side showErrorMessage skips
                    // when it is null.
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(e.message);
                    }
                });
        // Without this add, unsubscribe could not cancel a request still in flight.
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDefaultAddress() {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getDefaultAddress()
                .map(new ServerResponseFunc<DefaultAddressData>())
                .onErrorResumeNext(new HttpResponseFunc<DefaultAddressData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DefaultAddressData>() {
                    @Override
                    public void onNext(DefaultAddressData data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        // Unlike buy, the data is passed on without a null check.
                        mView.responseDefaultAddress(data);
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
    public void getAddressList() {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getAddressList()
                .map(new ServerResponseFunc<AddressDataResult>())
                .onErrorResumeNext(new HttpResponseFunc<AddressDataResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AddressDataResult>() {
                    @Override
                    public void onNext(AddressDataResult data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        // The view method named getAddressList is the callback that receives the
                        // loaded list.
                        mView.getAddressList(data);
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
     * clear() unsubscribes every held subscription but leaves the container usable, so later
     * requests can still be added to it.
     */
    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
