/*
 * Shows a team's monthly earnings and the user's own trading records, and lets the user rename the
 * team and filter the records by a date range. initializeViews relies on fields that
 * initializeData sets: the repository, the subscription set, the list backing the earnings
 * adapter, the picker calendars and the default current-month range. Every request uses the same
 * Rx chain, running on the io scheduler and delivering on the main thread. Each then refills a
 * shared list in place and notifies its adapter, or updates a label. All subscriptions go into one
 * CompositeSubscription, which onDestroyView clears.
 */
package com.velvolor.possummary.module.earnings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.velvolor.possummary.model.MyPosTradingResult;
import com.velvolor.possummary.model.TeamEarningsResult;
import com.velvolor.possummary.model.TeamEarningsTable;
import com.velvolor.possummary.module.direct.DirectMerchantActivity;
import com.velvolor.possummary.module.earnings.adapter.MyPosTradingAdapter;
import com.velvolor.possummary.module.earnings.adapter.TeamEarningAdapter;
import com.velvolor.possummary.module.main.team.TeamActivity;
import com.velvolor.possummary.utils.DateUtil;
import com.velvolor.possummary.utils.MyTimePickerUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.CircleImageView;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.gomore.gomorelibrary.utils.TimePickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TeamEarningsFragment extends BaseFragment {
    @Bind(R.id.recycle_view_earning)
    RecyclerView recycleViewEarning;  //团队收益
    @Bind(R.id.recycle_my_pos_trading)
    RecyclerView recycleMyPosTrading;  //自己的交易数据

    @Bind(R.id.txt_team_name)
    TextView txt_team_name;  //团队名称
    @Bind(R.id.txt_team_shop_num)
    TextView txt_team_shop_num;

    @Bind(R.id.txt_team_captain_name)
    TextView txt_team_captain_name;  //队长名称
    @Bind(R.id.mine_big_avatar)
    CircleImageView mine_big_avatar;  //大头像

    @Bind(R.id.tv_filter_time)
    TextView tvFilterTime;//时间选择

    /**
     * The same list instance is handed to mTeamEarningAdapter, so it is refilled with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    List<TeamEarningsTable> mList;
    TeamEarningAdapter mTeamEarningAdapter;

    private DataRepository mDataRepository;
    /**
     * Holds every in-flight request so that onDestroyView can unsubscribe them all before the
     * views they update are gone.
     */
    private CompositeSubscription mSubscriptions;

    //自己的交易记录信息
    List<MyPosTradingResult> myPosTradingResultList = new ArrayList<>();
    /**
     * Backed by myPosTradingResultList, which getMyPosTrading refills in place for the same reason
     * as mList.
     */
    MyPosTradingAdapter myPosTradingAdapter;

    /**
     * Returns a fresh fragment with no arguments; all its state comes from initializeData.
     */
    public static TeamEarningsFragment getInstance() {
        return new TeamEarningsFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        mList = new ArrayList<>();

        // The pickers may choose any day from January 1, 1970 up to now, and they open on today.
        selectedDate = Calendar.getInstance();

        startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);

        endDate = Calendar.getInstance();

        // The default filter covers the whole current month. For a 30-day month, beginTime ends in
        // "-01 00:00:00" and endTime in "-30 23:59:59".
        beginTime = DateUtil.date2Str(DateUtil.firstDayOfMonth(), "yyyy-MM-dd") + " 00:00:00";
        endTime = DateUtil.date2Str(DateUtil.lastDayOfMonth(), "yyyy-MM-dd") + " 23:59:59";
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        myPosTradingAdapter = new MyPosTradingAdapter(getActivity(), myPosTradingResultList);
        recycleMyPosTrading.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleMyPosTrading.setAdapter(myPosTradingAdapter);

        mTeamEarningAdapter = new TeamEarningAdapter(getActivity(), mList);
        recycleViewEarning.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewEarning.setAdapter(mTeamEarningAdapter);

        // Earnings are always requested for the current month as a "yyyy-MM" string; the date
        // filter below affects only the trading records.
        String curDate = DateUtil.getCurDateStr("yyyy-MM");
        teamProfitmsg(curDate);

        //个人成交记录
        getMyPosTrading();
    }

    @Override
    @OnClick({R.id.img_back, R.id.tv_filter_time, R.id.layout_team_name, R.id.txt_my_team, R.id.txt_my_customer, R.id.tv_filter_reset})
    public void onClick(View view) {
        // Every click bound by the view binder arrives here and is routed by view id.
        switch (view.getId()) {
            case R.id.img_back:
                this.finishActivity();
                break;
            case R.id.layout_team_name:
                // The current label is passed in so the dialog can prefill it; the dialog leaves
                // the field empty when the label is the placeholder text.
                showInputTeamNameDialog(getActivity(), txt_team_name.getText().toString(), new InputTeamNameListener() {
                    @Override
                    public void inputTeamName(String teamName) {
                        // Blank input only shows a toast and sends no request.
                        if (StringUtils.isNotEmpty(teamName)) {
                            updateTeamName(teamName);
                        } else {
                            showMessage("请先输入团队名称");
                        }
                    }
                });
                break;
            case R.id.txt_my_team:  //团队列表
                IntentStart.getInstance().startActivity(getActivity(), TeamActivity.class);
                break;
            case R.id.txt_my_customer:  //我的商户
                IntentStart.getInstance().startActivity(getActivity(), DirectMerchantActivity.class);
                break;
            case R.id.tv_filter_reset:
                // Reset restores the current-month range and the default label, then reloads only
                // the trading records.
                beginTime = DateUtil.date2Str(DateUtil.firstDayOfMonth(), "yyyy-MM-dd") + " 00:00:00";
                endTime = DateUtil.date2Str(DateUtil.lastDayOfMonth(), "yyyy-MM-dd") + " 23:59:59";
                showTime = "";

                tvFilterTime.setText("筛选");
                //个人成交记录
                getMyPosTrading();

                break;
            case R.id.tv_filter_time:
                // showTime is cleared first because the second picker appends its date to it.
                showTime = "";
                MyTimePickerUtils.setTimeCustomView(getActivity(), new boolean[]{true, true, true, false, false, false}, "选择日期",
                        startDate, endDate, selectedDate, null, null, new TimePickerUtils.TimeSelectListener() {
                            @Override
                            public void selectDate(Date date) {
                                // The first pick sets beginTime at once. The second picker opens
                                // from inside this callback and supplies the end. Picking D1 and
                                // then D2 sets the label to "D1 ~ D2" and reloads with D1 00:00:00
                                // to D2 23:59:59.
                                beginTime = DateUtil.date2Str(date, "yyyy-MM-dd") + " 00:00:00";
                                showTime = DateUtil.date2Str(date, "yyyy-MM-dd");

                                MyTimePickerUtils.setTimeCustomView2(getActivity(), new boolean[]{true, true, true, false, false, false}, "选择日期",
                                        startDate, endDate, selectedDate, null, null, new TimePickerUtils.TimeSelectListener() {
                                            @Override
                                            public void selectDate(Date date) {
                                                // Only this inner callback triggers the reload, so
                                                // nothing is fetched until the end date is picked.
                                                endTime = DateUtil.date2Str(date, "yyyy-MM-dd") + " 23:59:59";
                                                showTime = showTime + " ~ " + DateUtil.date2Str(date, "yyyy-MM-dd");

                                                tvFilterTime.setText(showTime);

                                                //个人成交记录
                                                getMyPosTrading();
                                            }

                                            @Override
                                            public void selectDateString(String time) {
                                            }
                                        });
                            }

                            @Override
                            public void selectDateString(String time) {

                            }
                        }
                );
                break;
        }
    }

    private String beginTime = "";
    private String endTime = "";
    private String showTime = "";
    private Calendar startDate, endDate, selectedDate;  //时间

    /**
     * 个人成交记录
     */
    private void getMyPosTrading() {
        // Requests the user's trades between beginTime and endTime. Server-level errors go through
        // ServerResponseFunc, transport failures through HttpResponseFunc, and both reach onError
        // as an ApiException.
        Subscription subscription = mDataRepository.getMyPosTrading(beginTime, endTime).
                map(new ServerResponseFunc<List<MyPosTradingResult>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MyPosTradingResult>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MyPosTradingResult>>() {
                    @Override
                    public void onNext(List<MyPosTradingResult> myPosTradingResults) {
                        super.onNext(myPosTradingResults);

                        // Replaces the contents rather than appending, so repeated filters do not
                        // accumulate rows.
                        myPosTradingResultList.clear();
                        myPosTradingResultList.addAll(myPosTradingResults);
                        myPosTradingAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // showErrorMessage ignores a null message, so an error without text shows
                        // no toast.
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //展示团队收益
    private void teamProfitmsg(String datestr) {
        // If no user is stored, the request is sent with a null userId.
        String userId = null;
        if (mDataRepository.getUser() != null) {
            userId = mDataRepository.getUser().getUserid();
        }

        // The loading dialog shown here is closed in both onNext and onError, so either outcome
        // dismisses it.
        showProgressDialog();
        Subscription subscription = mDataRepository.teamProfitmsg(datestr, userId).
                map(new ServerResponseFunc<TeamEarningsResult>())
                .onErrorResumeNext(new HttpResponseFunc<TeamEarningsResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamEarningsResult>() {
                    @Override
                    public void onNext(TeamEarningsResult result) {
                        super.onNext(result);
                        hideProgressDialog();

                        mList.clear();
                        mList.addAll(result.getTable());
                        mTeamEarningAdapter.notifyDataSetChanged();

                        // An empty name shows the placeholder string. showInputTeamNameDialog
                        // compares against that same string so it does not prefill it as a real
                        // name.
                        txt_team_name.setText(StringUtils.isNotEmpty(result.getName()) ? result.getName() : getString(R.string.please_input_team_name)); //团队名称
                        txt_team_captain_name.setText("团队：" + result.getParentname() + "  " + "队长：" + result.getUsername()); //队长名称
                        // The total count is numeric and is converted to text before display.
                        txt_team_shop_num.setText(String.valueOf(result.getTotoalnum()));
                        // Glide shows the default avatar while loading and again if the image
                        // fails.
                        Glide.with(getActivity()).load(result.getHeadpath()).apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).
                                error(R.mipmap.mine_big_avatar)).into(mine_big_avatar);  //大头像
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //更新团队名称
    private void updateTeamName(final String teamName) {
        // Only the team name is sent. The server's reply string is not used for display.
        showProgressDialog();
        Subscription subscription = mDataRepository.updateTeamName(teamName).
                map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        hideProgressDialog();

                        // The label is set from the captured input, not from the response, and
                        // only after the server reports success.
                        if (StringUtils.isNotEmpty(teamName)) {
                            txt_team_name.setText(teamName);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Callback through which the rename dialog hands back the raw text. Validation is left to the
     * caller.
     */
    public interface InputTeamNameListener {
        void inputTeamName(String teamName);
    }

    /**
     * Builds and shows a centred custom dialog with an edit field, a cancel button (txt_left) and
     * a confirm button (txt_right).
     */
    public void showInputTeamNameDialog(Activity activity, String teamName, final InputTeamNameListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.input_team_name_dialog, null);

        final EditText edt_input = (EditText) view.findViewById(R.id.edt_input);
        // A real name is prefilled, and the cursor is moved to its end so typing appends to it.
        if (StringUtils.isNotEmpty(teamName) && !(teamName.equals(getString(R.string.please_input_team_name)))) {
            edt_input.setText(teamName);
            edt_input.setSelection(edt_input.getText().length());
        }

        // setContentView needs a view without a parent, so any parent is emptied first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        final Dialog menuDialog = new Dialog(activity, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window menuWindow = menuDialog.getWindow();
        WindowManager.LayoutParams lp = menuWindow.getAttributes();
        // The size is a fraction of the screen. For example, a 1080×1920 screen gives 864×640.
        lp.width = (DensityUtil.getScreenW(activity) * 4 / 5);
        lp.height = (DensityUtil.getScreenH(activity) * 1 / 3);
        menuWindow.setGravity(Gravity.CENTER);
        menuWindow.setWindowAnimations(R.style.MenuDialogAnimation);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        view.findViewById(R.id.txt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes the dialog; the listener is not called.
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button closes the dialog, hides the keyboard, and then passes the
                // text to the listener even if it is empty.
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }

                // The keyboard is hidden using the activity's decor view token, because the window
                // that holds the focus is already dismissed.
                InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

                listener.inputTeamName(edt_input.getText().toString());
            }
        });
    }

    /**
     * Uses a shared loading dialog, so hideProgressDialog closes whichever one is open.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message is ignored.
     */
    public void showMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    /**
     * Same null rule as showMessage, but shown in the error toast style.
     */
    public void showErrorMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_team_earning;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initializeData created the set. clear
        // unsubscribes all requests but keeps the set usable.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

}
