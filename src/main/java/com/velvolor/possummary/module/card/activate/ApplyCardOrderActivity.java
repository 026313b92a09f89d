/*
 * Shows a paged list of card-application orders that can be filtered by order status, using a
 * horizontal chip list, and by rebate status, using a radio group. Changing a filter, resuming or
 * pulling to refresh each reloads page 1 through getOrderList. Scrolling to the end of the list
 * loads the next page. Responses are written into mApplyOrderList, which CardOrderAdapter
 * displays, and tapping an order opens FenRnListActivity for its order code. getOrderList needs
 * mDataRepository and mSubscriptions from initializeViewData to be set before it is called.
 */
package com.velvolor.possummary.module.card.activate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ApplyOrderBean;
import com.velvolor.possummary.model.OrderStatusBean;
import com.velvolor.possummary.module.card.FenRnListActivity;
import com.velvolor.possummary.utils.DateUtil;
import com.velvolor.possummary.utils.HideDataUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApplyCardOrderActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recy_order_status)
    RecyclerView mRecy_order_status;
    @Bind(R.id.rg_rebate_status)
    RadioGroup mRg_rebate_status;
    @Bind(R.id.refresh_pull_up)
    JdRefreshLayout refresh_pull_up;
    @Bind(R.id.recycle_view_order)
    RecyclerView recycler_list;
    @Bind(R.id.iv_no_data)
    View img_no_data;

    private OrderStatusAdapter mOrderStatusAdapter;
    private CardOrderAdapter mCardOrderAdapter;
    /**
     * Name of the selected status chip. OrderStatusAdapter sets it the first time position 0 is
     * bound, and the click handler compares against it to ignore taps on the chip that is already
     * selected.
     */
    private String mSelectText;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private Subscription mOrderSubscription;
    /**
     * One-based page index for the order request. It is reset to 1 on reload, incremented on
     * load-more and decremented again when a load-more request fails.
     */
    private int page = 1;
    /**
     * The adapter is constructed with this same list, so the code changes its contents and then
     * calls notifyDataSetChanged instead of passing new data to the adapter.
     */
    List<ApplyOrderBean> mApplyOrderList = new ArrayList<>();
    /**
     * Status value of the selected chip. The value "0" belongs to the first chip and is sent to
     * the server as an empty string.
     */
    private String mOrderState = "";
    /**
     * Starts at "10", the same value the radio listener assigns for rb_rebate_init.
     */
    private String mRebateStatus = "10";
    /**
     * Chip labels in display order. Each label's index times ten becomes its status value.
     */
    private static final String[] LABEL_ORDER_STATUS = {"全部", "初始化", "进件", "初审","核卡","激活","首刷"};

    @Override
    protected void initializeViews() {
        mRecy_order_status.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mOrderStatusAdapter = new OrderStatusAdapter(getOrderStatusBeans());
        mRecy_order_status.setAdapter(mOrderStatusAdapter);
        // setInit makes the first bind of position 0 record mSelectText, and position 0 is
        // highlighted as the selected chip.
        mOrderStatusAdapter.setInit(true);
        mOrderStatusAdapter.setSelectedPosition(0);
        mOrderStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when the tapped chip is already selected, so a repeated tap does
                // not reload the list.
                if (mSelectText.equals(((OrderStatusBean) adapter.getItem(position)).getStatusName()))
                    return;
                mSelectText = ((OrderStatusBean) adapter.getItem(position)).getStatusName();
                mOrderState = ((OrderStatusBean) adapter.getItem(position)).getStatusValue();

                // The highlight moves before the reload, and the reload starts again from page 1
                // with the new mOrderState.
                mOrderStatusAdapter.setSelectedPosition(position);
                mOrderStatusAdapter.notifyDataSetChanged();
                getOrderList(false);
            }
        });

        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        mCardOrderAdapter = new CardOrderAdapter(this, mApplyOrderList);
        recycler_list.setAdapter(mCardOrderAdapter);
        mCardOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ApplyCardOrderActivity.this,FenRnListActivity.class);
                intent.putExtra("FENRN_Type",ApplyCardOrderActivity.this.getString(R.string.str_card_process));
                // The order code from the tapped row is passed on so FenRnListActivity can show
                // that order's progress.
                intent.putExtra("ORDER_Code",mCardOrderAdapter.getItem(position).getOrderCode());
                startActivity(intent);
            }
        });

        // The adapter calls onLoadMoreRequested when recycler_list reaches its last item. That
        // call in turn runs getOrderList(true).
        mCardOrderAdapter.setOnLoadMoreListener(this, recycler_list);
        mCardOrderAdapter.setEnableLoadMore(true);

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the list is within 10 px of its top. At an
                // offset of 300, a downward drag scrolls the list instead of starting a refresh.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    refresh_pull_up.setEnabled(true);
                } else {
                    refresh_pull_up.setEnabled(false);
                }
            }
        });

        refresh_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getOrderList(false);
            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // Both objects must exist before getOrderList runs, because it reads mDataRepository and
        // adds its request to mSubscriptions.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    private List<OrderStatusBean> getOrderStatusBeans() {
        List<String> labels = Arrays.asList(LABEL_ORDER_STATUS);
        List<OrderStatusBean> tmp = new ArrayList<>(labels.size());
        // Builds one bean per label with the value i*10. For example, index 0 gives "0" and index
        // 3 gives "30".
        for (int i = 0; i < labels.size(); i++) {
            OrderStatusBean statuse = new OrderStatusBean();
            statuse.setStatusName(labels.get(i));
            statuse.setStatusValue(i*10 +"");
            tmp.add(statuse);
        }
        return tmp;
    }

    @Override
    protected void initializeDependencyInjector() {
        // Any checked id other than the two named buttons maps to "30". Every change reloads page
        // 1.
        mRg_rebate_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_rebate_init) {
                    mRebateStatus = "10";
                } else if (id == R.id.rb_no_clearing) {
                    mRebateStatus = "20";
                } else {
                    mRebateStatus = "30";
                }
                getOrderList(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the activity comes back to the foreground.
        getOrderList(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running, so its callbacks do not run after the activity is
        // destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_apply_card_order;
    }

    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            this.finish();
        }
    }

    /**
     * Requests one page of 15 orders using the current filters. A load-more call appends the
     * results to the list, and any other call replaces the list's contents.
     */
    private void getOrderList(final boolean isLoadMore) {
        showProgressDialog();
        // For example, with page at 2, load-more requests page 3, while a refresh requests page 1
        // whatever page was reached before.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }

        // The query range runs from a fixed start day at 00:00:00 to the end of the current day at
        // 23:59:59.
        String startDate = "2023-02-01";
        String dateEnd = DateUtil.getDay(System.currentTimeMillis());
        String endDate = new StringBuilder().append(dateEnd).append(" ").append("23:59:59").
                toString();

        // In RxJava 1, removing a subscription from a CompositeSubscription also unsubscribes it.
        // As a result, only the most recent request can deliver results when the filters change
        // quickly.
        if (mOrderSubscription != null) {
            mSubscriptions.remove(mOrderSubscription);
        }
        // A status of "0" is sent as an empty string, and the page size is 15. The network call
        // runs on the io scheduler, and the callbacks run on the main thread.
        Subscription subscription = mDataRepository.findOrder(startDate + " 00:00:00", endDate, mOrderState.equals("0") ? "" : mOrderState, mRebateStatus, page, 15)
                .map(new ServerResponseFunc<List<ApplyOrderBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ApplyOrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ApplyOrderBean>>() {
                    @Override
                    public void onNext(List<ApplyOrderBean> applyOrderList) {
                        super.onNext(applyOrderList);
                        hideProgressDialog();
                        if (isLoadMore) {
                            if (applyOrderList != null) {
                                // A full page of 15 items means more may follow, so load-more
                                // stays enabled. A shorter page, such as 7 items, marks the end of
                                // the list.
                                if (applyOrderList.size() < 15) {
                                    mCardOrderAdapter.loadMoreEnd();
                                } else {
                                    mCardOrderAdapter.loadMoreComplete();
                                }
                                mApplyOrderList.addAll(applyOrderList);
                            } else {
                                mCardOrderAdapter.loadMoreEnd();
                            }
                        } else {
                            // A reload clears the old rows first, so a null response leaves the
                            // list empty and shows the no-data image.
                            mApplyOrderList.clear();
                            if (applyOrderList != null) {
                                mApplyOrderList.addAll(applyOrderList);
                            }
                            if (applyOrderList == null || applyOrderList.size() < 15) {
                                mCardOrderAdapter.loadMoreEnd();
                            } else {
                                mCardOrderAdapter.loadMoreComplete();
                            }

                        }
                        mCardOrderAdapter.notifyDataSetChanged();
                        // The binder's unbind sets this field to null; onDestroy cancels the
                        // request before that.
                        if (refresh_pull_up != null) {
                            refresh_pull_up.refreshComplete();
                        }
                        // 判断是否有数据
                        if (mCardOrderAdapter.getData() != null && mCardOrderAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);

                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        if (isLoadMore) {
                            // Undoes the page increment so the next load-more asks for the same
                            // page again. For example, if page 3 fails, page falls back to 2 and
                            // the retry requests 3.
                            page--;
                            mCardOrderAdapter.loadMoreFail();
                        }
                        if (refresh_pull_up != null) {
                            refresh_pull_up.refreshComplete();
                        }
                        showErrorMessage(e.message);
                    }
                });
        // This reference is kept so the next call to getOrderList can cancel this request.
        mOrderSubscription = subscription;
        mSubscriptions.add(subscription);

    }

    @Override
    public void onLoadMoreRequested() {
        getOrderList(true);
    }

    /**
     * A non-static inner class because it writes the activity's mSelectText and reads its
     * resources.
     */
    private class OrderStatusAdapter extends BaseQuickAdapter<OrderStatusBean, BaseViewHolder> {
        /**
         * The value -1 means no chip is highlighted, and initializeViews sets 0 straight away.
         */
        private int selectedPosition = -1;
        private boolean mIsInit;

        public void setInit(boolean init) {
            mIsInit = init;
        }

        public OrderStatusAdapter(List<OrderStatusBean> list) {
            super(R.layout.item_order_status, list);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        protected void convert(final BaseViewHolder helper, OrderStatusBean item) {
            final TextView tv = helper.getView(R.id.tv_order_status);
            // Runs only on the first bind of position 0 after setInit(true), so the default
            // selection's name is recorded once.
            if (mIsInit && helper.getLayoutPosition() == 0) {
                mSelectText = item.getStatusName();
                mIsInit = false;
            }
            // The chip at selectedPosition gets the theme border and text colour, and every other
            // chip gets the grey style.
            if (selectedPosition == helper.getLayoutPosition()) {
                tv.setBackgroundResource(R.drawable.theme_border_round_bg);
                tv.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                tv.setBackgroundResource(R.drawable.gray_border_round_bg);
                tv.setTextColor(getResources().getColor(R.color.gray_shallow));
            }
            tv.setText(item.getStatusName());
        }
    }

    /**
     * Static, so it holds the activity only through mHostActivity, which the phone-call intent
     * needs.
     */
    private  static class CardOrderAdapter extends BaseQuickAdapter<ApplyOrderBean, BaseViewHolder> {
        private Activity mHostActivity;

        public CardOrderAdapter(Activity mActivity,List<ApplyOrderBean> list) {
            super(R.layout.item_apply_order, list);
            mHostActivity = mActivity;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ApplyOrderBean item) {

            Glide.with(MyApplication.getInstance()).load("").apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar)).into((ImageView) helper.getView(R.id.iv_user_avater));
            helper.setText(R.id.tv_user_name, item.getRealName());
            helper.setText(R.id.tv_user_phone, HideDataUtil.phoneReplaceWithStar(item.getPhone()));
            // The values "10" and "20" map to two labels, and any other value gets a third label.
            if (item.getIsNewUser().equals("10")){
                helper.setText(R.id.tv_user_status, "新户");
            } else if (item.getIsNewUser().equals("20")){
                helper.setText(R.id.tv_user_status, "旧户");
            } else {
                helper.setText(R.id.tv_user_status, "未更新");
            }

            // Each line puts a prefix from a string resource in front of the order field. An empty
            // remark is shown as "--".
            helper.setText(R.id.tv_order_id, MyApplication.getInstance().getString(R.string.str_order_id).concat(item.getOrderCode()));
            helper.setText(R.id.tv_order_card_name, item.getMerCardName());
            helper.setText(R.id.tv_reward_rules, MyApplication.getInstance().getString(R.string.str_order_rules).concat(item.getSettlementRules()));
            helper.setText(R.id.tv_apply_time, MyApplication.getInstance().getString(R.string.str_order_time).concat(item.getCreateTime()));
            helper.setText(R.id.tv_process, MyApplication.getInstance().getString(R.string.str_process).concat(TextUtils.isEmpty(item.getRemark())? "--": item.getRemark()));
            // The phone number is shown masked, but tapping it calls the full unmasked number.
            helper.getView(R.id.tv_user_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.getInstance().startCallPhone(mHostActivity, item.getPhone());
                }
            });
        }
    }



    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // A null message is ignored, so no empty toast appears.
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    public void showErrorMessage(String error) {
        if (error != null) {
            ToastShowUtils.showToastErrorMsg(this, error);
        }
    }
}
