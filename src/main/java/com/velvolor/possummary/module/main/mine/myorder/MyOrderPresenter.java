/*
 * Loads paged order lists from DataRepository and keeps them for the view, one list per type.
 * queryOrderList requests 15 rows at a time on an IO thread and handles results on the main
 * thread. A refresh replaces the list and a load-more appends to it, then the view is notified.
 * cancellationOrder cancels one order and asks the view to reload. Every request joins a
 * CompositeSubscription that unsubscribe clears.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.model.OrderResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds both order lists and a page counter for each of them. The view reads the lists by
 * reference through getOrderData and getOrderData2.
 */
public class MyOrderPresenter implements MyOrderContract.Presenter {

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Fixed at construction; the constructor registers this presenter with the view through
     * setPresenter, so creating a presenter is enough to wire them.
     */
    private final MyOrderContract.View mView;

    List<OrderList> mOrderData = new ArrayList<>();
    List<OrderList> mOrderData2 = new ArrayList<>();
    /**
     * One counter per type: page for type 1, page2 for every other type, so a load-more on one
     * tab continues from the page that tab last reached.
     */
    int page=1;
    int page2=1;

    @Inject
    MyOrderPresenter(DataRepository dataRepository,MyOrderContract.View view) {
        mDataRepository = dataRepository;
        mView=view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public List<OrderList> getOrderData() {
        return mOrderData;
    }

    @Override
    public List<OrderList> getOrderData2() {
        return mOrderData2;
    }

    @Override
    public void queryOrderList(final int type, int status, final boolean isLoadMore) {
        // Before the request, a load-more advances the counter of the given type and a refresh
        // resets it to 1. For example, with page at 2, a type-1 load-more makes it 3 and requests
        // page 3; a refresh sets it back to 1.
        mView.showProgressDialog();
        if(isLoadMore){
            if(type==1){ page++; }else { page2++; }
        }else {
            if(type==1){ page=1; }else { page2=1; }
        }
        // Captured so the callbacks know which page this request asked for, even if the counter
        // moves before the response arrives.
        final int requestPage = type==1 ? page : page2;

        Subscription rxSubscription = mDataRepository
                .getFormList(requestPage,15,type,status)
                .map(new ServerResponseFunc<OrderResult>())
                .onErrorResumeNext(new HttpResponseFunc<OrderResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderResult>() {
                    @Override
                    public void onNext(OrderResult orderResult) {
                        super.onNext(orderResult);
                        mView.hideProgressDialog();
                        if(isLoadMore){//Loadmore
                            if(orderResult!=null && orderResult.getFormlist()!=null){
                                // A full page of 15 rows means more may follow. For example, 15
                                // rows calls loadMoreComplete(false), while 9 rows calls
                                // loadMoreComplete(true) so the view stops asking.
                                if(orderResult.getFormlist().size()<15){
                                    mView.loadMoreComplete(true);
                                }else {
                                    mView.loadMoreComplete(false);
                                }

                                if(type==1){
                                    mOrderData.addAll(orderResult.getFormlist());
                                }else {
                                    mOrderData2.addAll(orderResult.getFormlist());
                                }
                            }else {
                                // A null result or a null list counts as the end.
                                mView.loadMoreComplete(true);
                            }
                        }else {//Refresh
                            // The list is cleared even when the result carries no list, so a
                            // refresh with no rows leaves the page empty and refreshComplete shows
                            // the empty image.
                            if(type==1){
                                mOrderData.clear();
                                if(orderResult!=null && orderResult.getFormlist()!=null) {
                                    mOrderData.addAll(orderResult.getFormlist());
                                }
                            }else {
                                mOrderData2.clear();
                                if(orderResult!=null && orderResult.getFormlist()!=null) {
                                    mOrderData2.addAll(orderResult.getFormlist());
                                }
                            }
                            mView.refreshComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // A failed load-more undoes its increment so the next attempt asks for the
                        // same page, but only while the counter still equals requestPage. For
                        // example, if a refresh reset page to 1 meanwhile, page stays 1.
                        if(isLoadMore){
                            if(type==1){
                                if(page==requestPage){ page--; }
                            }else if(page2==requestPage){
                                page2--;
                            }
                        }
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });


        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void cancellationOrder(String formId) {
        mView.showProgressDialog();

        Subscription rxSubscription = mDataRepository
                .cancellationOrder(formId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        mView.showMessage("取消成功");

                        //Update data
                        mView.updateData();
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
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every added subscription and leaves the composite usable for later
        // requests.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }


}
