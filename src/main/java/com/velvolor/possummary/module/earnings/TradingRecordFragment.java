/*
 * Shows a list of earnings tables for the user id and type passed in the hosting activity's
 * intent, with pull-to-refresh. initializeData reads the intent extras and creates the repository
 * handle, the subscription set and the backing list. initializeViews needs that list, so
 * initializeData must run first; initializeViews then hands the list to the adapter and starts the
 * first load. Every load, whether the first or a pulled one, shows a loading dialog and runs the
 * request off the main thread. On the main thread it then either replaces the list contents or
 * shows the error toast. Pending requests are dropped in onDestroyView.
 */
package com.velvolor.possummary.module.earnings;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TeamEarningsResult;
import com.velvolor.possummary.model.TeamEarningsTable;
import com.velvolor.possummary.module.earnings.adapter.EarningRecordAdapter;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.MyLinearLayoutManager;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TradingRecordFragment extends BaseFragment {

    @Bind(R.id.recycle_view_trading_record)
    RecyclerView recycleViewTradingRecord;

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;

    private DataRepository mDataRepository;

    /**
     * The adapter is given this same instance, and each load clears and refills it in place, so it
     * must not be reassigned after initializeViews.
     */
    List<TeamEarningsTable> mList;

    /**
     * Any of these is null when its intent extra is absent; mCuserId and mType are the request
     * parameters and a non-empty mTitle replaces the action bar title.
     */
    private String mUserId,mCuserId,mType,mTitle;

    /**
     * Holds each request's subscription so onDestroyView can cancel them together; clear()
     * unsubscribes them but leaves the set usable for later adds.
     */
    private CompositeSubscription mSubscriptions;

    EarningRecordAdapter mEarningRecordAdapter;

    /**
     * Takes no arguments; everything the fragment needs is read later from the hosting activity's
     * intent.
     */
    public static TradingRecordFragment getInstance() {
        return new TradingRecordFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        mList = new ArrayList<>();

        mUserId = getActivity().getIntent().getStringExtra("userId");
        mCuserId = getActivity().getIntent().getStringExtra("cuserId");
        mType = getActivity().getIntent().getStringExtra("type");
        mTitle = getActivity().getIntent().getStringExtra("title");
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_trading_record;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();


        mEarningRecordAdapter = new EarningRecordAdapter(getActivity(),mList);
        recycleViewTradingRecord.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycleViewTradingRecord.setAdapter(mEarningRecordAdapter);

        if (StringUtils.isNotEmpty(mTitle)) {
            mActionBarTitle.setTitle(mTitle);
        }

        // The first load goes through the same getProfitHistory as a pull, so it shows the dialog
        // and replaces the whole list too.
        getProfitHistory();

        // Pull-to-refresh is only enabled while the list is scrolled to the top
        recycleViewTradingRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is in pixels, so an offset of 0 to 10 enables pulling; after
                // scrolling 40 px down, pulling stays disabled until the list is back within 10 px
                // of the top.
                if (recyclerView.computeVerticalScrollOffset() <= 10){
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });

        // PtrDefaultHandler keeps its default check for when a pull may start; only the refresh
        // action is overridden.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getProfitHistory();
            }
        });
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling here, before the views are released, stops a late response from reaching the
        // adapter or toasts after the view is gone.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * 交易记录和团队交易总额记录
     */
    private void getProfitHistory() {
        // The dialog opened here is closed in both onNext and onError, so any request that
        // finishes closes it.
        showProgressDialog();
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below may touch views and the adapter.
        Subscription subscription = mDataRepository.getProfitHistory(mCuserId,mType)
                .map(new ServerResponseFunc<TeamEarningsResult>())
                .onErrorResumeNext(new HttpResponseFunc<TeamEarningsResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamEarningsResult>() {
                    @Override
                    public void onNext(TeamEarningsResult teamEarningsResult) {
                        super.onNext(teamEarningsResult);
                        hideProgressDialog();

                        // Unbinding the views nulls this field.
                        if (null != jdly_pull_up) {
                            jdly_pull_up.refreshComplete();
                        }

                        // Clearing before addAll makes each load replace the rows rather than
                        // append to them, and notifyDataSetChanged then redraws every row from the
                        // shared list.
                        mList.clear();
                        mList.addAll(teamEarningsResult.getTable());
                        mEarningRecordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        if (null != jdly_pull_up) {
                            jdly_pull_up.refreshComplete();
                        }
                        // A null message is skipped by showErrorMessage, so no toast appears in
                        // that case.
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void showProgressDialog() {
        // The activity is used both to host the dialog and to look up the loading text.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // Both toast helpers skip a null message rather than showing an empty toast.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

}
