/*
 * Shows takings and POS figures for a chosen date range, with a per-user breakdown list.
 * initializeViewData sets up the repository, the subscription holder and a default range of today,
 * then calls initData. initData fires three independent requests: the top total, the POS counts
 * and the per-user list. The strings beginTime and endTime are the shared range that every request
 * reads; the date pickers and clear() write them. Each initData first drops the requests still
 * running, and onDestroy cancels the rest, so replies never land on a stale range or a destroyed
 * screen.
 */
package com.velvolor.possummary.module.data;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.DataSumTopBean;
import com.velvolor.possummary.model.MyUserDataBean;
import com.velvolor.possummary.model.PosDataBean;
import com.velvolor.possummary.utils.DateUtil;
import com.velvolor.possummary.utils.MyTimePickerUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.ExpandView;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.TimePickerUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DataSumActivity extends BaseActivity {

    @Bind(R.id.tv_time)
    TextView tvTime;
    private MyUserDataAdapter myUserDataAdapter;
    private Calendar endDate;
    private Calendar startDate;
    private Calendar selectedDate;
    private DataRepository mDataRepository;
    /**
     * Request range as full timestamps; begin is always given 00:00:00 and end 23:59:59, so a
     * range covers whole days.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Passed to the top-total and POS requests; it is never reassigned in this class.
     */
    private String posType = "";
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_countActivtion)
    TextView tvCountActivtion;
    @Bind(R.id.tv_standardNum)
    TextView tvStandardNum;
    @Bind(R.id.tv_countUnStandDard)
    TextView tvCountUnStandDard;
    @Bind(R.id.recycler_list)
    RecyclerView recycler_list;
    /**
     * Holds the running requests; it is created in initializeViewData, cleared by initData and
     * unsubscribed in onDestroy.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Date inputs inside the filter panel, found in getFilterQuery; they show the picked dates,
     * and the OK button checks them rather than beginTime and endTime.
     */
    private EditText etTradeBeginTime;
    private EditText etTradeEndTime;
    @Bind(R.id.img_no_data)
    View img_no_data;
    @Bind(R.id.ev_expand_view)
    ExpandView evExpandView;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_data_sum;
    }

    @Override
    protected void initializeViews() {
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Month is 0-based, so this is 1 January 1970; startDate, endDate (now) and selectedDate
        // are handed to both date pickers.
        startDate.set(1970, 0, 1);
        endDate = Calendar.getInstance();
        // Must run before any filter click, since it finds the panel's inputs and attaches their
        // listeners.
        getFilterQuery();
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        myUserDataAdapter = new MyUserDataAdapter();
        recycler_list.setAdapter(myUserDataAdapter);
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Pull-to-refresh is only allowed near the top of the list
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    // At an offset of 8 px the list counts as at the top and a pull can start; at
                    // 40 px the layout is disabled, so the gesture scrolls the list instead.
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });
        // A pull reruns all three requests. Only findMyUserData ends the refresh animation, in its
        // onCompleted or onError.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }

        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // initData needs this repository and mSubscriptions, so both are set before the first
        // request.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        // The default range is today; the label below uses dots, while the request strings use
        // dashes plus a time.
        beginTime = DateUtil.getCurDateStr("yyyy-MM-dd") + " 00:00:00";
        endTime = DateUtil.getCurDateStr("yyyy-MM-dd") + " 23:59:59";
        tvTime.setText("周期：" + DateUtil.getCurDateStr("yyyy.MM.dd") + " - " + DateUtil.getCurDateStr("yyyy.MM.dd"));
        initData();
    }

    @OnClick({R.id.fl_back, R.id.ll_filter})
    public void onClick(View view) {
        // fl_back closes the screen; ll_filter toggles the filter panel open or shut.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_filter:
                if (evExpandView.isExpand()) {
                    evExpandView.collapse();
                } else {
                    evExpandView.expand();
                }
                break;
        }
    }

    //交易筛选
    private void getFilterQuery() {
        // The filter layout is placed inside the expandable view, and the branch below re-applies
        // the panel's current state after the content change.
        evExpandView.setContentView(R.layout.layout_trade_time_filter);
        if (evExpandView.isExpand()) {
            evExpandView.expand();
        } else {
            evExpandView.collapse();
        }
        etTradeBeginTime = (EditText) evExpandView.findViewById(R.id.et_trade_start_time);
        etTradeEndTime = (EditText) evExpandView.findViewById(R.id.et_trade_end_time);
        TextView tvOk = (TextView) evExpandView.findViewById(R.id.tv_ok);
        TextView tvReset = (TextView) evExpandView.findViewById(R.id.tv_reset);
        etTradeBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTimePickerUtils.setTimeCustomView(DataSumActivity.this, new boolean[]{true, true, true, false, false, false},
                        "选择日期", startDate, endDate, selectedDate, null, null, new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date date) {
                                // Only the date is taken from the pick and the start of that day
                                // is appended, so beginTime covers the day from midnight, while
                                // the field shows the bare date.
                                beginTime = DateUtil.date2Str(date, "yyyy-MM-dd") + " 00:00:00";
                                etTradeBeginTime.setText(DateUtil.date2Str(date, "yyyy-MM-dd"));
                            }

                            @Override
                            public void selectDateString(String oldStr) {

                            }
                        });
            }
        });
        etTradeEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker is refused while beginTime is empty.
                if (TextUtils.isEmpty(beginTime)) {
                    ToastShowUtils.showToastMsg(DataSumActivity.this, "请先选择开始时间");
                    return;
                }
                MyTimePickerUtils.setTimeCustomView(DataSumActivity.this, new boolean[]{true, true, true, false, false, false},
                        "选择日期", startDate, endDate, selectedDate, null, null, new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date date) {
                                // End of day is appended so the chosen end day is included in
                                // full; picking the same day for both fields gives one whole day.
                                endTime = DateUtil.date2Str(date, "yyyy-MM-dd") + " 23:59:59";
                                etTradeEndTime.setText(DateUtil.date2Str(date, "yyyy-MM-dd"));
                            }

                            @Override
                            public void selectDateString(String oldStr) {

                            }
                        });
            }
        });
        tvOk.setOnClickListener(v -> {
            // The check reads the field text, not beginTime, so after the screen opens both dates
            // must be picked, or Reset pressed, before OK works, even though the strings already
            // hold today.
            if (TextUtils.isEmpty(etTradeBeginTime.getText().toString().trim())) {
                ToastShowUtils.showToastMsg(DataSumActivity.this, "请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(etTradeEndTime.getText().toString().trim())) {
                ToastShowUtils.showToastMsg(DataSumActivity.this, "请选择结束时间");
                return;
            }
            // The label shows the field text as it stands.
            tvTime.setText("周期：" + etTradeBeginTime.getText().toString() + " - " + etTradeEndTime.getText().toString());
            // Toggling flips the panel; pressed from an open panel, this collapses it.
            if (evExpandView.isExpand()) {
                evExpandView.collapse();
            } else {
                evExpandView.expand();
            }
            // Reloads all three requests with the range the pickers stored.
            initData();
        });
        tvReset.setOnClickListener(v -> {
            if (evExpandView.isExpand()) {
                evExpandView.collapse();
            } else {
                evExpandView.expand();
            }
            // clear both resets the range and reloads, so Reset triggers a fresh set of requests.
            clear();
        });
    }

    private void clear() {
        beginTime = DateUtil.getCurDateStr("yyyy-MM-dd") + " 00:00:00";
        endTime = DateUtil.getCurDateStr("yyyy-MM-dd") + " 23:59:59";
        // The fields receive the full timestamps, time part included, while a pick writes only the
        // date; either way they are non-empty, so OK passes afterwards.
        etTradeBeginTime.setText(beginTime);
        etTradeEndTime.setText(endTime);
        tvTime.setText("周期：" + DateUtil.getCurDateStr("yyyy.MM.dd") + " - " + DateUtil.getCurDateStr("yyyy.MM.dd"));
        initData();
    }

    private void initData() {
        // clear() unsubscribes the requests from the previous call and empties the holder while
        // keeping it usable for the adds below, so a slow reply for an old range cannot overwrite
        // the new one; unsubscribe() would make it reject later adds.
        mSubscriptions.clear();
        // The three requests start together and run independently on io threads; only
        // findMyUserData shows the loading dialog and ends the pull refresh.
        dataSumTopData();
        findPosData();
        findMyUserData();
    }

    //我的个人数据
    private void findMyUserData() {
        showProgressDialog();
        // The user's id and unique number come from the repository's stored user. Work runs on an
        // io thread and results arrive on the main thread, where views may be touched; failures
        // reach onError(ApiException).
        Subscription subscription = mDataRepository.findMyUserData(mDataRepository.getUser().getUserid(),
                mDataRepository.getUser().getUniqueNo(), beginTime, endTime)
                .map(new ServerResponseFunc<List<MyUserDataBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MyUserDataBean>>() {
                    @Override
                    public void onNext(List<MyUserDataBean> list) {
                        super.onNext(list);
                        // An empty or null list hides the list and shows the empty image; the
                        // adapter keeps its old rows, which are only hidden.
                        if (list != null && list.size() > 0) {
                            myUserDataAdapter.replaceData(list);
                            myUserDataAdapter.notifyDataSetChanged();
                            recycler_list.setVisibility(View.VISIBLE);
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            recycler_list.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(final ApiException ex) {
                        super.onError(ex);
                        // Both end paths close the dialog and stop the refresh, so neither stays
                        // open after a failed request.
                        hideProgressDialog();
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideProgressDialog();
                        // ButterKnife's unbind sets this field to null; onDestroy cancels the
                        // request before that.
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }
                });
        // Added so that the next initData or onDestroy can cancel it.
        mSubscriptions.add(subscription);
    }

    //pos数据
    private void findPosData() {
        Subscription subscription = mDataRepository.findPosData(beginTime, endTime, posType)
                .map(new ServerResponseFunc<PosDataBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PosDataBean>() {
                    @Override
                    public void onNext(PosDataBean posDataBean) {
                        super.onNext(posDataBean);
                        // A null bean leaves the previous counts on screen.
                        if (posDataBean != null) {
                            tvCount.setText(posDataBean.getCount());
                            tvCountActivtion.setText(posDataBean.getCountActivtion());
                            tvStandardNum.setText(posDataBean.getStandardNum());
                            tvCountUnStandDard.setText(posDataBean.getCountUnStandDard());
                        }
                    }

                    @Override
                    protected void onError(final ApiException ex) {
                        super.onError(ex);
                        // Errors only show a toast; the dialog and the refresh are left to
                        // findMyUserData.
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        mSubscriptions.add(subscription);
    }

    //收款总量(顶部)
    private void dataSumTopData() {
        Subscription subscription = mDataRepository.dataSumTopData(beginTime, endTime, posType)
                .map(new ServerResponseFunc<DataSumTopBean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataSumTopBean>() {
                    @Override
                    public void onNext(DataSumTopBean dataSumTopBean) {
                        super.onNext(dataSumTopBean);
                        if (dataSumTopBean != null) {
                            // Keeps two decimals, rounding down, then shows the amount in units of
                            // 10,000: 123456.789 becomes 123456.78, dividing gives 12.345678, and
                            // truncation shows 12.34. Division by 10000 always terminates, so
                            // divide without a MathContext cannot throw here.
                            tvTotal.setText(String.valueOf(new BigDecimal(dataSumTopBean.getTotal()).setScale(2, BigDecimal.ROUND_DOWN).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_DOWN)));
                        }
                    }

                    @Override
                    protected void onError(final ApiException ex) {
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

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy means no reply reaches the views after they are
        // unbound; once unsubscribed, the holder also cancels anything added later.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    public void showProgressDialog() {
        // Shows the loading text from resources; hideProgressDialog closes it.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // A null message shows nothing.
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
