/*
 * Loads team order pages into two lists, one for type 1 and one for any other type, and cancels
 * orders through the data repository. Each request runs on the IO scheduler and reports back on
 * the main thread. It passes through ServerResponseFunc and HttpResponseFunc so that failures
 * arrive as an ApiException in onError. Every request is added to one CompositeSubscription, which
 * unsubscribe clears. The view shows the progress dialog before a call and hides it in both the
 * success path and the error path.
 */
package com.velvolor.possummary.module.main.mine.teamorder;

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

public class TeamOrderPresenter implements TeamOrderContract.Presenter {
    private final TeamOrderContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    List<OrderList> mOrderData = new ArrayList<>();
    List<OrderList> mOrderData2 = new ArrayList<>();
    /**
     * One-based page counter shared by both lists. A refresh resets it to 1, and each load-more
     * raises it before the request is sent and lowers it again if that request fails.
     */
    int page = 1;

    @Inject
    TeamOrderPresenter(DataRepository dataRepository, TeamOrderContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view as soon as it is built, so the view can call back
        // into it without further wiring.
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
    public void queryOrderList(final int type, int index, int paytype, final boolean isLoadMore) {
        mView.showProgressDialog();

        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }

        Subscription rxSubscription = mDataRepository.getTeamFormList(page,15,type,paytype,index)
                .map(new ServerResponseFunc<OrderResult>())
                .onErrorResumeNext(new HttpResponseFunc<OrderResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderResult>() {
                    @Override
                    public void onNext(OrderResult orderResult) {
                        super.onNext(orderResult);
                        mView.hideProgressDialog();
                        if( isLoadMore) {
                            if( orderResult == null || orderResult.getFormlist() == null ) {
                                mView.loadMoreComplete(true);
                                return;
                            }

                            // A short page means there is nothing left. For example, 7 rows gives
                            // loadMoreComplete(true), while a full 15 gives false and allows
                            // another load.
                            if(orderResult.getFormlist().size() < 15) {
                                mView.loadMoreComplete(true);
                            }else {
                                mView.loadMoreComplete(false);
                            }

                            if( type == 1 ) {
                                mOrderData.addAll(orderResult.getFormlist());
                            }else {
                                mOrderData2.addAll(orderResult.getFormlist());
                            }

                        }else {
                            // The list is cleared even when the result or its formlist is null, so
                            // an empty response leaves an empty list rather than stale rows.
                            if( type == 1 ) {
                                mOrderData.clear();
                                if(orderResult != null && orderResult.getFormlist() != null)
                                    mOrderData.addAll(orderResult.getFormlist());
                            }else {
                                mOrderData2.clear();
                                if( orderResult != null && orderResult.getFormlist() != null)
                                    mOrderData2.addAll(orderResult.getFormlist());
                            }
                            // Called on every successful refresh, including one that returned no
                            // rows.
                            mView.refreshComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (isLoadMore) {
                            page--;
                        }
                        mView.showErrorMessage(ex.message);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void cancellationOrder(String orderNo) {
        mView.showProgressDialog();
        final Subscription subscription = mDataRepository.cancellationOrder(orderNo)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        mView.showMessage("取消成功");
                        mView.updateData();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but, unlike unsubscribe, leaves the composite
        // usable, so queries made after this are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
    }
}
