/*
 * Shows a team summary screen: six headline figures and four bar charts, with trade and merchant
 * series over two periods each, loaded from the data repository. initializeData registers for
 * events, gets the repository and a subscription set, then starts both requests if a user id
 * exists. Pull-to-refresh and a RefreshToMain event start the same pair of requests. Each request
 * runs on the io scheduler and delivers on the main thread, where onNext fills views and
 * onCompleted or onError close the refresh header. Radio buttons toggle which chart of each pair
 * is visible, and onDestroy unregisters from events and cancels pending requests.
 */
package com.velvolor.possummary.module.main.data;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragmentV4;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TeamDataBean;
import com.velvolor.possummary.model.TradeMerchBean;
import com.velvolor.possummary.model.event.RefreshToMain;
import com.velvolor.possummary.utils.LineChartUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DataFragment extends BaseFragmentV4 {

    /**
     * Filled by DataFragment$$ViewBinder. Package-private access is what lets that binder assign
     * the field.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.tv_today_bind)
    TextView tvTodayBind;
    @Bind(R.id.tv_yes_bind)
    TextView tvYesBind;
    @Bind(R.id.tv_total_bind)
    TextView tvTotalBind;
    @Bind(R.id.tv_total_agent)
    TextView tvTotalAgent;
    @Bind(R.id.tv_month_bind)
    TextView tvMonthBind;
    @Bind(R.id.tv_month_trading)
    TextView tvMonthTrading;
    @Bind(R.id.trade_seven_chart_view)
    BarChart tradeSevenChartView;//交易量
    @Bind(R.id.trade_month_chart_view)
    BarChart tradeMonthChartView;//交易量
    @Bind(R.id.merch_seven_chart_view)
    BarChart merchSevenChartView;//商户量
    @Bind(R.id.merch_month_chart_view)
    BarChart merchMonthChartView;//商户量
    @Bind(R.id.rb_trade_seven_day)
    RadioButton rbTradeSevenDay;
    @Bind(R.id.rb_trade_half_year)
    RadioButton rbTradeHalfYear;
    @Bind(R.id.rb_merch_seven_day)
    RadioButton rbMerchSevenDay;
    @Bind(R.id.rb_merch_half_year)
    RadioButton rbMerchHalfYear;

    /**
     * Collects every request subscription so onDestroy can cancel them all in one call. Each
     * refresh adds two more.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Supplies the current user and both request observables. Assigned in initializeData and read
     * by the refresh handler and event handler.
     */
    private DataRepository mDataRepository;

    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static DataFragment getInstance() {
        return new DataFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();

        // Registration lets goToMainTeam receive RefreshToMain events. The unregister in onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        // Both requests send the user id, so neither starts when there is no user or no id.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getUserid() != null) {
            findTeamData();
            findTeamTradingMerch();
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Each listener acts only when its button becomes checked, showing its own chart and
        // hiding the other chart of the pair. A call with isChecked false does nothing.
        rbTradeSevenDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradeSevenChartView.setVisibility(View.VISIBLE);
                tradeMonthChartView.setVisibility(View.GONE);
            }
        });

        rbTradeHalfYear.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradeSevenChartView.setVisibility(View.GONE);
                tradeMonthChartView.setVisibility(View.VISIBLE);
            }
        });

        rbMerchSevenDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                merchSevenChartView.setVisibility(View.VISIBLE);
                merchMonthChartView.setVisibility(View.GONE);
            }
        });

        rbMerchHalfYear.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                merchSevenChartView.setVisibility(View.GONE);
                merchMonthChartView.setVisibility(View.VISIBLE);
            }
        });

        // Pull-down reloads both sections. The header is closed again from each request's
        // onCompleted or onError.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Uses the same user check as initializeData. When it fails, no request will close
                // the header, so it is closed here; otherwise it would keep spinning.
                if (mDataRepository.getUser() != null && mDataRepository.getUser().getUserid() != null) {
                    findTeamData();//获取首页汇总数据
                    findTeamTradingMerch();//获取首页折线图
                } else {
                    frame.refreshComplete();
                }
            }
        });
    }


    /**
     * Loads the headline counts. ServerResponseFunc maps the server reply, and HttpResponseFunc
     * turns failures into the error path that RxSubscriber passes to onError(ApiException).
     */
    private void findTeamData() {
        // The repository call runs on Schedulers.io, and observeOn moves the results to the main
        // thread, which the TextView updates require.
        Subscription subscription = mDataRepository.findTeamData(mDataRepository.getUser().getUserid())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamDataBean>() {
                    @Override
                    public void onNext(TeamDataBean bean) {
                        super.onNext(bean);
                        if (bean != null) {
                            // String.format with %s prints the value's toString, and prints a null
                            // value as "null".
                            tvTodayBind.setText(String.format("%s", bean.getTodayBind()));
                            tvYesBind.setText(String.format("%s", bean.getYesBind()));
                            tvTotalBind.setText(String.format("%s", bean.getTotalBind()));
                            tvTotalAgent.setText(String.format("%s", bean.getTotalAgent()));
                            tvMonthBind.setText(String.format("%s", bean.getMonthBind()));
                            // Shows monthly trading in units of ten thousand, truncated to two
                            // decimals. For example, 123456.789 / 10000 = 12.3456789, which shows
                            // as 12.34. Dividing by 10000 always gives an exact decimal, so divide
                            // without a rounding mode cannot throw here.
                            tvMonthTrading.setText(bean.getMonthTrding().divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_DOWN).toString());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // showMessage drops a null message. The header is closed so a failed pull
                        // does not stay open.
                        showMessage(ex.message);
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // This also closes the loading dialog that findTeamTradingMerch opens,
                        // since both requests close it on completion.
                        hideProgressDialog();
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }


    // 获取团队交易梯度商户分析表
    private void findTeamTradingMerch() {
        // Only this request opens the loading dialog. Both of its callbacks close the dialog, and
        // so does findTeamData's onCompleted.
        showProgressDialog();
        Subscription subscription = mDataRepository.findTeamTradingMerch(mDataRepository.getUser().getUserid())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TradeMerchBean>() {
                    @Override
                    public void onNext(TradeMerchBean bean) {
                        super.onNext(bean);
                        // Fills up to four charts from the bean's merchant and trade sections. A
                        // null section or sub-bean leaves its chart as it was.
                        if (bean != null) {
                            if (bean.getMerchData() != null) {//商户量
                                TradeMerchBean.MerchDataBean merchData = bean.getMerchData();
                                if (merchData.getMerch() != null) {//商户量
                                    TradeMerchBean.MerchDataBean.MerchBean merch = merchData.getMerch();
                                    // An empty time list is replaced by one blank label, and an
                                    // empty count list by a single "0". This gives every chart at
                                    // least one entry, and the placeholder lists are also written
                                    // back into the bean.
                                    if (merch.getTime().size() > 0) {
                                        // setChart receives the x labels and a legend label, and
                                        // setData then receives the values. For each chart,
                                        // setChart runs first.
                                        LineChartUtil.setChart(getActivity(), merchSevenChartView, merch.getTime(), "商户");
                                    } else {
                                        List<String> time = new ArrayList<>();
                                        time.add("");
                                        merch.setTime(time);
                                        LineChartUtil.setChart(getActivity(), merchSevenChartView, time, "商户");
                                    }

                                    if (merch.getCount().size() > 0) {
                                        LineChartUtil.setData(merchSevenChartView, merch.getCount());
                                    } else {
                                        List<String> count = new ArrayList<>();
                                        count.add("0");
                                        merch.setCount(count);
                                        LineChartUtil.setData(merchSevenChartView, count);
                                    }
                                }
                                // The second merchant series feeds merchMonthChartView under the
                                // same placeholder rules.
                                if (merchData.getMerchMonth() != null) {//商户量
                                    TradeMerchBean.MerchDataBean.MerchMonthBean merchMonth = merchData.getMerchMonth();
                                    if (merchMonth.getTime().size() > 0) {
                                        LineChartUtil.setChart(getActivity(), merchMonthChartView, merchMonth.getTime(), "商户");
                                    } else {
                                        List<String> time = new ArrayList<>();
                                        time.add("");
                                        merchMonth.setTime(time);
                                        LineChartUtil.setChart(getActivity(), merchMonthChartView, time, "商户");
                                    }

                                    if (merchMonth.getCount().size() > 0) {
                                        LineChartUtil.setData(merchMonthChartView, merchMonth.getCount());
                                    } else {
                                        List<String> count = new ArrayList<>();
                                        count.add("0");
                                        merchMonth.setCount(count);
                                        LineChartUtil.setData(merchMonthChartView, count);
                                    }
                                }

                            }

                            // The trade section mirrors the merchant section but passes its own
                            // label to setChart.
                            if (bean.getTradeData() != null) {//交易量
                                TradeMerchBean.TradeDataBean tradeData = bean.getTradeData();
                                if (tradeData.getMerch() != null) {//交易量
                                    // The trade section's MerchBeanX series feeds
                                    // tradeSevenChartView, and MerchMonthBeanX below feeds
                                    // tradeMonthChartView.
                                    TradeMerchBean.TradeDataBean.MerchBeanX merch = tradeData.getMerch();
                                    if (merch.getTime().size() > 0) {
                                        LineChartUtil.setChart(getActivity(), tradeSevenChartView, merch.getTime(), "交易");
                                    } else {
                                        List<String> time = new ArrayList<>();
                                        time.add("");
                                        merch.setTime(time);
                                        LineChartUtil.setChart(getActivity(), tradeSevenChartView, time, "交易");
                                    }

                                    if (merch.getCount().size() > 0) {
                                        LineChartUtil.setData(tradeSevenChartView, merch.getCount());
                                    } else {
                                        List<String> count = new ArrayList<>();
                                        count.add("0");
                                        merch.setCount(count);
                                        LineChartUtil.setData(tradeSevenChartView, count);
                                    }
                                }
                                if (tradeData.getMerchMonth() != null) {//交易量
                                    TradeMerchBean.TradeDataBean.MerchMonthBeanX merchMonth = tradeData.getMerchMonth();
                                    if (merchMonth.getTime().size() > 0) {
                                        LineChartUtil.setChart(getActivity(), tradeMonthChartView, merchMonth.getTime(), "交易");
                                    } else {
                                        List<String> time = new ArrayList<>();
                                        time.add("");
                                        merchMonth.setTime(time);
                                        LineChartUtil.setChart(getActivity(), tradeMonthChartView, time, "交易");
                                    }

                                    if (merchMonth.getCount().size() > 0) {
                                        LineChartUtil.setData(tradeMonthChartView, merchMonth.getCount());
                                    } else {
                                        List<String> count = new ArrayList<>();
                                        count.add("0");
                                        merchMonth.setCount(count);
                                        LineChartUtil.setData(tradeMonthChartView, count);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Unlike findTeamData's onError, this one also closes the loading dialog.
                        hideProgressDialog();
                        showMessage(ex.message);
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideProgressDialog();
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain all fifteen ids that DataFragment$$ViewBinder requires.
        return R.layout.fragment_data;
    }

    public void showProgressDialog() {
        // Uses the activity as context, with the loading text from resources.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // Null messages are dropped without a toast.
        if (message != null)
            ToastShowUtils.showToastMsg(getActivity(), message);
    }

    public void showErrorMessage(String error) {
        // Same as showMessage, but uses the error-styled toast.
        if (error != null)
            ToastShowUtils.showToastErrorMsg(getActivity(), error);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread. The event starts both loads only if
     * it is non-null, asks for a refresh, and a user id exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(RefreshToMain refreshToMain) {
        if (refreshToMain != null && refreshToMain.isRefresh()
                && mDataRepository.getUser() != null && mDataRepository.getUser().getUserid() != null) {
            findTeamData();//获取首页汇总数据
            findTeamTradingMerch();//获取首页折线图
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Unsubscribing the composite cancels every pending request so no callback reaches the
        // views after destruction. In RxJava, a CompositeSubscription that has been unsubscribed
        // also unsubscribes anything added to it later.
        mSubscriptions.unsubscribe();
    }
}
