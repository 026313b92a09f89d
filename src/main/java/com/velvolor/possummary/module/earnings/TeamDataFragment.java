/*
 * Shows a team's summary figures and four bar charts for one user id, loaded through the data
 * repository. getInstance stores the id in the fragment's arguments, and initializeData reads it
 * back, sets up the repository and a subscription set, and starts two requests. initializeViews
 * wires radio buttons that swap chart pairs, plus a pull-to-refresh handler. The same two requests
 * run again on each pull and on each RefreshToMain event whose refresh flag is set. Results arrive
 * on the main thread and write straight into the bound views, and onDestroy unregisters from the
 * event bus and cancels requests still running.
 */
package com.velvolor.possummary.module.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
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

public class TeamDataFragment extends BaseFragment {

    /**
     * Assigned by TeamDataFragment$$ViewBinder when the layout is bound, and set back to null on
     * unbind. They are package-private because that binder writes them directly from the same
     * package.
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
    BarChart tradeSevenChartView;
    @Bind(R.id.trade_month_chart_view)
    BarChart tradeMonthChartView;
    @Bind(R.id.merch_seven_chart_view)
    BarChart merchSevenChartView;
    @Bind(R.id.merch_month_chart_view)
    BarChart merchMonthChartView;

    @Bind(R.id.rb_trade_seven_day)
    RadioButton rbTradeSevenDay;
    @Bind(R.id.rb_trade_half_year)
    RadioButton rbTradeHalfYear;
    @Bind(R.id.rb_merch_seven_day)
    RadioButton rbMerchSevenDay;
    @Bind(R.id.rb_merch_half_year)
    RadioButton rbMerchHalfYear;

    /**
     * Each instance reads its own id from its arguments in initializeData.
     * Concatenation turns a null Integer into the text "null", so once read from the arguments
     * set by getInstance this field is never null.
     */
    private String mUserId;
    /**
     * Taken from the application component in initializeData. findTeamData and
     * findTeamTradingMerch both call through it, so neither may run before initializeData.
     */
    private DataRepository mDataRepository;
    /**
     * Collects the subscription of every request so that onDestroy can cancel them together. In
     * RxJava 1, a subscription added after the set is unsubscribed is cancelled at once.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The id is stored in the fragment's arguments.
     */
    public static TeamDataFragment getInstance(Integer userId) {
        TeamDataFragment teamDataFragment = new TeamDataFragment();
        Bundle bundle = new Bundle();
        // For example, an id of 42 is stored as the string "42", the form in which both repository
        // calls receive it.
        bundle.putString("userId", userId + "");
        teamDataFragment.setArguments(bundle);
        return teamDataFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_team_data;
    }

    @Override
    protected void initializeData() {
        super.initializeData();

        // Registered before any request starts and unregistered in onDestroy, so goToMainTeam
        // receives events only between those two calls.
        EventBus.getDefault().register(this);

        mDataRepository = MyApplication
                .getInstance()
                .getRepositoryComponent()
                .getDataRepository();

        // Created before the loads below because each find method adds its subscription to this
        // set.
        mSubscriptions = new CompositeSubscription();

        // Arguments are null when the fragment was built without getInstance, and mUserId then
        // stays null.
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
        }

        // Both loads are skipped when the arguments hold no id from getInstance.
        if (mUserId != null) {
            findTeamData();
            findTeamTradingMerch();
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // When a button loses its check, its listener is called with isCheck false and does
        // nothing. Only the newly checked button decides which chart of the trade pair is visible.
        rbTradeSevenDay.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                tradeSevenChartView.setVisibility(View.VISIBLE);
                tradeMonthChartView.setVisibility(View.GONE);
            }
        });
        rbTradeHalfYear.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                tradeSevenChartView.setVisibility(View.GONE);
                tradeMonthChartView.setVisibility(View.VISIBLE);
            }
        });

        // The merchant charts follow the same rule as the trade pair, with each button showing one
        // chart and hiding its partner.
        rbMerchSevenDay.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                merchSevenChartView.setVisibility(View.VISIBLE);
                merchMonthChartView.setVisibility(View.GONE);
            }
        });
        rbMerchHalfYear.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                merchSevenChartView.setVisibility(View.GONE);
                merchMonthChartView.setVisibility(View.VISIBLE);
            }
        });

        // A pull reloads both sections. Both requests call refreshComplete on completion or
        // failure, so the first one to finish ends the refresh indicator.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                findTeamData();
                findTeamTradingMerch();
            }
        });
    }

    /**
     * 查询团队数据
     */
    private void findTeamData() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so onNext
        // can set view text directly. ServerResponseFunc maps each server reply, and errors are
        // handed to HttpResponseFunc, whose returned stream is what this subscriber then sees.
        Subscription subscription = mDataRepository
                .findTeamData(mUserId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamDataBean>() {

                    @Override
                    public void onNext(TeamDataBean payBean) {
                        super.onNext(payBean);
                        // A null bean leaves every text as it was after the previous load.
                        if (payBean != null) {
                            // %s turns each value into text, and a null value is shown as the word
                            // null.
                            tvTodayBind.setText(String.format("%s", payBean.getTodayBind()));
                            tvYesBind.setText(String.format("%s", payBean.getYesBind()));
                            tvTotalBind.setText(String.format("%s", payBean.getTotalBind()));
                            tvTotalAgent.setText(String.format("%s", payBean.getTotalAgent()));
                            tvMonthBind.setText(String.format("%s", payBean.getMonthBind()));
                            // The month figure is shown in units of ten thousand, truncated to two
                            // decimals: 123456.78 divides to 12.345678 and ROUND_DOWN gives 12.34.
                            // For -123456.78 the result is -12.34, since ROUND_DOWN cuts toward
                            // zero. Dividing by 10000 always gives a finite decimal, so this exact
                            // divide never throws for lack of a scale.
                            tvMonthTrading.setText(payBean.getMonthTrding().divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_DOWN).toString());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // showMessage ignores a null message, and refreshComplete below runs
                        // whether or not a toast appears.
                        showMessage(e.message);
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // This request opens no dialog itself, yet it still closes the loading
                        // dialog when it completes.
                        hideProgressDialog();
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }
                });

        // Adding it here lets onDestroy cancel this request together with the other one.
        mSubscriptions.add(subscription);
    }

    /**
     * 查询团队商户和交易信息
     */
    private void findTeamTradingMerch() {
        // The dialog opens before the request is subscribed. It is closed in both onError and
        // onCompleted, so it comes down however the request ends on its own.
        showProgressDialog();
        Subscription subscription = mDataRepository
                .findTeamTradingMerch(mUserId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TradeMerchBean>() {

                    @Override
                    public void onNext(TradeMerchBean payBean) {
                        super.onNext(payBean);
                        // Each of the four charts is filled only when its section and sub-bean are
                        // non-null. A missing part leaves that chart as it was.
                        if (payBean != null) {
                            if (payBean.getMerchData() != null) {
                                TradeMerchBean.MerchDataBean merchData = payBean.getMerchData();
                                if (merchData.getMerch() != null) {
                                    TradeMerchBean.MerchDataBean.MerchBean merch = merchData.getMerch();
                                    // An empty list is replaced by a one-item placeholder so the
                                    // chart still gets one axis label and one value. No times
                                    // gives the single label "", and no counts gives the single
                                    // value "0".
                                    if (merch.getTime().size() > 0) {
                                        LineChartUtil.setChart(getActivity(), merchSevenChartView, merch.getTime(), "商户");
                                    } else {
                                        List<String> time = new ArrayList<>();
                                        time.add("");
                                        // The placeholder is also written back into the bean, so
                                        // afterwards the bean and the chart hold the same one-item
                                        // list.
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

                                // The monthly merchant chart repeats the same placeholder steps on
                                // its own pair of lists.
                                if (merchData.getMerchMonth() != null) {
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

                            // Trade data fills the two trade charts with the same checks and
                            // placeholders, passing its own label string instead of the merchant
                            // one.
                            if (payBean.getTradeData() != null) {
                                TradeMerchBean.TradeDataBean tradeData = payBean.getTradeData();
                                if (tradeData.getMerch() != null) {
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

                                if (tradeData.getMerchMonth() != null) {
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
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the dialog is closed and the refresh indicator released, so
                        // neither stays on screen after a failed load.
                        hideProgressDialog();
                        showMessage(e.message);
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

    public void showProgressDialog() {
        // The dialog text comes from the loading string resource, and getResources needs the
        // fragment to be attached when this runs.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message shows no toast.
     */
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    /**
     * Follows the same null rule as showMessage but uses the error style of toast.
     */
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event. A null event, or one whose
     * isRefresh is false, does nothing; otherwise both sections reload just as on a pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(RefreshToMain eventBusTag) {
        if (eventBusTag != null && eventBusTag.isRefresh()) {
            findTeamData();
            findTeamTradingMerch();
        }
    }

    /**
     * Unregistering here matches the register call in initializeData. Unsubscribing the set stops
     * both pending requests from delivering further callbacks to the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSubscriptions.unsubscribe();
    }
}
