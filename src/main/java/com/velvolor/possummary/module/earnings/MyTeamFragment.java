/*
 * Shows a team summary screen: header totals, a machine-type filter grid, a sort panel inside an
 * expandable view, and a list of team members with their monthly trade and merchant figures.
 * initializeData starts three requests through the shared DataRepository and gathers them in one
 * CompositeSubscription, which onDestroyView clears. The list request reads the orderBy, sort,
 * posType, page and limit fields. The type grid, the OK and reset buttons change those fields, and
 * the type grid, OK and reset then call myTeamList again. Tapping a member opens TeamDataActivity
 * with that member's id.
 */
package com.velvolor.possummary.module.earnings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MaterialTypeList;
import com.velvolor.possummary.model.MyTeamListResult;
import com.velvolor.possummary.model.MyTeamTopBean;
import com.velvolor.possummary.model.OrderTypeResult;
import com.velvolor.possummary.utils.DateUtil;
import com.velvolor.possummary.utils.HideDataUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.ExpandView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyTeamFragment extends BaseFragment {
    @Bind(R.id.list_pos)
    RecyclerView recycleViewListPos;
    @Bind(R.id.recycler_my_team_list)
    RecyclerView recyclerMyTeamList;
    @Bind(R.id.tv_count_num)
    TextView tvCountNum;
    @Bind(R.id.tv_count_pos_last_month)
    TextView tvCountPosLastMonth;
    @Bind(R.id.tv_count_pos)
    TextView tvCountPos;
    @Bind(R.id.tv_count_user)
    TextView tvCountUser;
    @Bind(R.id.ev_expand_view)
    ExpandView evExpandView;

    /**
     * Holds every request started here so they can all be cancelled together when the view is
     * destroyed.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private TypeAdapter mTypeAdapter;
    private MyTeamDateAdapter myTeamDateAdapter;

    /**
     * Backing list for the type grid: a synthetic "all" entry with classify 0 followed by the
     * server's types.
     */
    private final List<MaterialTypeList.TypelistBean> mPosList = new ArrayList<>();

    private String orderBy = "20";//排序字段(10队长注册时间，20本月交易金额，30上月交易金额，40本月商户，50上月商户,60上上月商户,70上上月交易金额)
    private String sort = "20";//排序方式（10升序，20降序）
    private String posType = "";//机具类型，空代表全部
    private int page = 1;                  //第几页
    /**
     * With page fixed at 1 and limit 9999, a single request is meant to return the whole team
     * list; no further pages are requested.
     */
    private int limit = 9999;             //每页条数


    public static MyTeamFragment getInstance() {
        return new MyTeamFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my_team;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // The repository and subscription container must exist before the three requests below,
        // which use both.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        getMyTeamTop();
        getPosTypeList();
        myTeamList();
        // The seven sort options mirror the orderBy codes. Only the "20" entry starts selected,
        // matching the default orderBy, so the panel and the request agree on first display.
        OrderTypeResult orderTypeResult_item0 = new OrderTypeResult();
        orderTypeResult_item0.setId("10");
        orderTypeResult_item0.setTypename("队长注册时间");
        OrderTypeResult orderTypeResult_item1 = new OrderTypeResult();
        orderTypeResult_item1.setId("20");
        orderTypeResult_item1.setTypename("本月交易金额");
        orderTypeResult_item1.setSelected(true);
        OrderTypeResult orderTypeResult_item2 = new OrderTypeResult();
        orderTypeResult_item2.setId("30");
        orderTypeResult_item2.setTypename("上月交易金额");
        OrderTypeResult orderTypeResult_item3 = new OrderTypeResult();
        orderTypeResult_item3.setId("40");
        orderTypeResult_item3.setTypename("本月商户");
        OrderTypeResult orderTypeResult_item4 = new OrderTypeResult();
        orderTypeResult_item4.setId("50");
        orderTypeResult_item4.setTypename("上月商户");
        OrderTypeResult orderTypeResult_item5 = new OrderTypeResult();
        orderTypeResult_item5.setId("60");
        orderTypeResult_item5.setTypename("上上月商户排序");
        OrderTypeResult orderTypeResult_item6 = new OrderTypeResult();
        orderTypeResult_item6.setId("70");
        orderTypeResult_item6.setTypename("上上月交易金额");
        orderList = new ArrayList<>();
        orderList.add(orderTypeResult_item0);
        orderList.add(orderTypeResult_item1);
        orderList.add(orderTypeResult_item2);
        orderList.add(orderTypeResult_item3);
        orderList.add(orderTypeResult_item4);
        orderList.add(orderTypeResult_item5);
        orderList.add(orderTypeResult_item6);
        // Must run after orderList is built, because getFilterQuery hands orderList to the sort
        // adapter.
        getFilterQuery();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Machine types are laid out four per row.
        recycleViewListPos.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mTypeAdapter = new TypeAdapter();
        recycleViewListPos.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single-choice: every entry is cleared before the tapped one is
                // marked.
                for (MaterialTypeList.TypelistBean typelistBean : mTypeAdapter.getData()) {
                    typelistBean.setSelected(false);
                }
                final MaterialTypeList.TypelistBean itemData = mTypeAdapter.getData().get(position);
                itemData.setSelected(true);
                mTypeAdapter.notifyDataSetChanged();
                // Classify 0 is the synthetic "all" entry and maps to an empty posType; any other
                // value is sent as its number in text, e.g. classify 3 becomes "3". The list is
                // reloaded at once, unlike sort changes, which wait for OK.
                if (itemData.getClassify() == 0) {
                    posType = "";
                } else {
                    posType = itemData.getClassify() + "";
                }
                myTeamList();
            }
        });


        recyclerMyTeamList.setLayoutManager(new LinearLayoutManager(getActivity()));
        myTeamDateAdapter = new MyTeamDateAdapter(getActivity());
        recyclerMyTeamList.setAdapter(myTeamDateAdapter);
        myTeamDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The member's id from the current adapter data is passed as the USER_ID extra
                // that TeamDataActivity reads.
                final Intent intent = new Intent(getActivity(), TeamDataActivity.class);
                intent.putExtra("USER_ID", myTeamDateAdapter.getData().get(position).getId());
                IntentStart.getInstance().startActivity(getActivity(), intent);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_team_data, R.id.tv_filter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.tv_team_data:
                IntentStart.getInstance().startActivity(getActivity(), TeamEarningsActivity.class);
                break;
            // The filter toggle only opens or closes the panel; it sends no request.
            case R.id.tv_filter:
                if (evExpandView.isExpand()) {
                    evExpandView.collapse();
                } else {
                    evExpandView.expand();
                }
                break;
        }
    }

    /**
     * 获取机具列表
     */
    private void getPosTypeList() {
        // Each response rebuilds the list from scratch: it is cleared, the "all" entry is added
        // first and selected, then the server types follow. The server entries keep whatever
        // selected state they arrived with.
        Subscription subscription = mDataRepository.getMaterialTypeList()
                .map(new ServerResponseFunc<MaterialTypeList>())
                .onErrorResumeNext(new HttpResponseFunc<MaterialTypeList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MaterialTypeList>() {
                    @Override
                    public void onNext(MaterialTypeList materialTypeList) {
                        super.onNext(materialTypeList);
                        mPosList.clear();
                        MaterialTypeList.TypelistBean bean = new MaterialTypeList.TypelistBean();
                        bean.setSelected(true);
                        bean.setClassify(0);
                        bean.setName("全部");
                        mPosList.add(bean);
                        mPosList.addAll(materialTypeList.getTypelist());
                        mTypeAdapter.replaceData(mPosList);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // A failure leaves the grid as it was and only shows the error text, when
                        // there is one.
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void myTeamList() {
        // The loading dialog is shown before every list request and closed in onCompleted or
        // onError.
        showProgressDialog();
        // The current filter fields are read when this call is made, so a change made after it
        // starts applies only to the next call.
        Subscription subscription = mDataRepository.myTeamList(orderBy,
                sort,
                posType, page, limit)
                .map(new ServerResponseFunc<MyTeamListResult>())
                .onErrorResumeNext(new HttpResponseFunc<MyTeamListResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MyTeamListResult>() {
                    @Override
                    public void onNext(MyTeamListResult myTeamListResult) {
                        super.onNext(myTeamListResult);
                        // The whole adapter content is replaced, not appended.
                        myTeamDateAdapter.replaceData(myTeamListResult.getData());
                        // With %s, a null count is shown as the text "null", and any other value
                        // through its toString.
                        tvCountNum.setText(String.format("%s", myTeamListResult.getCount()));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The dialog is closed here as well because onCompleted is not reached
                        // after an error.
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 我的团队头部数据统计
     */
    private void getMyTeamTop() {
        Subscription subscription = mDataRepository.getMyTeamTop()
                .map(new ServerResponseFunc<MyTeamTopBean>())
                .onErrorResumeNext(new HttpResponseFunc<MyTeamTopBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MyTeamTopBean>() {
                    @Override
                    public void onNext(MyTeamTopBean myTeamTopBean) {
                        super.onNext(myTeamTopBean);
                        // The three header counters are filled from one response; %s renders each
                        // value through toString, or as "null" when it is absent.
                        tvCountPosLastMonth.setText(String.format("%s", myTeamTopBean.getCountPosLastMonth()));
                        tvCountPos.setText(String.format("%s", myTeamTopBean.getCountPos()));
                        tvCountUser.setText(String.format("%s", myTeamTopBean.getCountUser()));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //过滤
    private OrderTypeAdapter mOrderTypeAdapter;
    private List<OrderTypeResult> orderList;

    private void getFilterQuery() {
        // The filter layout is inflated into the expand view first, because every findViewById
        // below looks inside it.
        evExpandView.setContentView(R.layout.layout_team_data_filter);
        // Re-applies the panel's current open or closed state after its content was set.
        if (evExpandView.isExpand()) {
            evExpandView.expand();
        } else {
            evExpandView.collapse();
        }
        RecyclerView recyclerOrderType = (RecyclerView) evExpandView.findViewById(R.id.recycler_order_type);
        // Sort options are laid out three per row.
        recyclerOrderType.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mOrderTypeAdapter = new OrderTypeAdapter();
        mOrderTypeAdapter.replaceData(orderList);
        recyclerOrderType.setAdapter(mOrderTypeAdapter);
        mOrderTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a sort field only updates the selection and orderBy; the list is
                // reloaded when OK is pressed.
                final List<OrderTypeResult> data = adapter.getData();
                for (OrderTypeResult item : data) {
                    item.setSelected(false);
                }
                data.get(position).setSelected(true);
                mOrderTypeAdapter.notifyDataSetChanged();
                orderBy = data.get(position).getId();
            }
        });
        RadioGroup radioGroup = (RadioGroup) evExpandView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ascending button maps to "10" and the descending button to "20"; any other
                // checked id leaves sort unchanged.
                if (checkedId == R.id.rb_order_up) {
                    sort = "10";
                } else if (checkedId == R.id.rb_order_down) {
                    sort = "20";
                }
            }
        });
        final TextView mResetText = (TextView) evExpandView.findViewById(R.id.tv_reset);
        final TextView mOkText = (TextView) evExpandView.findViewById(R.id.tv_ok);

        // OK flips the panel open or closed and reloads the list with the current orderBy, sort
        // and posType.
        mOkText.setOnClickListener(v -> {
            if (evExpandView.isExpand()) {
                evExpandView.collapse();
            } else {
                evExpandView.expand();
            }
            myTeamList();
        });
        final RadioButton mDownRadio = (RadioButton) evExpandView.findViewById(R.id.rb_order_down);
        // Reset restores the defaults, shows them in all three controls and then reloads the list.
        mResetText.setOnClickListener(v -> {
            if (evExpandView.isExpand()) {
                evExpandView.collapse();
            } else {
                evExpandView.expand();
            }
            orderBy = "20";
            sort = "20";
            posType = "";
            // Checking the descending button also fires the radio listener above, which sets sort
            // to "20" again.
            mDownRadio.setChecked(true);
            for (OrderTypeResult item : mOrderTypeAdapter.getData()) {
                item.setSelected(false);
            }
            // Index 1 is the "20" entry in orderList, so the highlighted option matches the reset
            // orderBy.
            mOrderTypeAdapter.getData().get(1).setSelected(true);
            mOrderTypeAdapter.notifyDataSetChanged();
            for (MaterialTypeList.TypelistBean typelistBean : mTypeAdapter.getData()) {
                // Only the classify 0 "all" entry stays selected, matching the empty posType.
                typelistBean.setSelected(typelistBean.getClassify() == 0);
            }
            mTypeAdapter.notifyDataSetChanged();
            myTeamList();
        });
    }

    public void showProgressDialog() {
        // MyDialogUtils shows the loading dialog with the loading string resource as its text.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // A null message is ignored rather than shown as an empty toast.
        if (message != null) ToastShowUtils.showToastMsg(getActivity(), message);
    }

    public void showErrorMessage(String message) {
        if (message != null) ToastShowUtils.showToastErrorMsg(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        // The guard covers a view destroyed before initializeData created the container. clear
        // unsubscribes the pending requests, so their callbacks do not touch views that are going
        // away.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }


    /**
     * Static, so it holds no reference to the fragment; it reads colours through the adapter's own
     * context.
     */
    private static class OrderTypeAdapter extends BaseQuickAdapter<OrderTypeResult, BaseViewHolder> {

        public OrderTypeAdapter() {
            super(R.layout.iten_order_type_view);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OrderTypeResult orderTypeResult) {
            baseViewHolder.setText(R.id.txt_material_screen, orderTypeResult.getTypename());
            // The selected option gets the highlight text colour and a shallow theme background;
            // the others get grey.
            if (orderTypeResult.isSelected()) {
                baseViewHolder.setTextColor(R.id.txt_material_screen, mContext.getResources().getColor(R.color.amount_color));
                baseViewHolder.setBackgroundRes(R.id.txt_material_screen, R.drawable.theme_shallow_round_bg);
            } else {
                baseViewHolder.setTextColor(R.id.txt_material_screen, mContext.getResources().getColor(R.color.color_333333));
                baseViewHolder.setBackgroundRes(R.id.txt_material_screen, R.drawable.gray_round_bg);
            }
        }
    }

    /**
     * 我的团队适配器
     */
    private static class MyTeamDateAdapter extends BaseQuickAdapter<MyTeamListResult.DataResult, BaseViewHolder> {
        /**
         * Kept so a tap on the avatar can start the phone call from the hosting activity.
         */
        private Activity mHostActivity;

        public MyTeamDateAdapter(Activity activity) {
            super(R.layout.iten_my_team_data_view);
            mHostActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final MyTeamListResult.DataResult itemData) {
            // Column headers are worked out from DateUtil.currMonth(). The formula (m + 10) % 12 +
            // 1 gives the previous month and (m + 9) % 12 + 1 the one before it. For m = 1 these
            // give 12 and 11; for m = 3 they give 2 and 1.
            baseViewHolder.setText(R.id.txt_curr_month, DateUtil.currMonth() + "月");
            baseViewHolder.setText(R.id.txt_last_month, "" + ((DateUtil.currMonth() + 10) % 12 + 1) + "月");
            baseViewHolder.setText(R.id.txt_last_tw0_month, "" + ((DateUtil.currMonth() + 9) % 12 + 1) + "月");
            // The name falls back to the real name when the user name is empty, followed by the
            // account masked by HideDataUtil. Each trade amount is divided by 10000 and cut, not
            // rounded, to two decimals. For example 123456.78 becomes 12.34 and is shown with the
            // ten-thousand-yuan unit. Dividing by a power of ten always ends exactly, so divide
            // needs no rounding mode. A null amount shows "0.00元", and a null merchant or person
            // count shows "0户".
            baseViewHolder.setText(R.id.tv_name_phone_role, (TextUtils.isEmpty(itemData.getUserName()) ?
                    itemData.getRealName() : itemData.getUserName()) + " " + HideDataUtil.phoneReplaceWithStar(itemData.getUserAccount()))
                    .setText(R.id.tv_month_trade, itemData.getMonthTrade() != null ? itemData.getMonthTrade()
                            .divide(new BigDecimal("10000"))
                            .setScale(2, RoundingMode.DOWN).toString() + "万元" : "0.00元")
                    .setText(R.id.tv_last_month_trade, itemData.getLastMonthTrade() != null ? itemData.getLastMonthTrade()
                            .divide(new BigDecimal("10000"))
                            .setScale(2, RoundingMode.DOWN).toString() + "万元" : "0.00元")
                    .setText(R.id.tv_last_tw0_month_trade, itemData.getLastTwoMonthTrade() != null ? itemData.getLastTwoMonthTrade()
                            .divide(new BigDecimal("10000"))
                            .setScale(2, RoundingMode.DOWN).toString() + "万元" : "0.00元")
                    .setText(R.id.tv_activate_pos, itemData.getMonthMerch() != null ? itemData.getMonthMerch() + "户" : "0户")
                    .setText(R.id.tv_month_activate_pos, itemData.getLastMonthMerch() != null ? itemData.getLastMonthMerch() + "户" : "0户")
                    .setText(R.id.tv_two_month_activate_pos, itemData.getLastTwoMonthMerch() != null ? itemData.getLastTwoMonthMerch() + "户" : "0户")
                    .setText(R.id.tv_new_activate, itemData.getMonthPerson() != null ? itemData.getMonthPerson() + "户" : "0户")
                    .setText(R.id.tv_month_new_activate, itemData.getLastMonthPerson() != null ? itemData.getLastMonthPerson() + "户" : "0户")
                    .setText(R.id.tv_two_month_new_activate, itemData.getLastTwoMonthPerson() != null ? itemData.getLastTwoMonthPerson() + "户" : "0户");

            baseViewHolder.getView(R.id.iv_user_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call uses the unmasked account, not the starred text shown in the row.
                    IntentStart.getInstance().startCallPhone(mHostActivity, itemData.getUserAccount());
                }
            });
        }
    }

    /**
     * Not static, because convert uses the fragment's getResources for its colours.
     */
    private class TypeAdapter extends BaseQuickAdapter<MaterialTypeList.TypelistBean, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.iten_material_type);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MaterialTypeList.TypelistBean item) {
            final TextView textView = (TextView) baseViewHolder.getView(R.id.type_text);
            // The selected type gets the theme border and main colour; the others get a grey
            // border and grey text.
            if (item.isSelected()) {
                textView.setBackgroundResource(R.drawable.theme_border_round_bg);
                textView.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                textView.setBackgroundResource(R.drawable.gray_border_round_bg);
                textView.setTextColor(getResources().getColor(R.color.mine_gray));
            }
            textView.setText(item.getName());
        }
    }
}
