/*
 * Shows the user's orders in two swipeable pages, each a RecyclerView over a list owned by the
 * presenter and filtered by one of six status tabs. Creating MyOrderPresenter in initializeViews
 * hands the presenter back through setPresenter, and all later work goes through mPresenter. Each
 * query is keyed by mType (1 for the first page, 2 for the second) and mStatus (set by the tab).
 * The presenter calls back into refreshComplete, loadMoreComplete and the dialog methods when
 * results arrive. Queries start from page selection, tab clicks, pull-to-refresh, onResume,
 * cancellation and load-more at the list end.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.module.main.adapter.MyOrderAdapter;
import com.velvolor.possummary.module.mall.product.ProductBuyActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyOrderFragment extends BaseFragment implements MyOrderContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page titles in position order; getPageTitle indexes this by position, so it must hold at
     * least getCount() entries.
     */
    public static final String[] TAB_NAME = {"单品", "礼包"};
    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.my_order_tab_layout)
    TabLayout mTab;
    @Bind({R.id.my_order_tab_all, R.id.my_order_tab_payment, R.id.my_order_tab_cancel, R.id.my_order_tab_delivery, R.id.my_order_tab_done, R.id.my_order_tab_trans})
    TextView[] mTxtTypes;
    @Bind(R.id.my_order_vp)
    ViewPager mViewPager;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    /**
     * The status tab currently highlighted; onTab compares the clicked view to it to ignore repeat
     * clicks and restyles it when another tab takes over.
     */
    private TextView mTxtFocus;
    /**
     * Adapters for page 0 and page 1, created in instantiateItem, so each is null until the
     * ViewPager first builds its page; loadMoreComplete and refreshComplete use the one matching
     * mType.
     */
    private MyOrderAdapter mDpAdapter;
    private MyOrderAdapter mLbAdapter;

    private MyOrderContract.Presenter mPresenter;

    /**
     * 1 selects the first list and page counter in the presenter, 2 the second; onPageSelected
     * keeps it in step with the pager position.
     */
    int mType = 1;
    /**
     * Status passed with every query; 0 matches the all tab, which is highlighted at start.
     */
    int mStatus = 0;
    /**
     * Set when mStatus changes, so the page not shown at that time reloads once it is selected.
     */
    boolean mOtherPageStale = false;

    /**
     * No arguments are stored; state starts from the field defaults.
     */
    public static MyOrderFragment getInstance() {

        return new MyOrderFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // The instance is not kept here; its constructor calls setPresenter, which fills
        // mPresenter. This must precede setAdapter below, since instantiateItem reads the
        // presenter's lists.
        new MyOrderPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("我的订单");

        mTab.addTab(mTab.newTab().setText(TAB_NAME[0]));
        mTab.addTab(mTab.newTab().setText(TAB_NAME[1]));
        mTab.setupWithViewPager(mViewPager);
        // Starts with the all tab highlighted, matching mStatus 0.
        mTxtFocus = mTxtTypes[0];

        VpAdapter vpAdapter = new VpAdapter(getActivity());
        mViewPager.setAdapter(vpAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to type 1 and any other position to type 2. For example, swiping
                // to position 1 sets mType 2, so later queries, load-mores and refresh callbacks
                // act on the second list.
                if(position==0){
                    mType=1;
                }else {
                    mType=2;
                }
                // Hidden on every switch; refreshComplete shows it again if a reload leaves the
                // newly selected list empty.
                img_no_data.setVisibility(View.GONE);
                // A list that already holds rows under the current mStatus is shown as is. An
                // empty list, or one loaded under an earlier status, triggers a page-1 query.
                if(mOtherPageStale){
                    // Only one other page exists, so after reloading it both pages match mStatus
                    // and the flag can be cleared.
                    mOtherPageStale=false;
                    mPresenter.queryOrderList(mType,mStatus,false);
                }else if(mType==1 && mPresenter.getOrderData().size()==0){
                    mPresenter.queryOrderList(mType,mStatus,false);
                }else if(mType==2 && mPresenter.getOrderData2().size()==0){
                    mPresenter.queryOrderList(mType,mStatus,false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pull-to-refresh reloads page 1 of the visible list; refreshComplete ends the spinner
        // when the result arrives.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryOrderList(mType,mStatus,false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after initializeViews, so the visible list is
        // queried from page 1 each time the fragment returns to the foreground.
        mPresenter.queryOrderList(mType,mStatus,false);
    }

    @OnClick({R.id.my_order_tab_all, R.id.my_order_tab_payment, R.id.my_order_tab_cancel, R.id.my_order_tab_delivery, R.id.my_order_tab_done, R.id.my_order_tab_trans})
    public void onTab(View v) {
        // Clicking the tab that is already highlighted does nothing: no restyle and no new query.
        if (v != mTxtFocus) {
            TextView tv = (TextView) v;
            tv.setTextColor(getResources().getColor(R.color.main_color));
            tv.setBackgroundResource(R.drawable.mine_my_order_tab_focus);
            mTxtFocus.setTextColor(getResources().getColor(R.color.mine_gray));
            mTxtFocus.setBackgroundResource(R.drawable.mine_my_order_tab_normal);
            mTxtFocus = tv;

            // Maps each tab id to the status passed to the query: all 0, payment 1, trans 3, done
            // 4, delivery 6, cancel -1.
            switch (v.getId()) {
                case R.id.my_order_tab_all:
                    mStatus=0;
                    break;
                case R.id.my_order_tab_cancel:
                    mStatus=-1;
                    break;
                case R.id.my_order_tab_delivery:
                    mStatus=6;
                    break;
                case R.id.my_order_tab_done:
                    mStatus=4;
                    break;
                case R.id.my_order_tab_payment:
                    mStatus=1;
                    break;
                case R.id.my_order_tab_trans:
                    mStatus=3;
                    break;
            }
            // Reloads only the visible page's list; the other page reloads when it is selected.
            mPresenter.queryOrderList(mType,mStatus,false);
            mOtherPageStale = true;
        }
    }

    @OnClick(R.id.abr_left_icon)
    @Override
    public void onClick(View v) {
        // Only the back icon is routed here; it closes the hosting activity through the base
        // class.
        switch (v.getId()){
            case R.id.abr_left_icon:
                finishActivity();
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // Shown at the start of every query or cancellation; the presenter hides it on both
        // success and error.
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message shows no toast.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(),message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(),message);
        }
    }

    /**
     * empty is true when a load-more page came back with fewer than 15 rows or no list.
     * loadMoreEnd then stops further requests, while loadMoreComplete lets the adapter ask again
     * at the list end.
     */
    @Override
    public void loadMoreComplete(boolean empty) {
        if(mType==1){
            if (empty) {
                mDpAdapter.loadMoreEnd();
            } else {
                mDpAdapter.loadMoreComplete();
            }
            mDpAdapter.notifyDataSetChanged();
        }else {
            if (empty) {
                mLbAdapter.loadMoreEnd();
            } else {
                mLbAdapter.loadMoreComplete();
            }
            mLbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComplete() {
        // Guarded because the unbind step sets these fields to null.
        if (jdly_pull_up == null || img_no_data == null) {
            return;
        }
        // Ends the pull-to-refresh spinner even when the reload came from a tab click or onResume,
        // since every refresh path reports here.
        jdly_pull_up.refreshComplete();
        // Shows the empty image when the visible page's list has no rows after the reload, for
        // example a status with no orders.
        if(mType==1){
            mDpAdapter.notifyDataSetChanged();
            if(mDpAdapter.getData()!=null&&  mDpAdapter.getData().size()>0){
                img_no_data.setVisibility(View.GONE);
            }else {
                img_no_data.setVisibility(View.VISIBLE);
            }
        }else {
            mLbAdapter.notifyDataSetChanged();
            if(mLbAdapter.getData()!=null&&  mLbAdapter.getData().size()>0){
                img_no_data.setVisibility(View.GONE);
            }else {
                img_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateData() {
        // Called by the presenter after a successful cancellation; reloads the visible list from
        // page 1 under the current status.
        mPresenter.queryOrderList(mType,mStatus,false);
    }

    @Override
    public void setPresenter(MyOrderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending request so no callback reaches this fragment after it is destroyed.
        mPresenter.unsubscribe();
    }

    /**
     * Builds the two pages on demand, each a RecyclerView from the same layout but backed by a
     * different presenter list. Changes the presenter makes to that list appear after
     * notifyDataSetChanged.
     */
    private class VpAdapter extends PagerAdapter {

        private Context mContext;

        public VpAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView rv;
            if(position==0){
                rv = (RecyclerView) View.inflate(mContext, R.layout.main_list, null);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                // Backed by the presenter's first list; a row's action button is routed to
                // btnAction with that row's order.
                mDpAdapter = new MyOrderAdapter(getActivity(),mPresenter.getOrderData(),new MyOrderAdapter.ButtonClickCallback() {
                    @Override
                    public void buttonClick(final OrderList orderList, String type) {
                        btnAction(orderList,type);
                    }
                });

                rv.setAdapter(mDpAdapter);
                // Load-more at the end of this list calls onLoadMoreRequested, which queries the
                // next page for the current mType.
                mDpAdapter.setOnLoadMoreListener(MyOrderFragment.this, rv);
                mDpAdapter.setEnableLoadMore(true);
                container.addView(rv);
                solveOnScroll(rv);
            }else {
                // Same setup as position 0 but backed by the presenter's second list and stored in
                // mLbAdapter.
                rv = (RecyclerView) View.inflate(mContext, R.layout.main_list, null);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                mLbAdapter = new MyOrderAdapter(getActivity(),mPresenter.getOrderData2(),new MyOrderAdapter.ButtonClickCallback() {
                    @Override
                    public void buttonClick(final OrderList orderList, String type) {
                        btnAction(orderList,type);
                    }
                });

                rv.setAdapter(mLbAdapter);
                mLbAdapter.setOnLoadMoreListener(MyOrderFragment.this, rv);
                mLbAdapter.setEnableLoadMore(true);
                container.addView(rv);
                solveOnScroll(rv);
            }

            return rv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // instantiateItem returns the RecyclerView itself as the page key, so it can be
            // removed directly; isViewFromObject relies on the same identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_NAME[position];
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching TAB_NAME and the two lists the presenter holds.
            return 2;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing true makes the presenter advance that type's page counter instead of resetting
        // it.
        mPresenter.queryOrderList(mType,mStatus,true);
    }

    /**
     * Pull-to-refresh is enabled only while the list is within 10 pixels of its top, so a downward
     * drag further down scrolls the list instead of starting a refresh.
     */
    private void solveOnScroll(RecyclerView mRecyclerView) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });
    }

    /**
     * Acts on a row button by its label. One label opens ProductBuyActivity with the order as an
     * extra. The other asks for confirmation and then has the presenter cancel the order by its
     * form id. A null or unmatched label does nothing.
     */
    private void btnAction(final OrderList orderList,String type){
        if (type == null) {
            return;
        }
        switch (type){
            case "去付款":
                Intent intent = new Intent(getActivity(),ProductBuyActivity.class);
                intent.putExtra("orderList",orderList);
                IntentStart.getInstance().startActivity(getActivity(),intent);
                break;
            case "取消订单":
                MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip), "确认取消订单?", new MyDialogUtils.TipConfirmListener() {
                    @Override
                    public void confirm() {
                        // On success the presenter shows a message and calls updateData, which
                        // reloads the visible list.
                        mPresenter.cancellationOrder(orderList.getFormid());
                    }
                });
                break;
        }
    }
}
