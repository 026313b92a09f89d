/*
 * Loads promotion categories and the posters for one category from DataRepository through RxJava,
 * doing the work on the io scheduler and delivering results on the main thread. Results go into
 * two lists that the view reads directly, so they are changed in place and then the view is told
 * to redraw. The constructor attaches the presenter to its view. Only the latest poster request is
 * tracked, and every request is held in one CompositeSubscription so unsubscribe can cancel them
 * together.
 */
package com.velvolor.possummary.module.invite;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TuiguangSubBean;
import com.velvolor.possummary.model.TuiguangType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InvitePresenter implements InviteContract.Presenter {

    int page = 1;
    /**
     * The view's adapter holds this exact object, so it is only cleared and refilled and never
     * reassigned.
     */
    List<TuiguangSubBean> mTuiguangSubDataList = new ArrayList<>();
    List<TuiguangType> mTuiguangTypeList = new ArrayList<>();

    private DataRepository mDataRepository;
    private final InviteContract.View mView;
    private CompositeSubscription mSubscriptions;
    private Subscription mPosterSubscription;

    @Inject
    InvitePresenter(DataRepository dataRepository, InviteContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registering in the constructor means creating the presenter is enough to connect it to
        // the view.
        mView.setPresenter(this);
    }


    @Override
    public void getTuiguangSubData(String tuiguangType) {
        // Removing a subscription from a CompositeSubscription also unsubscribes it. On a quick
        // tab switch, the older category's response is dropped and only the latest one lands in
        // the list.
        if (mPosterSubscription != null) {
            mSubscriptions.remove(mPosterSubscription);
        }
        mView.showProgressDialog();
        // Failures anywhere in this chain reach onError as an ApiException, whose message is shown
        // to the user.
        Subscription mSubscription = mDataRepository.getPosterByType(tuiguangType)
                .map(new ServerResponseFunc<List<TuiguangSubBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TuiguangSubBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TuiguangSubBean>>() {
                    @Override
                    public void onNext(List<TuiguangSubBean> tuiguangModels) {
                        super.onNext(tuiguangModels);
                        mView.hideProgressDialog();
                        // Clearing before adding leaves only the newest category's posters. A null
                        // or empty response leaves the list empty, and refreshComplete then shows
                        // the no-data image.
                        mTuiguangSubDataList.clear();
                        if (tuiguangModels != null && tuiguangModels.size() > 0) {
                            mTuiguangSubDataList.addAll(tuiguangModels);
                        }
                        mView.refreshComplete();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);
                        // refreshComplete is also called on failure to stop the pull indicator.
                        // The list keeps whatever it held before.
                        mView.refreshComplete();
                    }
                });
        mSubscriptions.add(mSubscription);
        mPosterSubscription = mSubscription;
    }

    @Override
    public void getTuiguangTypeList() {
        mView.showProgressDialog();
        Subscription mSubscription = mDataRepository.getTuiguangTypeList()
                .map(new ServerResponseFunc<List<TuiguangType>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TuiguangType>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TuiguangType>>() {
                    @Override
                    public void onNext(List<TuiguangType> tuiguangTypes) {
                        super.onNext(tuiguangTypes);

                        mView.hideProgressDialog();
                        mTuiguangSubDataList.clear();
                        // The view is told only when at least one category arrived. An empty
                        // response builds no tabs and starts no poster request.
                        if (tuiguangTypes != null && tuiguangTypes.size() > 0) {
                            mTuiguangTypeList.addAll(tuiguangTypes);
                            mView.getTypeListComplete();
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.message);

                    }
                });
        // The category request is not tracked separately, so only unsubscribe cancels it.
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held request but leaves the composite usable for later
        // requests.
        mSubscriptions.clear();
    }

    @Override
    public List<TuiguangType> getTabList() {
        // Returns the live list, not a copy.
        return mTuiguangTypeList;
    }

    @Override
    public List<TuiguangSubBean> getPosterData() {
        return mTuiguangSubDataList;
    }

}
