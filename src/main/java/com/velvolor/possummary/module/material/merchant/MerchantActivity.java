/*
 * Shows the user's merchant list from the data repository, switching between the list and a
 * no-data image. initializeViewData must run before the first onResume, because each resume calls
 * getMerchantData, which uses the repository and subscription container set there. Results arrive
 * on the main thread, refill the one list the adapter was built with, and then choose which view
 * is visible; onPause drops any request still running.
 */
package com.velvolor.possummary.module.material.merchant;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MerchantBean;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的商户管理
 */
public class MerchantActivity extends BaseActivity {

    @Bind(R.id.list_merchant)
    RecyclerView recycler_list;
    @Bind(R.id.iv_no_data)
    View img_no_data;

    private MerchantListAdapter mMerchantListAdapter;
    /**
     * The adapter is given this list when it is built, so onNext refills it in place rather than
     * assigning a new list.
     */
    List<MerchantBean> mMerchantList = new ArrayList<>();

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_merchant;
    }

    @Override
    protected void initializeViews() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        mMerchantListAdapter = new MerchantListAdapter(this, mMerchantList);

        recycler_list.setAdapter(mMerchantListAdapter);
        mMerchantListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // onPause calls clear, not unsubscribe, so this container stays usable and later resumes
        // can still add to it.
        mSubscriptions = new CompositeSubscription();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so it refreshes when the user returns to this screen.
        // Each call shows the loading dialog and adds a subscription, which onPause clears.
        getMerchantData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending request is dropped here and started again by the next onResume.
        mSubscriptions.clear();
        // A dropped request never reaches onNext or onError, so the loading dialog would stay open
        // unless it is closed here.
        hideProgressDialog();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }


    //获取我的商户
    private void getMerchantData() {
        showProgressDialog();
        // The request runs on the io scheduler and delivers on the main thread, so onNext and
        // onError can touch views. Errors go through HttpResponseFunc before the subscriber sees
        // them.
        Subscription subscription = mDataRepository.getMyMerchantList()
                .map(new ServerResponseFunc<List<MerchantBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MerchantBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MerchantBean>>() {
                    @Override
                    public void onNext(List<MerchantBean> merchantBeen) {
                        super.onNext(merchantBeen);
                        hideProgressDialog();
                        // A null result leaves the list empty. For example, a null or empty result
                        // gives size 0, so the list is hidden and the no-data image is shown.
                        mMerchantList.clear();
                        if (merchantBeen != null) {
                            mMerchantList.addAll(merchantBeen);
                        }
                        mMerchantListAdapter.notifyDataSetChanged();
                        // getData is the same list refilled above, so this tests what was just
                        // loaded.
                        if (mMerchantListAdapter.getData() != null && mMerchantListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                            recycler_list.setVisibility(View.VISIBLE);
                        } else {
                            recycler_list.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // If the exception has no message, showErrorMessage shows no toast, and
                        // only the dialog is closed.
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }


    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are skipped, so callers need not check them first.
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }


    public void showErrorMessage(String errorMessage) {
        if (errorMessage != null) {
            ToastShowUtils.showToastErrorMsg(this, errorMessage);
        }
    }


    /**
     * Binds each MerchantBean to one item_my_merchant row; the activity argument is not kept.
     */
    private static class MerchantListAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
        public MerchantListAdapter(Activity activity, List<MerchantBean> data) {
            super(R.layout.item_my_merchant, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MerchantBean item) {
            // Each value follows a fixed label, "商户名：" for the merchant name and "机具码：" for the
            // device code. Because these are string joins, a null value shows as the text "null".
            helper.setText(R.id.tv_merchant_name, "商户名：" + item.getMerchantName());
            helper.setText(R.id.tv_machine_num, "机具码：" + item.getDeviceCode());
        }

    }
}
