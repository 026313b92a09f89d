/*
 * Shows a team's orders in two swipeable lists, points exchange (mType 1) and gift packs (mType
 * 2), each filtered by a status tab and a find type. Page swipes, tab taps, pull-to-refresh,
 * resume and load-more requests all funnel into mPresenter.queryOrderList with the current mType,
 * mStatus and mFindType. The presenter reports back through refreshComplete or loadMoreComplete.
 * Those callbacks pick mJfAdapter or mLbAdapter by mType, so the adapter they update is the one
 * for the page that mType names. Row buttons reach btnAction, which opens follow-up screens or
 * asks before cancelling an order.
 */
package com.velvolor.possummary.module.main.mine.teamorder;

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
import com.velvolor.possummary.module.main.mine.teamorder.adapter.TeamOrderAdapter;
import com.velvolor.possummary.module.mall.product.ProductBuyActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class TeamFragment extends BaseFragment implements TeamOrderContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    /*积分兑换列表类型和礼包列表类型*/
    int mType = 1;
    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.my_order_tab_layout)
    TabLayout mTab;
    @Bind(R.id.order_tab_for_me)
    TextView mTxtForMe;
    @Bind(R.id.my_order_vp)
    ViewPager mViewPager;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    /**
     * Order matters: index 0 is the all tab, used as the first focus and as the reset target in
     * onPageSelected.
     */
    @Bind({R.id.my_order_tab_all, R.id.my_order_tab_payment, R.id.my_order_tab_cancel,
            R.id.my_order_tab_delivery, R.id.my_order_tab_done, R.id.order_tab_for_me})
    TextView[] mTxtTypes;
    /**
     * The tab currently drawn as focused; onTab ignores clicks on it and restyles it when another
     * tab is chosen.
     */
    private TextView mTxtFocus;
    /**
     * Status code sent with every query and set by onTab: 0 for all, 1 for payment, -1 for cancel,
     * 3 for transfer, 6 for delivery, 4 for done, and 1 again for the for-me tab.
     */
    int mStatus = 0;
    /**
     * Page titles and page count for VpAdapter; index 0 pairs with mType 1 and index 1 with mType
     * 2.
     */
    public static final String[] TAB_NAME = new String[]{"积分兑换", "礼包"};
    /*判断为积分兑换还是为我购买(20-积分兑换，40-为我购买)*/
    private int mFindType;
    /**
     * Find type restored on every tab change; only the for-me tab replaces it with 40.
     */
    private static final int DEFAULT_FIND_TYPE = 20;
    /**
     * Set only through setPresenter; every query and every cancel goes through it, so it must be
     * set before the first page change, refresh or resume.
     */
    private TeamOrderContract.Presenter mPresenter;
    /**
     * Adapter for page 0 (mType 1), built anew each time VpAdapter instantiates that page;
     * mLbAdapter is its counterpart for page 1.
     */
    private TeamOrderAdapter mJfAdapter;
    private TeamOrderAdapter mLbAdapter;

    public static TeamFragment getInstance() {
        return new TeamFragment();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // The presenter is not stored here; mPresenter is filled only when setPresenter is called
        // with it.
        new TeamOrderPresenter(MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("团队订单");
        /*初始化顶部选择状态默认值*/
        mTab.addTab(mTab.newTab().setText(TAB_NAME[0]));
        mTab.addTab(mTab.newTab().setText(TAB_NAME[1]));
        // Starts on the points page with the all tab, so the first query uses type 1, status 0 and
        // find type 20.
        mFindType = DEFAULT_FIND_TYPE;
        mTab.setupWithViewPager(mViewPager);
        mTxtFocus = mTxtTypes[0];
        VpAdapter adapter = new VpAdapter(getActivity());
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is points exchange and shows the for-me tab; page 1 is gift packs, where
                // that tab is hidden.
                if (position == 0) {
                    mType = 1;
                    mTxtForMe.setVisibility(View.VISIBLE);
                } else {
                    mType = 2;
                    mTxtForMe.setVisibility(View.GONE);
                    // 礼包为我购买特殊处理
                    if (mFindType == 40) {
                        // The for-me filter cannot stay active on the gift page, so focus moves to
                        // the all tab; onTab resets mStatus to 0 and mFindType to 20 and queries
                        // with mType already set to 2, before the query below runs.
                        onTab(mTxtTypes[0]);
                    }
                }
                // The placeholder stays hidden until refreshComplete decides from the new page's
                // data.
                img_no_data.setVisibility(View.GONE);
                mPresenter.queryOrderList(mType, mStatus, mFindType, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads the first page with the current filters.
                mPresenter.queryOrderList(mType, mStatus, mFindType, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so coming back from the detail, send, transfer
        // or payment screen shows fresh data.
        mPresenter.queryOrderList(mType, mStatus, mFindType, false);
    }

    @OnClick({R.id.my_order_tab_all, R.id.my_order_tab_payment, R.id.my_order_tab_cancel,
            R.id.my_order_tab_delivery, R.id.my_order_tab_done, R.id.my_order_tab_trans, R.id.order_tab_for_me})
    public void onTab(View view) {
        // Clicking the already focused tab does nothing, so no duplicate query is sent.
        if (view != mTxtFocus) {
            // The cast means every id in the OnClick list must be a TextView in the layout.
            TextView textView = (TextView) view;
            textView.setTextColor(getResources().getColor(R.color.main_color));
            textView.setBackgroundResource(R.drawable.mine_my_order_tab_focus);
            mTxtFocus.setTextColor(getResources().getColor(R.color.mine_gray));
            mTxtFocus.setBackgroundResource(R.drawable.mine_my_order_tab_normal);
            mTxtFocus = textView;
            // Reset before the switch so that only the for-me case ends with 40; for example,
            // tapping done after for-me gives status 4 and find type 20.
            mFindType = DEFAULT_FIND_TYPE;
            switch (view.getId()) {
                case R.id.my_order_tab_all:
                    mStatus = 0;
                    break;
                case R.id.my_order_tab_payment:
                    mStatus = 1;
                    break;
                case R.id.my_order_tab_cancel:
                    mStatus = -1;
                    break;
                case R.id.my_order_tab_trans:
                    mStatus = 3;
                    break;
                case R.id.my_order_tab_delivery:
                    mStatus = 6;
                    break;
                case R.id.my_order_tab_done:
                    mStatus = 4;
                    break;
                case R.id.order_tab_for_me:
                    // The for-me tab filters by status 1 together with find type 40.
                    mStatus = 1;
                    mFindType = 40;
                    break;
            }
            // A new filter always starts again from the first page (loadMore false).
            mPresenter.queryOrderList(mType, mStatus, mFindType, false);
        }
    }

    @Override
    @OnClick({R.id.abr_left_icon})
    public void onClick(View view) {
        // Only the back icon is routed here; it calls finishActivity.
        switch (view.getId()) {
            case R.id.abr_left_icon:
                finishActivity();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_team_order;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are skipped.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    /*加载更多完成*/
    @Override
    public void loadMoreComplete(boolean emptyData) {
        // mType picks the adapter of the visible list; an empty page calls loadMoreEnd so no
        // further pages are requested, otherwise loadMoreComplete lets the list ask for the next
        // page.
        if (mType == 1) {
            if (emptyData) {
                mJfAdapter.loadMoreEnd();//状态保持在一页关闭加载更多
            } else {
                mJfAdapter.loadMoreComplete();
            }
            mJfAdapter.notifyDataSetChanged();
        } else {
            if (emptyData) {
                mLbAdapter.loadMoreEnd();//状态保持在一页关闭加载更多
            } else {
                mLbAdapter.loadMoreComplete();
            }
            mLbAdapter.notifyDataSetChanged();
        }
    }

    /*刷新完成*/
    @Override
    public void refreshComplete() {
        // The views are nulled on unbind, so a presenter callback that arrives afterwards returns
        // here without touching them.
        if (jdly_pull_up == null || img_no_data == null) {
            return;
        }
        jdly_pull_up.refreshComplete();
        if (mType == 1) {
            mJfAdapter.notifyDataSetChanged();
            // The no-data image shows when the current list is null or empty; for example, a size
            // of 0 shows it and a size of 1 hides it.
            if (mJfAdapter.getData() != null && mJfAdapter.getData().size() > 0) {
                img_no_data.setVisibility(View.GONE);
            } else {
                img_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            mLbAdapter.notifyDataSetChanged();
            if (mLbAdapter.getData() != null && mLbAdapter.getData().size() > 0) {
                img_no_data.setVisibility(View.GONE);
            } else {
                img_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateData() {
        // Runs the current query again from the first page.
        mPresenter.queryOrderList(mType, mStatus, mFindType, false);
    }

    @Override
    public void setPresenter(TeamOrderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unsubscribe once the fragment is destroyed.
        mPresenter.unsubscribe();
    }

    /*请求加载更多*/
    @Override
    public void onLoadMoreRequested() {
        // Both adapters report to this fragment, so mType chooses the list to append to; loadMore
        // true asks for the next page rather than the first.
        mPresenter.queryOrderList(mType, mStatus, mFindType, true);
    }

    /*解决滑动事件与下拉刷新事件的冲突*/
    private void solveOnScroll(RecyclerView listView) {
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only near the top: an offset of 0 to 10 pixels
                // enables it and 11 or more disables it, so scrolling back up the list is not
                // taken as a refresh pull.
                int first = recyclerView.computeVerticalScrollOffset();
                jdly_pull_up.setEnabled(!(first > 10));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds the two pages directly as RecyclerViews, without fragments; each page object is its
     * own view.
     */
    private class VpAdapter extends PagerAdapter {
        private final Context mContext;

        public VpAdapter(Context context) {
            mContext = context;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_NAME[position];
        }

        @Override
        public int getCount() {
            return TAB_NAME.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView view = null;
            // Page 0 shows the presenter's points list; the fragment never hands new data to the
            // adapters and only calls notifyDataSetChanged, so these lists must be the ones the
            // presenter fills.
            if (position == 0) {
                view = (RecyclerView) View.inflate(mContext, R.layout.main_list, null);
                view.setLayoutManager(new LinearLayoutManager(mContext));
                // Row and button taps come back as a model and a label string and go to btnAction.
                mJfAdapter = new TeamOrderAdapter(getActivity(), mPresenter.getOrderData(), (model, type) -> btnAction(model, type));
                view.setAdapter(mJfAdapter);
                // Load-more requests from this list call onLoadMoreRequested on the fragment.
                mJfAdapter.setOnLoadMoreListener(TeamFragment.this, view);
                mJfAdapter.setEnableLoadMore(true);
                // PagerAdapter expects instantiateItem itself to add the page to the container
                // before returning it.
                container.addView(view);
                solveOnScroll(view);
            } else {
                // Page 1 mirrors page 0 with the gift pack list and mLbAdapter.
                view = (RecyclerView) View.inflate(mContext, R.layout.main_list, null);
                view.setLayoutManager(new LinearLayoutManager(mContext));
                mLbAdapter = new TeamOrderAdapter(getActivity(), mPresenter.getOrderData2(), (model, type) -> btnAction(model, type));
                view.setAdapter(mLbAdapter);
                mLbAdapter.setOnLoadMoreListener(TeamFragment.this, view);
                mLbAdapter.setEnableLoadMore(true);
                container.addView(view);
                solveOnScroll(view);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view drops the page; a later instantiateItem builds a new adapter for
            // it.
            container.removeView((View) object);
        }
    }

    private void btnAction(OrderList model, String strType) {
        // Null and unknown labels do nothing.
        if (strType != null) {
            switch (strType) {
                case "orderItemView": {
                    // Opens the order detail with the order's form id, 1 and the current find
                    // type, so the detail receives 40 when the for-me filter is active.
                    IntentStart.getInstance().startMyOrderDetailActivity(getActivity(), model.getFormid(), 1, mFindType);
                    break;
                }
                case "待发货": { //发货
                    IntentStart.getInstance().startSendOrderActivity(getActivity(), model);
                    break;
                }
                case "待划拨": { //划拨
                    IntentStart.getInstance().startOrderTransferActivity(getActivity(), model);
                    break;
                }
                case "去付款": {
                    Intent intent = new Intent(getActivity(), ProductBuyActivity.class);
                    // The whole order travels to the purchase screen as an extra keyed orderList.
                    intent.putExtra("orderList", model);
                    IntentStart.getInstance().startActivity(getActivity(), intent);
                    break;
                }
                case "取消订单": {// 取消订单
                    // Asks for confirmation first; only confirm calls cancellationOrder with the
                    // order's form id.
                    MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip), "确认取消订单?",
                            new MyDialogUtils.TipConfirmListener() {
                                @Override
                                public void confirm() {
                                    mPresenter.cancellationOrder(model.getFormid());
                                }
                            });
                    break;
                }

            }
        }
    }

}
