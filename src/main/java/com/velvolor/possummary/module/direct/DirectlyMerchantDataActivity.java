/*
 * Shows trading figures for one merchant device: the total amount and transaction count, plus a
 * horizontal bar chart for either a seven-day window or one year. initializeViewData reads the
 * device code and title from the launching intent's extras. It also creates the repository handle
 * and the CompositeSubscription that every request is added to. The two radio buttons swap which
 * chart is visible and refetch its data with date type "10" or "20". Each request runs on the io
 * scheduler and delivers its result on the main thread, and onDestroy cancels any that are still
 * pending.
 */
package com.velvolor.possummary.module.direct;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TradeDataBean;
import com.velvolor.possummary.model.TradingDataTopBean;
import com.velvolor.possummary.utils.HorizontalChartUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.ActionBarTitle;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DirectlyMerchantDataActivity extends BaseActivity {

    @Bind(R.id.abt)
    ActionBarTitle abtTitle;
    @Bind(R.id.rb_seven_day)
    RadioButton rbSevenDay;
    @Bind(R.id.rb_one_year)
    RadioButton rbOneYear;
    @Bind(R.id.tv_count_trade_amount)
    TextView tvCountTradeAmount;
    @Bind(R.id.tv_count_trade_count)
    TextView tvCountTradeCount;
    @Bind(R.id.trade_seven_chart_view)
    HorizontalBarChart tradeSevenChartView;
    @Bind(R.id.trade_year_chart_view)
    HorizontalBarChart tradeYearChartView;
    /**
     * Holds every request this screen starts, so onDestroy can cancel them together; it is created
     * in initializeViewData.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    /**
     * Read from the MERCHANT_DEVICE_CODE extra, with an empty string as the default. It stays null
     * if the activity was started without extras, and it is sent with every request.
     */
    private String deviceCode;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_directly_merchant_data;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        // Only the change to checked does any work. Each switch hides the other chart and
        // refetches rather than reusing earlier data, and it relies on mDataRepository and
        // mSubscriptions having been set by initializeViewData.
        rbSevenDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradeSevenChartView.setVisibility(View.VISIBLE);
                tradeYearChartView.setVisibility(View.GONE);
                findTradingData("10");
            }
        });
        rbOneYear.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradeSevenChartView.setVisibility(View.GONE);
                tradeYearChartView.setVisibility(View.VISIBLE);
                findTradingData("20");
            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is fetched and the title is left unchanged.
        if (null != bundle) {
            deviceCode = bundle.getString("MERCHANT_DEVICE_CODE", "");
            String  merchantName = bundle.getString("MERCHANT_NAME", "");
            abtTitle.setTitle(merchantName);
            findTradingTopData();
            // The seven-day chart is requested directly rather than through the radio listener,
            // which fires only when a button's checked state changes.
            findTradingData("10");
        }
    }

    /**
     * 获取交易图表数据（"10" 为最近7日，其余为一年）
     */
    private void findTradingData(String dateType) {
        // The dialog is hidden in onCompleted or onError.
        showProgressDialog();
        // ServerResponseFunc maps the response, and HttpResponseFunc replaces any error stream
        // before it reaches this subscriber, whose onError receives an ApiException.
        Subscription subscription = mDataRepository.findTradingData(deviceCode, dateType)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TradeDataBean>() {
                    @Override
                    public void onNext(TradeDataBean data) {
                        super.onNext(data);
                        if (data != null) {
                            // The subscriber captures dateType, so the request that was made picks
                            // the chart. The radio button that happens to be checked when the
                            // reply arrives does not.
                            if ("10".equals(dateType)){//显示7日收益
                                if (data.getTradeTime().size() > 0){//七日
                                    HorizontalChartUtil.setChart(DirectlyMerchantDataActivity.this, tradeSevenChartView, data.getTradeTime(), "");
                                }else{
                                    // An empty label list is replaced by one blank label, and the
                                    // replacement is written back into data, so the chart always
                                    // receives at least one label.
                                    List<String> xAxisValue = new ArrayList<>();
                                    xAxisValue.add("");
                                    data.setTradeTime(xAxisValue);
                                    HorizontalChartUtil.setChart(DirectlyMerchantDataActivity.this, tradeSevenChartView, xAxisValue, "");
                                }
                                if (data.getTotal().size() > 0) {//七日图形收益
                                    HorizontalChartUtil.setData(tradeSevenChartView, data.getTotal());
                                }else{
                                    // Likewise, an empty total list becomes a single "0", so the
                                    // chart gets one zero value to pair with the blank label.
                                    List<String> yAxisValue = new ArrayList<>();
                                    yAxisValue.add("0");
                                    data.setTotal(yAxisValue);
                                    HorizontalChartUtil.setData(tradeSevenChartView, yAxisValue);
                                }
                            }else {
                                if (data.getTradeTime().size() > 0){
                                    HorizontalChartUtil.setChart(DirectlyMerchantDataActivity.this, tradeYearChartView, data.getTradeTime(), "");
                                }else{
                                    List<String> xAxisValue = new ArrayList<>();
                                    xAxisValue.add("");
                                    data.setTradeTime(xAxisValue);
                                    HorizontalChartUtil.setChart(DirectlyMerchantDataActivity.this, tradeYearChartView, xAxisValue, "");
                                }
                                if (data.getTotal().size() > 0) {
                                    HorizontalChartUtil.setData(tradeYearChartView, data.getTotal());
                                }else{
                                    List<String> yAxisValue = new ArrayList<>();
                                    yAxisValue.add("0");
                                    data.setTotal(yAxisValue);
                                    HorizontalChartUtil.setData(tradeYearChartView, yAxisValue);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // RxJava ends a stream with exactly one of onError or onCompleted, so both
                        // paths close the dialog opened before the request. A null message shows
                        // no toast.
                        hideProgressDialog();
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideProgressDialog();
                    }
                });
        // Adding the request to the composite lets onDestroy cancel it while it is still in
        // flight, so its callbacks never touch destroyed views.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取交易总金额和交易总次数
     */
    private void findTradingTopData() {
        // Type "30" is passed for the summary. Unlike the chart fetch, this request shows no
        // progress dialog and is not repeated when the radio selection changes.
        Subscription subscription = mDataRepository.findTradingTopData(deviceCode, "30")
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TradingDataTopBean>() {
                    @Override
                    public void onNext(TradingDataTopBean data) {
                        super.onNext(data);
                        if (data != null) {
                            // ROUND_DOWN truncates the total, so 98.765 is shown as "98.76".
                            tvCountTradeAmount.setText(data.getTotal().setScale(2, BigDecimal.ROUND_DOWN).toString());
                            // %s formats the value through String.valueOf, so a null count shows
                            // the text "null".
                            tvCountTradeCount.setText( String.format("%s", data.getPenCount()));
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

    @Override
    protected void onDestroy() {
        // mSubscriptions is created only in initializeViewData, hence the null check.
        // Unsubscribing before super.onDestroy stops callbacks from running against a finished
        // activity.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 显示进度框
     */
    public void showProgressDialog() {
        // The dialog text comes from the loading string resource. hideProgressDialog closes it
        // through MyDialogUtils without any reference to this activity.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    /**
     * 隐藏进度框
     */
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // Null messages are ignored rather than passed to the toast helper, and showErrorMessage
        // does the same with the error-style toast.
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
