/*
 * Shows a paged list of directly attached merchants, lets the user filter it by device code,
 * activation or binding day, or status type, and opens detail screens from each row. Filter values
 * live in string fields. Every filter change, pull-to-refresh and onResume calls
 * getListData(false), which rebuilds the request parameters from those fields, reloads page one
 * and replaces the list. The adapter's load-more callback calls getListData(true) to append the
 * next page. Requests run on the io scheduler, report on the main thread and are collected in
 * mSubscriptions, which onDestroy unsubscribes; the options for the type picker come from
 * getOrderProcessingStatus and are kept in statusList.
 */
package com.velvolor.possummary.module.direct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.DirectlyMerchBean;
import com.velvolor.possummary.model.TypeBean;
import com.velvolor.possummary.utils.DateUtil;
import com.velvolor.possummary.utils.MyTimePickerUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.DialogHelper;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.dialog.listener.OnOperItemClickL;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.TimePickerUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DirectMerchantActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created in initializeViews and shared by the click listeners, the load-more hookup and
     * getListData's callbacks.
     */
    private DirectlyMerChAdapter merChAdapter;

    @Bind(R.id.recycler_list)
    RecyclerView recycler_list;
    //下拉刷新
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    //无数据
    @Bind(R.id.img_no_data)
    View img_no_data;

    /**
     * Set in initializeViewData. getListData and getOrderProcessingStatus dereference it and
     * mSubscriptions, so no load may start before that method has run.
     */
    private DataRepository mDataRepository;
    /**
     * Holds every list and status request so that onDestroy can cancel them together. Load-more
     * requests are tracked only here, never in mListSubscription.
     */
    private CompositeSubscription mSubscriptions;
    // The latest fresh (page 1) list request; a newer fresh load cancels it.
    private Subscription mListSubscription;
    /**
     * Page number sent to the server, counting from 1. Each fresh load resets it to 1, a load-more
     * request increments it first, and a failed load-more decrements it again.
     */
    private int page = 1;

    @Bind(R.id.ll_is_phone)
    LinearLayout llIsPhone;
    @Bind(R.id.ll_is_date)
    LinearLayout llIsDate;
    @Bind(R.id.ll_is_type)
    LinearLayout llIsType;

    @Bind(R.id.tv_active_start_time)
    TextView tvActiveStartTime;
    @Bind(R.id.tv_active_end_time)
    TextView tvActiveEndTime;
    @Bind(R.id.tv_bind_start_time)
    TextView tvBindStartTime;
    @Bind(R.id.tv_bind_end_time)
    TextView tvBindEndTime;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.tv_profit_type)
    TextView tvProfitType;

    /**
     * Filter values read by getListData; a null or empty value leaves that filter out of the
     * request. Only deviceCode, the activation and binding times and merchantStatus are set
     * anywhere in this class. The others are only ever cleared to empty by setReset.
     */
    private String deviceCode;//机具编号
    private String merchantName;//商户名称
    private String realName;//法人姓名
    private String mobilePhone;//手机号
    private String identityNo;//身份证号
    private String activateBeginTime;//激活开始时间
    private String activateEndTime;//激活结束时间
    private String merchantCode;//商户编号
    private String bindBeginTime;//绑定开始时间
    private String bindEndTime;//绑定结束时间
    /**
     * Holds the selectKey of the chosen TypeBean and is sent as merchantStatus; empty means all
     * statuses.
     */
    private String merchantStatus;
    private String deviceType;
    private String memberStartTime;//vip开始时间
    private String memberEndTime;//vip结束时间
    private String registerBeginTime;//注册开始时间
    private String registerEndTime;//注册结束时间

    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.view_all)
    View viewAll;
    @Bind(R.id.view_day)
    View viewDay;
    @Bind(R.id.view_status)
    View viewStatus;

    /**
     * Options for the status picker, filled by getOrderProcessingStatus. Index i here matches item
     * i of the label array the picker dialog shows.
     */
    private final List<TypeBean> statusList = new ArrayList<>();


    /**
     * Rows collected across pages. A fresh load clears it before adding page one, and a load-more
     * appends to it; after either, it is handed to merChAdapter.replaceData.
     */
    List<DirectlyMerchBean.DirectlyData> mDirectlyDataList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_direct_merchant;
    }

    @Override
    protected void initializeViews() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        merChAdapter = new DirectlyMerChAdapter();
        recycler_list.setAdapter(merChAdapter);
        // Tapping a row opens DirectlyMerchantDataActivity with the merchant name and device code;
        // the position indexes the adapter's current data.
        merChAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DirectlyMerchBean.DirectlyData mDirectlyData = (DirectlyMerchBean.DirectlyData) adapter.getData().get(position);
                if (mDirectlyData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MERCHANT_NAME", mDirectlyData.getMerchantName());
                    bundle.putString("MERCHANT_DEVICE_CODE", mDirectlyData.getDeviceCode());
                    Intent intent = new Intent(DirectMerchantActivity.this, DirectlyMerchantDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Child clicks are told apart by view id. tv_look_info passes the merchant's detail fields
        // to DirectlyMerchantInfoActivity, tv_go_promote passes only the device code to
        // GoPromotionActivity, and any other child id does nothing.
        merChAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                DirectlyMerchBean.DirectlyData mDirectlyData = (DirectlyMerchBean.DirectlyData) adapter.getData().get(position);
                if (mDirectlyData != null) {
                    if (view.getId() == R.id.tv_look_info) {
                        Bundle bundle = new Bundle();
                        bundle.putString("MERCHANT_NAME", mDirectlyData.getMerchantName());
                        bundle.putString("MERCHANT_CODE", mDirectlyData.getMerchantCode());
                        bundle.putString("MERCHANT_BIND_TIME", mDirectlyData.getBindTime());
                        bundle.putString("MERCHANT_ACTIVE_TIME", mDirectlyData.getActivateTime());
                        bundle.putString("MERCHANT_REGISTER_TIME", mDirectlyData.getRegisterTime());
                        bundle.putString("MERCHANT_DEVICE_CODE", mDirectlyData.getDeviceCode());
                        bundle.putString("MERCHANT_POS_TYPE", mDirectlyData.getPosType());
                        bundle.putString("MERCHANT_POS_NAME", mDirectlyData.getPosName());
                        bundle.putString("MERCHANT_MARK_NAME", mDirectlyData.getMarkName());
                        bundle.putString("MERCHANT_MARK_PHONE", mDirectlyData.getMarkPhone());

                        Intent intent = new Intent(DirectMerchantActivity.this, DirectlyMerchantInfoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (view.getId() == R.id.tv_go_promote) {
                        Intent intent = new Intent(DirectMerchantActivity.this, GoPromotionActivity.class);
                        intent.putExtra("Machine_sn", mDirectlyData.getDeviceCode());
                        startActivity(intent);
                    }
                }
            }
        });
        // Registers this activity's onLoadMoreRequested with the adapter for recycler_list, so
        // reaching the end of the list asks for the next page.
        merChAdapter.setOnLoadMoreListener(this, recycler_list);
        merChAdapter.setEnableLoadMore(true);
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while computeVerticalScrollOffset is at most 10,
                // that is, near the top. A downward drag further into the list therefore scrolls
                // it instead of starting a refresh.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });

        // A pull starts a fresh page-one load. The refreshComplete calls in getListData's
        // callbacks end the refresh animation.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getListData(false);
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text of etPhone becomes the deviceCode filter, empty when blank, and
                // every edit starts a fresh load. Each fresh load cancels the previous fresh
                // request, so only the result for the latest text reaches the list.
                String phone = s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    deviceCode = phone;
                } else {
                    deviceCode = "";
                }
                getListData(false);
            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onDestroy() {
        // Cancels all tracked requests before the views are released, so no callback runs against
        // an unbound activity.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page one with the current filters and fetches the
        // status options again.
        getListData(false);
        getOrderProcessingStatus();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @OnClick({R.id.ll_all, R.id.ll_date, R.id.ll_status,
            R.id.tv_active_start_time, R.id.tv_active_end_time,
            R.id.tv_bind_start_time, R.id.tv_bind_end_time,
            R.id.tv_profit_type})
    void OnClick(View view) {
        // startCalendar is moved to the first day of 1970 (Calendar months count from 0), while
        // endCalendar and selectedDate stay at the current moment. All three are passed to each
        // date picker below.
        Calendar endCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1970, 0, 1);

        Calendar selectedDate = Calendar.getInstance();
        // Each tab case highlights its own label and underline, greys the other two, shows only
        // its own filter row, clears every filter and reloads page one. The picker cases change
        // one filter and reload only on an end day or a status choice.
        switch (view.getId()) {
            case R.id.ll_all: {
                tvAll.setTextColor(getResources().getColor(R.color.color_47B4FE));
                viewAll.setBackgroundResource(R.drawable.shape_line_select);

                tvDay.setTextColor(getResources().getColor(R.color.color_999999));
                viewDay.setBackgroundResource(R.drawable.shape_line_normal);

                tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                viewStatus.setBackgroundResource(R.drawable.shape_line_normal);

                llIsPhone.setVisibility(View.VISIBLE);
                llIsDate.setVisibility(View.GONE);
                llIsType.setVisibility(View.GONE);

                // setReset runs before the reload so the new tab starts unfiltered. Clearing
                // etPhone inside it also runs the TextWatcher, which starts its own fresh load;
                // the getListData call on the next line then cancels and replaces that load.
                setReset();
                getListData(false);
            }
            break;
            case R.id.ll_date: {
                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                viewAll.setBackgroundResource(R.drawable.shape_line_normal);

                tvDay.setTextColor(getResources().getColor(R.color.color_47B4FE));
                viewDay.setBackgroundResource(R.drawable.shape_line_select);

                tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                viewStatus.setBackgroundResource(R.drawable.shape_line_normal);

                llIsDate.setVisibility(View.VISIBLE);
                llIsPhone.setVisibility(View.GONE);
                llIsType.setVisibility(View.GONE);

                setReset();
                getListData(false);
            }
            break;
            case R.id.ll_status: {
                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                viewAll.setBackgroundResource(R.drawable.shape_line_normal);

                tvDay.setTextColor(getResources().getColor(R.color.color_999999));
                viewDay.setBackgroundResource(R.drawable.shape_line_normal);

                tvStatus.setTextColor(getResources().getColor(R.color.color_47B4FE));
                viewStatus.setBackgroundResource(R.drawable.shape_line_select);

                llIsType.setVisibility(View.VISIBLE);
                llIsDate.setVisibility(View.GONE);
                llIsPhone.setVisibility(View.GONE);

                setReset();
                getListData(false);
            }
            break;
            case R.id.tv_active_start_time: {
                MyTimePickerUtils.setTimeCustomView(this, new boolean[]{true, true, true, false, false, false},
                        "选择日期", startCalendar, selectedDate, endCalendar, null, null,
                        new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date data) {
                                // Picking a start day only stores it as "yyyy-MM-dd 00:00:00" and
                                // shows the bare day. The list is not reloaded until an end day is
                                // picked.
                                activateBeginTime = DateUtil.date2Str(data, "yyyy-MM-dd") + " 00:00:00";
                                tvActiveStartTime.setText(DateUtil.date2Str(data, "yyyy-MM-dd"));
                            }

                            @Override
                            public void selectDateString(String date) {

                            }
                        });
            }
            break;
            case R.id.tv_active_end_time: {
                MyTimePickerUtils.setTimeCustomView(this, new boolean[]{true, true, true, false, false, false},
                        "选择日期", startCalendar, selectedDate, endCalendar, null, null,
                        new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date data) {
                                // An empty start day only triggers a hint. The request below still
                                // goes out, filtered by the end day alone.
                                if (TextUtils.isEmpty(activateBeginTime)) {
                                    ToastShowUtils.showToastMsg(DirectMerchantActivity.this, "请先选择激活开始时间");
                                }
                                page = 1;
                                activateEndTime = DateUtil.date2Str(data, "yyyy-MM-dd") + " 00:00:00";
                                tvActiveEndTime.setText(DateUtil.date2Str(data, "yyyy-MM-dd"));
                                getListData(false);
                            }

                            @Override
                            public void selectDateString(String date) {

                            }
                        });
            }
            break;
            case R.id.tv_bind_start_time: {
                MyTimePickerUtils.setTimeCustomView(this, new boolean[]{true, true, true, false, false, false},
                        "选择日期", startCalendar, selectedDate, endCalendar, null, null,
                        new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date data) {
                                // Works like the activation start: the day is stored with a
                                // 00:00:00 suffix, and nothing reloads until the binding end day
                                // is chosen.
                                bindBeginTime = DateUtil.date2Str(data, "yyyy-MM-dd") + " 00:00:00";
                                tvBindStartTime.setText(DateUtil.date2Str(data, "yyyy-MM-dd"));
                            }

                            @Override
                            public void selectDateString(String date) {

                            }
                        });
            }
            break;
            case R.id.tv_bind_end_time: {
                MyTimePickerUtils.setTimeCustomView(this, new boolean[]{true, true, true, false, false, false},
                        "选择日期", startCalendar, selectedDate, endCalendar, null, null,
                        new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date data) {
                                // Choosing the binding end day reloads page one. Unlike the
                                // activation end, no check is made for a start day.
                                page = 1;
                                bindEndTime = DateUtil.date2Str(data, "yyyy-MM-dd") + " 00:00:00";
                                tvBindEndTime.setText(DateUtil.date2Str(data, "yyyy-MM-dd"));
                                getListData(false);
                            }

                            @Override
                            public void selectDateString(String date) {

                            }
                        });
            }
            break;
            case R.id.tv_profit_type: {
                // Builds the dialog labels from statusList in order, so a tapped position maps
                // straight back to the same TypeBean. If no options have loaded yet, the array
                // stays empty and a toast is shown instead.
                String[] levelArr = new String[]{};
                if (statusList.size() > 0) {
                    levelArr = new String[statusList.size()];
                    for (int i = 0; i < statusList.size(); i++) {
                        levelArr[i] = statusList.get(i).getSelectValue();
                    }
                }

                if (levelArr.length > 0) {
                    DialogHelper.NormalListDialogCustomAttr(this, "请选择分润类型", levelArr,
                            new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The key is what gets sent as the filter; the value is only
                                    // shown in tvProfitType.
                                    merchantStatus = statusList.get(position).getSelectKey();
                                    String selectValue = statusList.get(position).getSelectValue();
                                    tvProfitType.setText(selectValue);
                                    page = 1;
                                    getListData(false);
                                }
                            });
                } else {
                    ToastShowUtils.showToastMsg(this, "暂无分润类型");
                }
            }
            break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the user scrolls to the end while load-more is enabled.
        getListData(true);
    }

    /**
     * Empties every filter string, so the isEmpty checks in getListData drop them all, and clears
     * the date, phone and type views to match. deviceType is cleared here but is never sent.
     */
    private void setReset() {
        deviceCode = "";
        activateBeginTime = "";
        activateEndTime = "";
        bindBeginTime = "";
        bindEndTime = "";
        merchantStatus = "";//全部状态
        deviceType = "";
        merchantCode = "";
        merchantName = "";
        identityNo = "";
        mobilePhone = "";
        realName = "";
        memberStartTime = "";
        memberEndTime = "";
        registerBeginTime = "";
        registerEndTime = "";


        tvActiveStartTime.setText("");
        tvActiveEndTime.setText("");
        tvBindStartTime.setText("");
        tvBindEndTime.setText("");
        etPhone.setText("");
        tvProfitType.setText("");
    }

    private void getListData(final boolean isLoadMore) {
        // Shows the loading dialog. onNext and onError hide it; onCompleted does not.
        showProgressDialog();
        // Example: after a fresh load, page is 1. The first load-more sends page 2 and the next
        // sends page 3, while any fresh load sets it back to 1.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        HashMap<String, Object> param = new HashMap<>();
        // userId, webStatus, page and limit are always sent. Each filter is added only when it is
        // non-empty, so null and empty strings both mean no filter.
        param.put("userId", mDataRepository.getUser().getUserid());
        if (!TextUtils.isEmpty(deviceCode)) {
            param.put("deviceCode", deviceCode);
        }
        if (!TextUtils.isEmpty(merchantName)) {
            param.put("merchantName", merchantName);
        }
        if (!TextUtils.isEmpty(realName)) {
            param.put("realName", realName);
        }
        if (!TextUtils.isEmpty(mobilePhone)) {
            param.put("mobilePhone", mobilePhone);
        }

        if (!TextUtils.isEmpty(identityNo)) {
            param.put("identityNo", identityNo);
        }
        if (!TextUtils.isEmpty(bindBeginTime)) {
            param.put("bindBeginTime", bindBeginTime);
        }
        if (!TextUtils.isEmpty(bindEndTime)) {
            param.put("bindEndTime", bindEndTime);
        }

        if (!TextUtils.isEmpty(activateBeginTime)) {
            param.put("activateBeginTime", activateBeginTime);
        }

        if (!TextUtils.isEmpty(activateEndTime)) {
            param.put("activateEndTime", activateEndTime);
        }

        if (!TextUtils.isEmpty(registerBeginTime)) {
            param.put("registerBeginTime", registerBeginTime);
        }

        if (!TextUtils.isEmpty(registerEndTime)) {
            param.put("registerEndTime", registerEndTime);
        }

        if (!TextUtils.isEmpty(memberStartTime)) {
            param.put("memberStartTime", memberStartTime);
        }

        if (!TextUtils.isEmpty(memberEndTime)) {
            param.put("memberEndTime", memberEndTime);
        }

        if (!TextUtils.isEmpty(merchantStatus)) {
            param.put("merchantStatus", merchantStatus);
        }
        param.put("webStatus", "android");

        param.put("page", page);
        // The page size of 15 must match the size checks in onNext, which treat a shorter page as
        // the last one.
        param.put("limit", 15);
        // CompositeSubscription.remove also unsubscribes the removed request, so an older fresh
        // load that answers late cannot overwrite the list. Load-more requests are never cancelled
        // this way.
        if (!isLoadMore && mListSubscription != null) {
            mSubscriptions.remove(mListSubscription);
        }
        Subscription subscription = mDataRepository.selectMerchInfo(param)
                .map(new ServerResponseFunc<DirectlyMerchBean>())
                .onErrorResumeNext(new HttpResponseFunc<DirectlyMerchBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DirectlyMerchBean>() {
                    @Override
                    public void onNext(DirectlyMerchBean findMerchInfoList) {
                        super.onNext(findMerchInfoList);
                        hideProgressDialog();
                        // Example with limit 15: a page of 15 rows keeps load-more open, while a
                        // page of 7 rows or a null list marks the end of the list.
                        if (isLoadMore) {
                            if (findMerchInfoList != null && findMerchInfoList.getList() != null) {
                                if (findMerchInfoList.getList().size() < 15) {
                                    merChAdapter.loadMoreEnd();
                                } else {
                                    merChAdapter.loadMoreComplete();
                                }
                                mDirectlyDataList.addAll(findMerchInfoList.getList());
                                merChAdapter.replaceData(mDirectlyDataList);
                            } else {
                                merChAdapter.loadMoreEnd();
                            }
                        } else {
                            // A fresh load discards all collected rows first, so the result is
                            // exactly page one. An empty or missing list leaves the adapter empty,
                            // and img_no_data is shown below.
                            mDirectlyDataList.clear();
                            boolean hasList = findMerchInfoList != null && findMerchInfoList.getList() != null;
                            if (hasList) {
                                mDirectlyDataList.addAll(findMerchInfoList.getList());
                            }
                            merChAdapter.replaceData(mDirectlyDataList);
                            if (!hasList || findMerchInfoList.getList().size() < 15) {
                                merChAdapter.loadMoreEnd();
                            } else {
                                merChAdapter.loadMoreComplete();
                            }
                        }
                        merChAdapter.notifyDataSetChanged();
                        // unbind in the view binder nulls this field; onDestroy cancels the
                        // request before that.
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                        // The empty-state image follows the adapter's contents after either
                        // branch.
                        if (merChAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Rolling page back lets the next load-more ask for the same page again: a
                        // failed page 3 leaves page at 2, so the retry sends 3. A failed fresh
                        // load leaves the current rows in place.
                        if (isLoadMore) {
                            page--;
                            merChAdapter.loadMoreFail();
                        }
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }
                });
        // Only fresh loads are remembered for later cancellation. Every request of either kind
        // joins mSubscriptions for onDestroy.
        if (!isLoadMore) {
            mListSubscription = subscription;
        }
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches the status options. A non-empty reply replaces statusList, and an empty one keeps
     * the previous options. Unlike getListData, it shows no loading dialog but still calls
     * hideProgressDialog in onNext, and earlier status requests are not cancelled.
     */
    private void getOrderProcessingStatus() {
        Subscription subscription = mDataRepository.findSelectInfo("20")
                .map(new ServerResponseFunc<List<TypeBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TypeBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TypeBean>>() {
                    @Override
                    public void onNext(List<TypeBean> selectInfo) {
                        super.onNext(selectInfo);
                        hideProgressDialog();
                        if (selectInfo.size() > 0) {
                            statusList.clear();
                            statusList.addAll(selectInfo);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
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
     * Null messages are ignored, so an ApiException without a message shows no toast.
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(this, message);
        }
    }
}
