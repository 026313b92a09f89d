/*
 * Shows the user's honor page: name, avatar, level badge, and a points summary for a chosen day or
 * month with a list of dated entries. initializeData builds the day and month lists and points
 * each cursor at its last entry. initializeViews installs the radio-group listener, checks the day
 * button, fills the profile and requests the level. Previous and next move the active mode's
 * cursor within its list and reload, and switching mode reuses that mode's own saved cursor.
 * Requests run on the io scheduler with results on the main thread, and all of them are held in
 * one CompositeSubscription that onDestroyView clears.
 */
package com.velvolor.possummary.module.honor;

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
import com.velvolor.possummary.model.MyScoreResult;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.module.earnings.MyEarningsActivity;
import com.velvolor.possummary.module.honor.adapter.MyHonorAdapter;
import com.velvolor.possummary.module.mall.MallActivity;
import com.velvolor.possummary.utils.MyDateUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.CircleImageView;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyHonorFragment extends BaseFragment {

    /**
     * 日期类型：月
     */
    private static final int TIME_TYPE_MONTH = 1;
    /**
     * 日期类型：日
     */
    private static final int TIME_TYPE_DAY = 2;

    @Bind(R.id.mine_big_avatar)
    CircleImageView mine_big_avatar;
    @Bind(R.id.mine_name)
    TextView mine_name;
    @Bind(R.id.mine_level)
    TextView mLevel;
    @Bind(R.id.mine_level_bg)
    View mLevelBg;

    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.rb_day)
    RadioButton rb_day;
    @Bind(R.id.txt_current_date)
    TextView txt_current_date;
    @Bind(R.id.txt_date)
    TextView txt_date;
    @Bind(R.id.txt_total)
    TextView txt_total;
    @Bind(R.id.txt_available_score)
    TextView txt_available_score;
    @Bind(R.id.recycle_view_my_score)
    RecyclerView recycle_view_my_score;

    /**
     * Collects every request's subscription so onDestroyView can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Latest points request, kept so the next load can drop it from the composite before starting
     * another.
     */
    private Subscription mPointSubscription;
    private DataRepository mDataRepository;

    /**
     * 日期类型： 默认 天
     */
    int mTimeType = TIME_TYPE_DAY;

    /**
     * 月份
     */
    List<String> mMouthList;
    /**
     * 月份当前位置
     */
    int mMouthPosition;

    /**
     * 周天集合
     */
    List<String> mWeekDayList;
    /**
     * 周天集合当前位置
     */
    int mDayPosition;

    MyHonorAdapter myHonorAdapter;
    /**
     * 头部 和数据列表集合
     */
    List<DatemsgList> mList;

    /**
     * Returns a new fragment on every call, with no arguments set.
     */
    public static MyHonorFragment getInstance() {
        return new MyHonorFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my_honor;
    }

    /**
     * Both date lists are built once, and each cursor starts at size minus one. For a 12-entry
     * month list, mMouthPosition starts at 11, so next does nothing until previous has been
     * pressed.
     */
    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        mMouthList = MyDateUtil.getUpToYearMouth();
        mMouthPosition = mMouthList.size() - 1;

        mWeekDayList = MyDateUtil.getCurrentToYearMouth();
        mDayPosition = mWeekDayList.size() - 1;

        mList = new ArrayList<>();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Each check change writes the chosen mode's current entry into both date labels, then
        // reloads using the label text, so the query always matches what is displayed.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day:
                        mTimeType = TIME_TYPE_DAY;
                        txt_current_date.setText(mWeekDayList.get(mDayPosition));
                        txt_date.setText(txt_current_date.getText().toString());
                        break;
                    case R.id.rb_month:
                        mTimeType = TIME_TYPE_MONTH;
                        txt_current_date.setText(mMouthList.get(mMouthPosition));
                        txt_date.setText(txt_current_date.getText().toString());
                        break;
                }
                getMyPointMsg(txt_current_date.getText().toString());
            }
        });
        // Checking rb_day after the listener is installed lets the listener handle the day mode
        // when this call changes the group's selection.
        rb_day.setChecked(true);

        // Without a stored user, the name and avatar keep their layout defaults. Glide shows the
        // default avatar while loading and on failure.
        if (mDataRepository.getUser() != null) {
            mine_name.setText(mDataRepository.getUser().getUsername());
            Glide
                    .with(getActivity())
                    .load(mDataRepository.getUser().getHeadpath())
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.mipmap.mine_big_avatar)
                                    .error(R.mipmap.mine_big_avatar)

                    )
                    .into(mine_big_avatar);
        }

        // The adapter starts empty and is filled by getMyPointMsg through replaceData.
        myHonorAdapter = new MyHonorAdapter(getActivity());
        recycle_view_my_score.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_view_my_score.setAdapter(myHonorAdapter);

        // The level request is independent of the points request and is made once per view
        // creation.
        getMyLever();

    }

    /**
     * Previous and next are bounded: img_last stops at index 0 and img_next at the last index, and
     * nothing reloads at a bound. For example, at day position 0, img_last does nothing, while
     * img_next moves to 1 and reloads that date.
     */
    @Override
    @OnClick({R.id.img_back, R.id.img_last, R.id.img_next, R.id.my_earnings, R.id.txt_integral_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
            case R.id.my_earnings:
                // Earnings opens its screen and closes this one, whereas integral exchange opens
                // the mall and keeps this screen underneath.
                IntentStart.getInstance().startActivity(getActivity(), MyEarningsActivity.class);
                finishActivity();
                break;
            case R.id.img_last:
                switch (mTimeType) {
                    case TIME_TYPE_DAY:
                        if (mDayPosition > 0) {
                            mDayPosition--;
                            txt_current_date.setText(mWeekDayList.get(mDayPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyPointMsg(txt_current_date.getText().toString());
                        }
                        break;
                    case TIME_TYPE_MONTH:
                        if (mMouthPosition > 0) {
                            mMouthPosition--;
                            txt_current_date.setText(mMouthList.get(mMouthPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyPointMsg(txt_current_date.getText().toString());
                        }
                        break;
                }
                break;
            case R.id.img_next:
                switch (mTimeType) {
                    case TIME_TYPE_DAY:
                        if (mDayPosition < mWeekDayList.size() - 1) {
                            mDayPosition++;
                            txt_current_date.setText(mWeekDayList.get(mDayPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyPointMsg(txt_current_date.getText().toString());
                        }

                        break;
                    case TIME_TYPE_MONTH:
                        if (mMouthPosition < mMouthList.size() - 1) {
                            mMouthPosition++;
                            txt_current_date.setText(mMouthList.get(mMouthPosition));
                            txt_date.setText(txt_current_date.getText().toString());
                            getMyPointMsg(txt_current_date.getText().toString());
                        }
                        break;
                }
                break;
            case R.id.txt_integral_exchange:
                IntentStart.getInstance().startActivity(getActivity(), MallActivity.class);
                break;


        }
    }

    /**
     * 获取 我的等级
     */
    public void getMyLever() {
        // Errors are delivered to the subscriber's onError as ApiException. Here they go only to
        // the base handler, with no toast, unlike the points request.
        Subscription subscription = mDataRepository.getMyLever()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String data) {
                        super.onNext(data);

                        // An empty level hides the badge with INVISIBLE, so the badge keeps its
                        // space in the layout.
                        if (StringUtils.isNotEmpty(data)) {
                            mLevelBg.setVisibility(View.VISIBLE);
                            mLevel.setText(data);
                        } else {
                            mLevelBg.setVisibility(View.INVISIBLE);
                            mLevel.setText("");
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取我的积分信息
     */
    private void getMyPointMsg(String date) {
        // RxJava 1's CompositeSubscription.remove also unsubscribes the removed subscription, so a
        // slow response for an older date cannot overwrite a newer one.
        if (mPointSubscription != null) {
            mSubscriptions.remove(mPointSubscription);
        }
        // The loading dialog opens before each load, and both onNext and onError close it.
        showProgressDialog();
        Subscription subscription = mDataRepository.getMyPointMsg(date)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MyScoreResult>() {
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNext(MyScoreResult data) {
                        super.onNext(data);
                        hideProgressDialog();

                        if (data != null) {
                            // A null total is shown as empty text.
                            txt_total.setText(data.getTotalData() == null ? "" : data.getTotalData());

                            if (data.getAbleprofit() != null) {
                                for (NameValue nameValue : data.getAbleprofit()) {
                                    // Matches names containing "剩余积分". If several entries match,
                                    // the last one wins, and if none match, the label keeps its
                                    // previous text.
                                    if (nameValue.getName().contains("剩余积分")) {
                                        txt_available_score.setText(nameValue.getValue() == null ? "" : nameValue.getValue());
                                    }
                                }
                            }

                            // Both lists are cleared first so that a load replaces the shown
                            // entries instead of appending to them.
                            mList.clear();
                            myHonorAdapter.getData().clear();

                            if (data.getDatemsglist() != null) {

                                if (data.getDatemsglist().size() > 0) {
                                    if (data.getDatemsglist().get(0) != null) {
                                        // Only the entry at index 0 gets setShowList(true) here.
                                        // The others keep whatever flag the response carried.
                                        data.getDatemsglist().get(0).setShowList(true);
                                    }
                                }
                                mList.addAll(data.getDatemsglist());

                                myHonorAdapter.replaceData(mList);
                            }

                            // Runs even when no date list came back, so the cleared adapter
                            // redraws as empty.
                            myHonorAdapter.notifyDataSetChanged();

                        }
                    }
                });
        mSubscriptions.add(subscription);
        // Stored after being added so the next call can remove and cancel it.
        mPointSubscription = subscription;
    }


    @Override
    public void onDestroyView() {
        // Clearing unsubscribes any pending request, so no callback touches views after they are
        // gone. The dialog is closed only in this branch.
        if (mSubscriptions != null && mSubscriptions.hasSubscriptions()) {
            mSubscriptions.clear();
            hideProgressDialog();
        }
        super.onDestroyView();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message is ignored, so no empty toast appears.
     */
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

}
