/*
 * Shows the transaction records for one serial number passed in the starting Intent, with an
 * optional title. initializeViewData reads the extras and obtains the repository and the
 * subscription set. initializeViews then sets the title, attaches the adapter to the shared list
 * and starts a single load. The request runs on the IO scheduler, and its result replaces the list
 * on the main thread and shows or hides the no-data image. onDestroy cancels any request still
 * pending.
 */
package com.velvolor.possummary.module.customer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TransactionRecordData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 交易记录
 */
public class MyTransactionRecordActivity extends BaseActivity {
    /**
     * Intent extra keys that a caller must use to pass the title and the serial number.
     */
    public static final String TITLE_NAME = "TitleName";
    public static final String SN_NUM = "snNo";

    @Bind(R.id.recycler_view_transaction_record)
    RecyclerView mRecycleViewTransactionRecord;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    TransactionRecordAdapter mTransactionRecordAdapter;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    /**
     * These defaults are overwritten in initializeViewData, and become null if the Intent lacks
     * the extra.
     */
    private String mTitleName = "";
    private String mSnNo = "";

    List<TransactionRecordData> mListData = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_transaction_record;
    }

    /**
     * Left empty; the repository is fetched from the application component in initializeViewData
     * instead.
     */
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        Intent mIntent = getIntent();
        mTitleName = mIntent.getStringExtra(TITLE_NAME);
        mSnNo = mIntent.getStringExtra(SN_NUM);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        // A null or empty title keeps the action bar's default title.
        if (StringUtils.isNotEmpty(mTitleName)) {
            mActionBarTitle.setTitle(mTitleName);
        }
        mTransactionRecordAdapter = new TransactionRecordAdapter(this, mListData);
        mRecycleViewTransactionRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewTransactionRecord.setAdapter(mTransactionRecordAdapter);
        // Records load once per activity; this screen has no search or refresh.
        getTransactionRecord();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }


    /**
     * 获取交易记录
     */
    private void getTransactionRecord() {
        showProgressDialog();
        // The serial number is sent exactly as received, including null when the extra was
        // missing.
        Subscription subscription = mDataRepository.getTransactionRecord(mSnNo)
                .map(new ServerResponseFunc<List<TransactionRecordData>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TransactionRecordData>>() {
                    @Override
                    public void onNext(List<TransactionRecordData> list) {
                        super.onNext(list);
                        hideProgressDialog();
                        // A null list keeps the previous rows and no-data state.
                        if (list != null) {
                            mListData.clear();
                            mListData.addAll(list);
                            mTransactionRecordAdapter.notifyDataSetChanged();
                            // For example, three records hide the image, and zero records show it
                            // over the empty list.
                            if (list.size() > 0) {
                                img_no_data.setVisibility(View.GONE);
                            } else {
                                img_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                        // On failure the image is shown even if rows from an earlier load remain.
                        img_no_data.setVisibility(View.VISIBLE);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initializeViewData created the set.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroy();
    }
}
