/*
 * Presenter for a product-detail screen. getProductInfo shows a progress dialog and asks the
 * DataRepository for product data on an IO thread. It then hands either the ProductInfoData or an
 * error message back to the View on the main thread. The constructor links itself to the View
 * through setPresenter. Each request's Subscription is added to one CompositeSubscription, so
 * unsubscribe can cancel pending requests.
 */
package com.velvolor.possummary.module.mall.product;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ProductInfoData;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductInfoPresenter implements ProductInfoContract.Presenter  {

    private DataRepository mDataRepository;
    private final ProductInfoContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * The constructor is package-private, so instances are created from this package. It completes
     * the two-way link between presenter and view by passing itself to view.setPresenter.
     */
    ProductInfoPresenter(DataRepository dataRepository, ProductInfoContract.View view){
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }

    /**
     * The type and itemId arguments go to DataRepository.getProductInfo unchanged. Errors from the
     * chain reach onError as an ApiException, and both callbacks hide the progress dialog before
     * updating the view.
     */
    @Override
    public void getProductInfo(int type, long itemId) {
        this.mView.showProgressDialog();
        Subscription subscription = this.mDataRepository.getProductInfo(type,itemId)
                .map(new ServerResponseFunc<ProductInfoData>())
                .onErrorResumeNext(new HttpResponseFunc<ProductInfoData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ProductInfoData>() {
                    @Override
                    public void onNext(ProductInfoData productInfoData) {
                        super.onNext(productInfoData);
                        mView.hideProgressDialog();
                        mView.responseProductInfo(productInfoData);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(e.message);
                    }
                });
        this.mSubscriptions.add(subscription);

    }

    @Override
    public void subscribe() {
    }

    /**
     * clear() cancels in-flight requests but, unlike unsubscribe(), leaves the composite usable.
     * This lets getProductInfo keep adding subscriptions after the view comes back.
     */
    @Override
    public void unsubscribe() {
        this.mSubscriptions.clear();
    }
}
