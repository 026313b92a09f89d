/*
 * Loads and deletes shipping addresses for the list screen through DataRepository, running each
 * request on the IO scheduler and delivering results on the main thread. One list instance lasts
 * for the presenter's lifetime, and each successful load refills it before asking the view to
 * redraw. Every request's Subscription goes into one CompositeSubscription, so unsubscribe cancels
 * all in-flight work together. A successful delete leaves the list as it is; the view's
 * deleteSuccess triggers a fresh load instead.
 */
package com.velvolor.possummary.module.main.mine.shippingaddress;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.AddressData;
import com.velvolor.possummary.model.AddressDataResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShippingAddressPresenter implements ShippingAddressContract.Presenter {

    private final ShippingAddressContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    List<AddressData> mAddressList;

    /**
     * Registers itself with the view via setPresenter before the list exists, so the view must not
     * read getAddressList from inside setPresenter.
     */
    @Inject
    ShippingAddressPresenter(DataRepository dataRepository, ShippingAddressContract.View shippingAddressView) {
        this.mDataRepository = dataRepository;
        this.mView = shippingAddressView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);

        mAddressList = new ArrayList<>();

    }


    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held request but leaves the composite usable, so requests made
        // after this are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void requestAddressList() {
        // Each call shows the loading dialog; both onNext and onError hide it.
        mView.showProgressDialog();

        Subscription rxSubscription = mDataRepository.getAddressList()
                .map(new ServerResponseFunc<AddressDataResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AddressDataResult>() {

                    @Override
                    public void onNext(AddressDataResult addressDataResult) {
                        super.onNext(addressDataResult);
                        mView.hideProgressDialog();

                        // Clears and refills rather than replacing the field, because the adapter
                        // was built with this list object.
                        mAddressList.clear();
                        mAddressList.addAll(addressDataResult.getAddressList());
                        mView.notifyAddressList();

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Any failure that reaches the subscriber arrives as an ApiException; its
                        // message goes to the view, and the list keeps its previous contents.
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }


    @Override
    public void deleteAddress(String addressId) {
        mView.showProgressDialog();

        Subscription rxSubscription = mDataRepository.deleteAddress(addressId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        mView.showMessage("地址删除成功！");
                        // The view reloads the list in response, so the deleted address drops out.
                        mView.deleteSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(rxSubscription);

    }


    @Override
    public List<AddressData> getAddressList() {
        return mAddressList;
    }
}
