/*
 * Runs the material transfer screen's network calls and keeps their results for the view. Each
 * call goes through the repository on an io thread, is unwrapped by ServerResponseFunc, has its
 * failures mapped by HttpResponseFunc, and is observed on the main thread. There the handlers
 * update mTypeList or mCanList and call back into the view. Every subscription joins one
 * CompositeSubscription, which unsubscribe clears. The view reads the live lists, not copies,
 * through getTypeList and getCallMaterialList.
 */
package com.velvolor.possummary.module.material.transfer;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MaterialCanData;
import com.velvolor.possummary.model.MaterialTypeList;
import com.velvolor.possummary.model.TransfersArrayData;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialTransfersPresenter implements MaterialTransfersContract.Presenter{

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private final MaterialTransfersContract.View mView;
    private List<MaterialTypeList.TypelistBean> mTypeList;
    /**
     * Holds every page loaded since the last refresh; a load-more appends and a refresh replaces.
     */
    private List<MaterialCanData.MatterlistBean> mCanList;

    /**
     * This is the last page requested by canTransfer that did not fail. It starts at 1 and returns to 1 on every
     * call that is not a load-more.
     */
    private int currentPage = 1;


    MaterialTransfersPresenter(DataRepository dataRepository, MaterialTransfersContract.View materialTransfersView) {
        mDataRepository = dataRepository;
        mView = materialTransfersView;
        mSubscriptions = new CompositeSubscription();
        mTypeList = new ArrayList<>();
        mCanList = new ArrayList<>();
        // Registers this presenter with the view during construction, so the view holds it before
        // any request is made.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes pending requests but leaves the composite usable, so later calls can
        // still add subscriptions.
        mSubscriptions.clear();
    }


    @Override
    public void getMaterialTypeList() {
        mView.showProgressDialog();
        Subscription subscription =mDataRepository.getMaterialTypeList()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialTypeList>(){
                    @Override
                    public void onNext(MaterialTypeList materialTypeList) {
                        super.onNext(materialTypeList);
                        mView.hideProgressDialog();
                        // Clearing first means the list holds only the latest response, so a
                        // repeated call never duplicates types.
                        mTypeList.clear();
                        mTypeList.addAll(materialTypeList.getTypelist());
                        mView.notifyTypeData();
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
    public void canTransfer(final boolean isLoadMore, long matterTypeId, String matterTypeName, int pageNum, int pageSize) {

        mView.showProgressDialog();
        // A load-more ignores the caller's pageNum and asks for the page after currentPage. A
        // refresh sends pageNum as given but resets currentPage, so the next load-more asks for
        // page 2.
        if (isLoadMore){
            pageNum = ++currentPage;
        }else {
            currentPage = 1;
        }
        // Captured so the error handler can tell whether currentPage still points at the page this
        // request moved it to.
        final int requestedPage = pageNum;
        // The page size sent is the fixed 15, the same count used below to decide whether more
        // pages remain.
        Subscription subscription =mDataRepository.canTransfer(matterTypeId,matterTypeName,pageNum,15)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialCanData>(){
                    @Override
                    public void onNext(MaterialCanData dataBean) {
                        super.onNext(dataBean);
                        mView.hideProgressDialog();
                        // mCanList is cleared only when a refresh response arrives, so after a
                        // failed refresh it still holds the earlier rows.
                        if(!isLoadMore) mCanList.clear();
                        mCanList.addAll(dataBean.getMatterlist());

                        // A page shorter than 15 rows is taken as the last one. For example, 9
                        // rows calls loadMoreComplete(true), and 15 rows calls it with false.
                        if (dataBean.getMatterlist().size()< 15){
                            mView.loadMoreComplete(true);
                        }else {
                            mView.loadMoreComplete(false);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Steps back one page only if no later call has moved currentPage, so the
                        // next load-more retries the same page. For example, a failed request for
                        // page 3 leaves currentPage at 2.
                        if (isLoadMore && currentPage == requestedPage) currentPage = requestedPage - 1;
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMaterialArray(int type, String matteridlist, String proparray) {

        // An empty id list or property list, as judged by StringUtils.isEmpty, ends the call with
        // no request and no view callback.
        if (StringUtils.isEmpty(matteridlist)) return;
        if (StringUtils.isEmpty(proparray)) return;

        Subscription subscription =mDataRepository.getMaterialArray(type,matteridlist,proparray)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TransfersArrayData>(){
                    @Override
                    public void onNext(TransfersArrayData dataBean) {
                        super.onNext(dataBean);
                        // Passes the response's matteridlist integers straight to the view; this
                        // call opens no progress dialog.
                        mView.responseArraySize(dataBean.getMatteridlist());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<MaterialTypeList.TypelistBean> getTypeList() {
        return mTypeList;
    }

    @Override
    public List<MaterialCanData.MatterlistBean> getCallMaterialList() {
        return mCanList;
    }
}
