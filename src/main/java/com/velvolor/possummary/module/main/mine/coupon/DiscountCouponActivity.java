/*
 * Shows the user's coupons, either for browsing or, when started with the IS_FORM_MALL extra set
 * to true, for picking coupons to return to the caller. The list is fetched on every onResume, and
 * an unfinished request is cancelled in onPause. Each response refills mCouponListData in place
 * and toggles the empty-state view. In browse mode the row buttons open the mall or the coupon
 * transfer screen. In pick mode the commit button collects the coupons whose select flag is set
 * and returns them as the activity result.
 */
package com.velvolor.possummary.module.main.mine.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CouponBean;
import com.velvolor.possummary.module.mall.MallActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DiscountCouponActivity extends BaseActivity {

    /**
     * Boolean extra key; an absent extra means browse mode.
     */
    public static final String IS_FORM_MALL = "from_tag";

    @Bind(R.id.recycler_list)
    RecyclerView recycler_list;
    @Bind(R.id.img_no_data)
    View img_no_data;
    @Bind(R.id.btn_commit_coupon)
    Button btnCommitCoupon;

    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private CouponListAdapter mCouponListAdapter;
    /**
     * Refilled in place on each fetch. The commit button reads select flags from it, and the give
     * button reads coupon ids from it.
     */
    private List<CouponBean> mCouponListData = new ArrayList<>();
    private boolean mIsFromMall;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void initializeDependencyInjector() {

    }


    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        if (getIntent() != null) {
            // The adapter takes this flag in initializeViews and keeps it final, so the flag must
            // already be set when the adapter is built.
            mIsFromMall = getIntent().getBooleanExtra(IS_FORM_MALL, false);

            if (mIsFromMall) {
                btnCommitCoupon.setVisibility(View.VISIBLE);
            } else {
                btnCommitCoupon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list after returning from the mall or transfer
        // screen.
        getCouponListData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing unsubscribes an unfinished fetch so its callbacks no longer run. The progress
        // dialog is closed here because onNext and onError will not hide it.
        mSubscriptions.clear();
        hideProgressDialog();
    }

    @Override
    protected void initializeViews() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        // The selection callback does nothing; the commit button reads the select flags from
        // mCouponListData instead.
        mCouponListAdapter = new CouponListAdapter(this, mCouponListData, mIsFromMall, new CouponListAdapter.SelectCouponCallback() {
            @Override
            public void onSelectCoupon(CouponBean couponBean) {

            }
        });
        recycler_list.setAdapter(mCouponListAdapter);
        mCouponListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean dataBean = (CouponBean) adapter.getData().get(position);

                if (null != dataBean) {
                    if (view.getId() == R.id.tv_do_use) {
                        IntentStart.getInstance().startActivity(DiscountCouponActivity.this, MallActivity.class);
                    } else if (view.getId() == R.id.tv_do_give) {
                        Intent intent = new Intent(DiscountCouponActivity.this, TransformCouponActivity.class);
                        // The id is read from mCouponListData at the same position. It matches the
                        // clicked bean as long as the adapter data was last set from that list in
                        // getCouponListData.
                        intent.putExtra("coupon_id", mCouponListData.get(position).getId());
                        startActivity(intent);
                    }
                }

            }
        });

        btnCommitCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every selected coupon in list order; with none selected, an empty list
                // is still returned.
                List<CouponBean> selectCouponList = new ArrayList<>();
                for (CouponBean couponBean : mCouponListData) {
                    if (couponBean.isSelect()) {
                        selectCouponList.add(couponBean);
                    }
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectCoupon", (Serializable) selectCouponList);
                intent.putExtras(bundle);
                // The caller receives the list with result code 869, set before finish so it is
                // delivered when the screen closes.
                setResult(869, intent);
                finish();
            }
        });
    }

    /**
     * 优惠券 列表信息
     */
    public void getCouponListData() {
        showProgressDialog();
        Subscription subscription = mDataRepository.getCouponListData()
                .map(new ServerResponseFunc<List<CouponBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CouponBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CouponBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }

                    @Override
                    public void onNext(List<CouponBean> data) {
                        super.onNext(data);
                        hideProgressDialog();
                        // Clearing and refilling keeps the same list object that the click
                        // handlers read. replaceData then hands it to the adapter, and
                        // notifyDataSetChanged redraws the rows.
                        mCouponListData.clear();
                        mCouponListData.addAll(data);
                        mCouponListAdapter.replaceData(mCouponListData);
                        mCouponListAdapter.notifyDataSetChanged();
                        // The adapter's data is checked rather than the raw response: an empty
                        // result shows the empty-state view, and any entries hide it.
                        if (mCouponListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    private void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are skipped, so no empty error toast appears.
     */
    private void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(this, msg);
    }

}
