/*
 * Loads material pages and material categories through DataRepository and keeps them in two lists
 * that the view's adapters display. Each request runs on an IO thread and delivers its result on
 * the main thread, where the lists are updated and the view is told to refresh. Paging lives in
 * the MaterialRequest passed in: a fresh query resets it to page 1, and a load-more advances it.
 * All requests join one CompositeSubscription so that unsubscribe can cancel them together.
 */
package com.velvolor.possummary.module.material.query;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MaterialData;
import com.velvolor.possummary.model.MaterialList;
import com.velvolor.possummary.model.MaterialRequest;
import com.velvolor.possummary.model.MaterialTypeList;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialQueryPresenter implements MaterialQueryContract.Presenter{


    private DataRepository mDataRepository;
    private final MaterialQueryContract.View mView;


    /**
     * Holds every running request. clear cancels them, and the composite can still accept new ones
     * afterwards.
     */
    private CompositeSubscription mSubscriptions;
    /** 物料列表信息 **/
    private List<MaterialData> mMaterialList;
    /** 类目列表信息 **/
    private List<MaterialTypeList.TypelistBean> mTypeList;


    MaterialQueryPresenter(DataRepository dataRepository, MaterialQueryContract.View view){

        this.mDataRepository = dataRepository;
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        // The presenter registers itself with the view here, so creating it is what connects the
        // two.
        this.mView.setPresenter(this);

        // These lists are created once and later only cleared and refilled, so adapters built over
        // them keep seeing current data.
        mMaterialList = new ArrayList<>();
        mTypeList = new ArrayList<>();
    }


    @Override
    public void subscribe() {

    }



    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public List<MaterialData> getData() {
        return mMaterialList;
    }

    @Override
    public List<MaterialTypeList.TypelistBean> getTypeList() {
        return mTypeList;
    }

    @Override
    public void getMaterialManage(boolean isLoadMore, MaterialRequest request) {

        // The page number is written into the caller's request, so successive load-more calls must
        // pass the same object; a request at page 1, for example, becomes page 2.
        if(isLoadMore){
            request.setPage(request.getPage() + 1);
        }else{
            request.setPage(1);
        }

        mView.showProgressDialog();

        // Network work runs on an IO thread and the callbacks run on the main thread, so onNext
        // and onError can touch the view and the lists directly.
        Subscription subscription = mDataRepository.getMaterialList(request)
                .map(new ServerResponseFunc<MaterialList>())
                .onErrorResumeNext(new HttpResponseFunc<MaterialList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialList>(){

                    @Override
                    public void onNext(MaterialList materialList) {
                        super.onNext(materialList);

                        mView.hideProgressDialog();

                        // A fresh query replaces the list, and a load-more appends the new page to
                        // it.
                        if(!isLoadMore)
                            mMaterialList.clear();
                        mMaterialList.addAll(materialList.getMatterlist());

                        // 不足一页（15条）说明已无更多数据
                        if(materialList.getMatterlist().size() < 15){
                            mView.loadMoreComplete(true);
                        }else{
                            mView.loadMoreComplete(false);
                        }
                        mView.notifyData(false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // On failure the list is left as it was and a message is shown. A failed
                        // load-more steps the page back, so a retry asks for it again, and marks
                        // the footer failed.
                        if(isLoadMore){
                            request.setPage(request.getPage() - 1);
                            mView.loadMoreFail();
                        }
                        mView.showErrorMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);

    }

    @Override
    public void getMaterialTypeList() {

        Subscription subscription = mDataRepository.getMaterialTypeList()
                .map(new ServerResponseFunc<MaterialTypeList>())
                .onErrorResumeNext(new HttpResponseFunc<MaterialTypeList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialTypeList>(){

                    @Override
                    public void onNext(MaterialTypeList materialTypeList) {
                        super.onNext(materialTypeList);

                        // Each success replaces the whole category list, then the view refreshes
                        // the type grid through notifyData(true).
                        mTypeList.clear();
                        mTypeList.addAll(materialTypeList.getTypelist());
                        mView.notifyData(true);

                    }

                    // On failure the category list keeps its earlier contents and the error text
                    // is shown.
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
