/*
 * Loads the mall's status types and pages of products from the data repository, and keeps both
 * lists for the view to read. Each request runs on an io thread and is delivered on the main
 * thread. Every request is held in one CompositeSubscription, so unsubscribe can cancel them all.
 * Product loads either replace the list from page one or append the next page, and report back
 * through the view's refresh or load-more callbacks.
 */
package com.velvolor.possummary.module.mall;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MallTypeResult;
import com.velvolor.possummary.model.StoreProductList;
import com.velvolor.possummary.model.StoreProductResult;
import com.velvolor.possummary.model.UserResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MallPresenter implements MallContract.Presenter {

    private final MallContract.View mView;

    private DataRepository mDataRepository;

    private CompositeSubscription mSubscriptions;

    /**
     * The last page that loaded successfully; it starts at 1 and changes only in onNext.
     */
    int page = 1;

    /**
     * The most recent product request, kept so that a new query can cancel it.
     */
    private Subscription mProductSubscription;

    List<StoreProductList> mMallDataList = new ArrayList<>();

    List<MallTypeResult> mMallTypeList = new ArrayList<>();

    @Inject
    MallPresenter(DataRepository dataRepository, MallContract.View view){
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription(); //初始化CompositeSubscription
        // Binding happens here, so creating this object is enough to wire it to its view.
        mView.setPresenter(this); //在构造MallPresenter时，也给View绑定了mPresenter
    }

    @Override
    public void queryStoreProduct(int status,final boolean isLoadMore) {
        mView.showProgressDialog();
        // Page 1 on refresh; load-more asks for the next page and keeps it once it arrives.
        final int requestPage = isLoadMore ? page + 1 : 1;
        // Removing a subscription from a CompositeSubscription also unsubscribes it. An earlier
        // product request still in flight, for example one from the previous tab, therefore cannot
        // deliver into the new list.
        if (mProductSubscription != null) mSubscriptions.remove(mProductSubscription);
        // Pages hold 15 items.
        Subscription subscription = mDataRepository.getStoreList(requestPage,15,status)
                .map(new ServerResponseFunc<StoreProductResult>())
                .onErrorResumeNext(new HttpResponseFunc<StoreProductResult>())
                .subscribeOn(Schedulers.io()) //在子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中处理返回结果
                .subscribe(new RxSubscriber<StoreProductResult>() {
                    @Override
                    public void onNext(StoreProductResult storeProductResult) {
                        super.onNext(storeProductResult);
                        mView.hideProgressDialog();
                        // Example: with page at 3, a load-more asks for page 4 and only now sets
                        // page to 4; if it fails, page stays 3 and the retry asks for 4 again.
                        page = requestPage;
                        if (isLoadMore){
                            if (storeProductResult!=null&&storeProductResult.getStorelist()!=null) {
                                // A page shorter than 15 means there are no more pages: 9 items
                                // report isEnd true, while exactly 15 report false and allow
                                // another request.
                                if (storeProductResult.getStorelist().size()<15) mView.loadMoreComplete(true);
                                else mView.loadMoreComplete(false);
                                mMallDataList.addAll(storeProductResult.getStorelist());
                            }
                            else mView.loadMoreComplete(true);
                        }else {
                            // A refresh replaces the list in place; a null result leaves it empty,
                            // and the view then shows its no-data image.
                            mMallDataList.clear();
                            if (storeProductResult!=null&&storeProductResult.getStorelist()!=null)
                                mMallDataList.addAll(storeProductResult.getStorelist());
                            mView.refreshComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // A failed load-more lets the user retry, and a failed refresh still ends
                        // the pull-down spinner.
                        if (isLoadMore) mView.loadMoreFail();
                        else mView.refreshComplete();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mProductSubscription = subscription;
        mSubscriptions.add(subscription);
    }

    @Override
    public void getStoreStatus() {
        Subscription subscription = mDataRepository.getStoreStatus()
                .map(new ServerResponseFunc<List<MallTypeResult>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MallTypeResult>>())
                .subscribeOn(Schedulers.io()) //在子线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中处理返回结果
                .subscribe(new RxSubscriber<List<MallTypeResult>>() {
                    @Override
                    public void onNext(List<MallTypeResult> mallTypeResults) {
                        super.onNext(mallTypeResults);
                        mView.hideProgressDialog();
                        // Types are appended to the list, and the view builds its tabs from it.
                        mMallTypeList.addAll(mallTypeResults);
                        mView.getTypeListComplete();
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
    public List<StoreProductList> getMallData() {
        return mMallDataList;
    }

    @Override
    public List<MallTypeResult> getTypeList() {
        return mMallTypeList;
    }

    @Override
    public UserResult getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels every request but keeps the composite usable for later ones.
        mSubscriptions.clear();
    }
}
