/*
 * Shows the user's earnings for one selected day or month. initializeData builds the day and month
 * label lists and points both cursors at the last entry. initializeViews wires the period radio
 * group, the two lists and the profile header, then starts the level and default-bank-card
 * requests. Each period change writes the label into two text views and passes it to
 * getMyProfitmsg, whose result refreshes the total and both lists. Every request runs on the io
 * scheduler, delivers on the main thread, and is held in one CompositeSubscription that
 * onDestroyView clears.
 */
package com.velvolor.possummary.module.earnings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.DatemsgList;
import com.velvolor.possummary.model.DefaultBankCardResult;
import com.velvolor.possummary.model.MyEarningsResult;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.module.certification.CertificationActivity;
import com.velvolor.possummary.module.earnings.adapter.AbleProfitAdapter;
import com.velvolor.possummary.module.earnings.adapter.MyEarningAdapter;
import com.velvolor.possummary.module.honor.MyHonorActivity;
import com.velvolor.possummary.utils.MyDateUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.CircleImageView;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的收益
 */
public class MyEarningsFragment extends BaseFragment {
    @Bind(R.id.mine_level) TextView mLevel;
    @Bind(R.id.mine_level_bg) View mLevelBg;
    @Bind(R.id.mine_big_avatar) CircleImageView mine_big_avatar;
    @Bind(R.id.mine_name) TextView mine_name;
    @Bind(R.id.txt_date) TextView txt_date;
    @Bind(R.id.txt_total) TextView txt_total;
    @Bind(R.id.radio_group) RadioGroup radio_group;
    @Bind(R.id.rb_day) RadioButton rb_day;
    @Bind(R.id.txt_current_date) TextView txt_current_date;
    @Bind(R.id.recycle_view_able_profit) RecyclerView recycle_view_able_profit;
    @Bind(R.id.recycle_view_my_earning) RecyclerView recycle_view_my_earning;
    /**
     * mTimeType picks which label list and cursor the previous and next arrows move. It starts on
     * the day mode.
     */
    private static final int TIME_TYPE_MONTH = 1;//月份
    private static final int TIME_TYPE_DAY = 2;//天
    int mTimeType = TIME_TYPE_DAY;
    /**
     * Index into mMouthList of the month being shown.
     */
    int mMouthPosition;
    int mDayPosition;  //当前选中的日期位置
    AbleProfitAdapter mAbleProfitAdapter;
    MyEarningAdapter mMyEarningAdapter;
    /**
     * The same instance is given to AbleProfitAdapter. It must be refilled in place, never
     * reassigned, or the adapter keeps showing the old list.
     */
    List<NameValue> mNameValueList;
    List<String> mWeekDayList;
    List<String> mMouthList;
    /**
     * Backing list that getMyProfitmsg hands to MyEarningAdapter.replaceData.
     */
    List<DatemsgList> mList;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Null until getSettlementBankCard succeeds, and it stays null if that request fails. The
     * withdrawal click reads it.
     */
    DefaultBankCardResult mDefaultBankCardResult;

    public static MyEarningsFragment getInstance() {
        return new MyEarningsFragment();
    }

    @Override protected int getLayoutView() {
        return R.layout.fragment_my_earnings;
    }

    @Override protected void initializeData() {
        super.initializeData();
        // The radio listener and both arrows read the two label lists built here.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        mMouthList = MyDateUtil.getUpToYearMouth();
        // Both cursors start on the newest entry. For example, a month list of 12 labels gives
        // mMouthPosition 11, so the next arrow has nowhere to go until previous is pressed.
        mMouthPosition = mMouthList.size() - 1;
        mWeekDayList = MyDateUtil.getCurrentToYearMouth();
        mDayPosition = mWeekDayList.size() - 1;
        mNameValueList = new ArrayList<>();
        mList = new ArrayList<>();
    }

    @Override protected void initializeViews() {
        super.initializeViews();
        // Switching mode restores that mode's own cursor, so each mode remembers its position
        // separately.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_month:
                        mTimeType = TIME_TYPE_MONTH;
                        txt_current_date.setText(mMouthList.get(mMouthPosition));
                        txt_date.setText(txt_current_date.getText().toString());
                        break;
                    case R.id.rb_day:
                        mTimeType = TIME_TYPE_DAY;
                        txt_current_date.setText(mWeekDayList.get(mDayPosition));
                        txt_date.setText(txt_current_date.getText().toString());
                        break;
                }
                // The request runs for any checked id, using whatever label txt_current_date now
                // holds.
                getMyProfitmsg(txt_current_date.getText().toString());
            }
        });

        // The listener is registered first, so checking rb_day here (if the layout has not already
        // checked it) fires it and loads the initial day's earnings.
        rb_day.setChecked(true);

        // The header is filled only when a user is cached. Glide shows the default avatar while
        // loading and on a load error.
        if (mDataRepository.getUser() != null) {
            mine_name.setText(mDataRepository.getUser().getUsername());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.mine_big_avatar)
                    .error(R.mipmap.mine_big_avatar);
            Glide.with(getActivity()).load(mDataRepository.getUser().getHeadpath())
                    .apply(options).into(mine_big_avatar);
        }

        // The withdrawal callback reads the user again from the repository at click time, not from
        // a copy taken when the view was built.
        mAbleProfitAdapter = new AbleProfitAdapter(getActivity(), mNameValueList, new AbleProfitAdapter.WithdrawalCallback() {
            @Override public void withdrawalClick(NameValue nameValue) { //提现
                UserResult user = MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
                if (user != null) {
                    // A pstatus of 0 shows the authentication prompt and stops.
                    if (user.getPstatus() == 0) {
                        goAuthentication();
                        return;
                    }

                    // The withdrawal screen opens only if the user has a non-empty bank card or
                    // the default-card request returned a result. Otherwise the click does
                    // nothing.
                    if (StringUtils.isNotEmpty(user.getBankcard()) || mDefaultBankCardResult != null) {
                        IntentStart.getInstance().startWithdrawalActivity(getActivity(), nameValue);
                    }
                }
            }
        });
        recycle_view_able_profit.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_view_able_profit.setAdapter(mAbleProfitAdapter);

        mMyEarningAdapter = new MyEarningAdapter(getActivity());
        recycle_view_my_earning.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_view_my_earning.setAdapter(mMyEarningAdapter);
        // Both requests start once per view creation. The earnings request comes from the radio
        // listener instead.
        getMyLever();
        getSettlementBankCard();
    }

    @OnClick({ R.id.img_back,  R.id.img_last, R.id.img_next, R.id.my_honor}) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finishActivity();
                break;

            case R.id.img_last:
                switch (mTimeType) {
                    case TIME_TYPE_DAY:
                        // Bounded at index 0: at the first entry the arrow changes nothing and
                        // sends no request.
                        if (mDayPosition > 0) {
                            mDayPosition--;
                            txt_current_date.setText(mWeekDayList.get(mDayPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyProfitmsg(txt_current_date.getText().toString());
                        }
                        break;

                    case TIME_TYPE_MONTH:
                        if (mMouthPosition > 0) {
                            mMouthPosition--;
                            txt_current_date.setText(mMouthList.get(mMouthPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyProfitmsg(txt_current_date.getText().toString());
                        }
                        break;
                }
                break;
            case R.id.img_next:
                switch (mTimeType) {
                    case TIME_TYPE_DAY:
                        // Bounded at size - 1. Since the cursor starts there, next does nothing
                        // until previous has been pressed.
                        if (mDayPosition < mWeekDayList.size() - 1) {
                            mDayPosition++;
                            txt_current_date.setText(mWeekDayList.get(mDayPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyProfitmsg(txt_current_date.getText().toString());
                        }
                        break;

                    case TIME_TYPE_MONTH:
                        if (mMouthPosition < mMouthList.size() - 1) {
                            mMouthPosition++;
                            txt_current_date.setText(mMouthList.get(mMouthPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyProfitmsg(txt_current_date.getText().toString());
                        }
                        break;
                }
                break;
            // Opens the honor screen and then finishes the host activity, so back does not return
            // here.
            case R.id.my_honor://我的荣誉
                IntentStart.getInstance().startActivity(getActivity(), MyHonorActivity.class);
                finishActivity();
                break;
        }
    }

    /**
     * A non-empty level string makes the badge visible with that text. An empty one hides it as
     * INVISIBLE, which keeps its layout space, and clears the text. Failures go only to the base
     * subscriber, with no dialog or toast.
     */
    public void getMyLever() {
        Subscription subscription = mDataRepository.getMyLever()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override public void onNext(String s) {
                        super.onNext(s);
                        if (StringUtils.isNotEmpty(s)) {
                            mLevelBg.setVisibility(View.VISIBLE);
                            mLevel.setText(s);
                        } else {
                            mLevelBg.setVisibility(View.INVISIBLE);
                            mLevel.setText("");
                        }
                    }

                    @Override protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        // Every subscription is added to mSubscriptions so onDestroyView can stop any callback
        // still in flight.
        mSubscriptions.add(subscription);
    }

    /**
     * 获取默认银行卡
     */
    private void getSettlementBankCard() {
        // The loading dialog opened here is closed in both onNext and onError.
        showProgressDialog();
        Subscription subscription = mDataRepository.getSettlementBankCard()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DefaultBankCardResult>() {
                    @Override public void onNext(DefaultBankCardResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Stored for the withdrawal check in the adapter callback.
                        mDefaultBankCardResult = result;
                    }

                    @Override protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取个人收益信息
     */
    private void getMyProfitmsg(String date) {
        // Each period change opens the loading dialog and starts a new request.
        showProgressDialog();
        Subscription subscription = mDataRepository.getMyProfitmsg(date)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MyEarningsResult>() {
                    @Override public void onNext(MyEarningsResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        if (result != null) {
                            // The total is truncated to two decimals with ROUND_DOWN, so 12.349
                            // shows as "12.34". A null total shows an empty string.
                            txt_total.setText(result.getTotalData() == null ?
                                    "" : result.getTotalData().setScale(2, BigDecimal.ROUND_DOWN).toString());
                            // Refilled in place because mAbleProfitAdapter holds this exact list.
                            // A null ableprofit leaves it empty.
                            mNameValueList.clear();
                            if (result.getAbleprofit() != null) {
                                mNameValueList.addAll(result.getAbleprofit());
                            }
                            mAbleProfitAdapter.notifyDataSetChanged();

                            mList.clear();
                            // Both lists are emptied first. If datemsglist is null, the adapter is
                            // left showing nothing, not the previous period's entries.
                            mMyEarningAdapter.getData().clear();
                            if (result.getDatemsglist() != null) {
                                if (result.getDatemsglist().size() > 0) {
                                    // Only the first entry, when present and not null, gets
                                    // setShowList(true). Every other entry keeps the value it
                                    // arrived with.
                                    if (result.getDatemsglist().get(0) != null) {
                                        result.getDatemsglist().get(0).setShowList(true);
                                    }
                                }
                                mList.addAll(result.getDatemsglist());
                                mMyEarningAdapter.replaceData(mList);
                            }
                            mMyEarningAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override public void onDestroyView() {
        // Subscriptions are cleared before super so no late result writes into views being torn
        // down. The dialog is closed in case a request was still pending.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        hideProgressDialog();
        super.onDestroyView();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message is skipped, so an error without text shows no toast.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    private void goAuthentication() {
        MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip),
                getString(R.string.authentication_msg), getString(R.string.cancel), getString(R.string.go_authentication),
                new MyDialogUtils.TipConfirmListener() {
                    // Only confirm has an action here, opening CertificationActivity.
                    @Override public void confirm() {
                        IntentStart.getInstance().startActivity(getActivity(), CertificationActivity.class);
                    }
                });
    }
}
