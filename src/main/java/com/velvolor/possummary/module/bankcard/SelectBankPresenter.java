/*
 * Runs the bank card requests against DataRepository and reports the results through the view.
 * Each request shows the progress dialog and maps the server reply through ServerResponseFunc. It
 * converts failures with HttpResponseFunc, works on the io scheduler and delivers on the main
 * thread. The list returned by getData is the one the adapter renders, so getBankList refills it
 * in place, while delete and switch changes only ask the view to reload the whole list.
 */
package com.velvolor.possummary.module.bankcard;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.BankListData;
import com.velvolor.possummary.model.UpdateBankCardData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SelectBankPresenter implements SelectBankContract.Presenter{

    private DataRepository mDataRepository;

    /**
     * Created once and never replaced; callers keep this reference, so it may only be changed in
     * place, as with clear and addAll.
     */
    private List<BankListData.BankcardlistBean> mList;

    private final SelectBankContract.View mView;

    private CompositeSubscription mSubscriptions;


    SelectBankPresenter(DataRepository dataRepository, SelectBankContract.View view){
        mDataRepository = dataRepository;
        mList = new ArrayList<>();
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registering with the view here is what lets the fragment throw away the constructed
        // object.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe on the composite, leaves it usable, so requests started after
        // the view is rebuilt are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getBankList() {

        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getBankList()
                .map(new ServerResponseFunc<BankListData>())
                .onErrorResumeNext(new HttpResponseFunc<BankListData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BankListData>(){

                    @Override
                    public void onNext(BankListData data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        // Replacing the contents rather than the list keeps the adapter's
                        // reference valid; an empty card list just clears the rows.
                        mList.clear();
                        mList.addAll(data.getBankcardlist());
                        mView.notifyData();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // notifyData also runs on failure so the pull-to-refresh indicator is
                        // finished; the old entries stay in the list.
                        mView.notifyData();
                        mView.showErrorMessage(ex.message);
                    }

                });

        // Tracked so that unsubscribe can cancel it when the fragment's view is destroyed.
        mSubscriptions.add(subscription);

    }

    @Override
    public List<BankListData.BankcardlistBean> getData() {
        return mList;
    }

    @Override
    public void deleteBankCard(String cardId) {

        mView.showProgressDialog();
        Subscription subscription = mDataRepository.deleteBankCard(cardId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The dialog is not hidden here; refreshData starts getBankList, whose
                        // reply or error hides it.
                        mView.refreshData();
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
    public void setBankCard(UpdateBankCardData data) {

        mView.showProgressDialog();
        Subscription subscription = mDataRepository.updateBankCard(data)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // A success toast is shown before the reload, and the progress dialog
                        // stays up until the reload's reply hides it.
                        mView.showMessage("结算卡更改成功");
                        mView.refreshData();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // On failure nothing is reloaded, so the switch image keeps its old state.
                        mView.showErrorMessage(ex.message);
                    }

                });

        mSubscriptions.add(subscription);

    }

}
