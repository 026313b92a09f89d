/*
 * Runs the network requests for the member list screen and returns their results to the view. Each
 * public request method follows the same pattern. It shows the progress dialog and builds an Rx
 * chain from DataRepository that runs on the io scheduler and delivers on the Android main thread.
 * In both onNext and onError it hides the dialog before doing anything else, and it adds the
 * subscription to one CompositeSubscription so that unsubscribe cancels all pending work. Paged
 * person results build up in mList, which getData returns.
 */
package com.velvolor.possummary.module.material.team;

import android.util.Log;

import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TransferPerson;
import com.velvolor.possummary.model.TransferPersonNew;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MemberListPresenter implements MemberListContract.Presenter {
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private final MemberListContract.View mView;
    /**
     * Grows across pages and is emptied only when page 1 is loaded.
     */
    private List<TransferPerson> mList = new ArrayList<>();

    /**
     * Registers itself with the view, so building the presenter is enough to wire the two
     * together.
     */
    MemberListPresenter(DataRepository dataRepository, MemberListContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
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

    private int currentPage = 1;

    @Override
    public void getTransferPerson(final Integer type, String keyword, final Integer page, Integer status) {
        Log.d("getTransferPerson","getTransferPerson()");
        mView.showProgressDialog();
        // Asks for 15 rows per page along with the query type, keyword and page number. The last
        // argument is not sent.
        Subscription subscription = mDataRepository.getTransferPerson(type, keyword, page, 15)//查询类型，查询条件，页码，每页条数
                .map(new ServerResponseFunc<List<TransferPerson>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TransferPerson>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TransferPerson>>() {
                    @Override
                    public void onNext(List<TransferPerson> result) {
                        super.onNext(result);
                        Log.d("getTransferPerson","getTransferPerson()_result="+result.toString());
                        mView.hideProgressDialog();
                        // Page 1 replaces the list, while later pages are appended after it.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(result);
                        // A short page signals the end: 15 rows means more may follow, and 9 rows
                        // means this was the last page.
                        if (result.size() < 15) {
                            mView.loadMoreComplete(true);
                        } else {
                            mView.loadMoreComplete(false);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        Log.d("getTransferPerson","getTransferPerson()_ex="+ex.toString());
                        mView.hideProgressDialog();
                        // Errors reach here as an ApiException, and its message is shown as an
                        // error toast.
                        mView.showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<TransferPerson> getData() {
        return mList;
    }

    /**
     * 划拨
     *
     * @param targetUserId  划拨对象的用户id
     * @param startCode     开始机身码
     * @param endCode       结束机身码
     * @param allocateQuantity 机具数量
     */
    @Override
    public void transferDownOrder(int targetUserId, String startCode, String endCode, int allocateQuantity) {
        mView.showProgressDialog();
        // Sends the target user, the start and end device codes and the quantity, and the server
        // returns a text result.
        Subscription subscription = mDataRepository.transfers(targetUserId, startCode, endCode, allocateQuantity)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        // The server's text is shown first, and only then does notifyData close
                        // the screen.
                        mView.showMessage(result);
                        mView.notifyData();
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

    //根据用户账号,注册账号,姓名查询用同列表接口
    @Override
    public void transferBookNew(String account, String registerAccount, String realName) {
        mView.showProgressDialog();
        // Passes the three search fields straight through. An empty string means that field was
        // left blank in the form.
        Subscription subscription = mDataRepository.transferBookNew(account, registerAccount, realName)
                .map(new ServerResponseFunc<List<TransferPersonNew>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TransferPersonNew>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TransferPersonNew>>() {
                    @Override
                    public void onNext(List<TransferPersonNew> result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        // The raw list goes to the view, which decides between the confirmation
                        // dialog and the no-match message.
                        mView.transferBookNew(result);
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
}
