/*
 * Shows the detail screen for one match cycle: a title, sign-in and summary buttons, and two tabs
 * that switch between a team ranking list and a member score list. The cycle arrives as a
 * serialized MatchBean argument, and its id is sent with every ranking and sign-in request. Each
 * request runs on the io scheduler, delivers on the main thread and is tracked in one
 * CompositeSubscription that onDestroyView clears. Only one of the two lists is shown at a time:
 * each successful response hides the other list and then switches between its own list and the
 * no-data image.
 */
package com.velvolor.possummary.module.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncT;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MatchBean;
import com.velvolor.possummary.model.MatchRankBean;
import com.velvolor.possummary.model.ScoreRankBean;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 赛事详情
 */
public class MatchInfoFragment extends BaseFragment {
    /**
     * Argument key under which getInstance stores the MatchBean and initializeData reads it back.
     */
    public static final String CYCLE_DATA = "cycle_data";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xtl_title)
    XTabLayout xtlTitle;
    @Bind(R.id.recycle_view_match)
    RecyclerView recycle_match;
    @Bind(R.id.recycle_view_team)
    RecyclerView recycle_view_team;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Id of the displayed cycle, set once in initializeData from the argument; every request and
     * both started activities receive it.
     */
    private String mCycleId;
    /**
     * Drives recycle_match with MatchRankBean rows (team name, captain, slogan, total score);
     * tapping a row opens that team's profile.
     */
    MatchRankAdapter mMatchRankAdapter; // 团队排行
    /**
     * Drives recycle_view_team with ScoreRankBean rows (avatar, user name, score).
     */
    private TeamRankAdapter mTeamRankAdapter; // 个人排行
    /**
     * These two lists are the adapters' own backing lists, so responses must clear and refill them
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    List<MatchRankBean> mMatchRankBeans = new ArrayList<>();
    List<ScoreRankBean> mTeamRankList = new ArrayList<>();
    @Bind(R.id.ll_sign_or_summary)
    LinearLayout mLaySignOrSummary;

    /**
     * The supported way to build this fragment: initializeData reads this argument without a null
     * check, so a fragment created without it fails with a NullPointerException there.
     */
    public static MatchInfoFragment getInstance(MatchBean bean) {
        MatchInfoFragment fragment = new MatchInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(CYCLE_DATA, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_match_info;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        MatchBean matchBean = (MatchBean) getArguments().getSerializable(CYCLE_DATA);
        mCycleId = matchBean.getId();
        String cycleName = matchBean.getCycleName();
        tvTitle.setText(cycleName);
        // 状态为 "30" 时隐藏签到和汇总按钮
        if (matchBean.getCycleStatus().equals("30")) {
            mLaySignOrSummary.setVisibility(View.GONE);
        }
        XTabLayout.Tab team = xtlTitle.newTab().setText("团队排行");
        XTabLayout.Tab person = xtlTitle.newTab().setText("个人排行");
        // Team tab is added first and selected, member tab second and unselected, so positions 0
        // and 1 match the check in onTabSelected.
        xtlTitle.addTab(team, 0, true);
        xtlTitle.addTab(person, 1, false);
        // Attached after the tabs exist, so it handles only later switches, and the first team
        // load comes from initializeViews. Every switch issues a new request; the other tab's data
        // is not cached.
        xtlTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    getTeamRank();
                } else {
                    getMemberRank();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Left empty, so tapping the tab that is already selected does not reload it.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // The adapter keeps mMatchRankBeans itself, which is why the item click below can index
        // into that list by position.
        mMatchRankAdapter = new MatchRankAdapter(mMatchRankBeans);
        recycle_match.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_match.setAdapter(mMatchRankAdapter);
        mMatchRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TeamProfileActivity.class);
                intent.putExtra("team_data", mMatchRankBeans.get(position));
                intent.putExtra("cycle_id", mCycleId);
                startActivity(intent);
            }
        });
        mTeamRankAdapter = new TeamRankAdapter(getActivity(), mTeamRankList);
        recycle_view_team.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_team.setAdapter(mTeamRankAdapter);
        // Loads the team ranking for the initially selected tab; the adapters above must exist
        // first, since onNext notifies them.
        getTeamRank();
    }

    @Override
    public void onDestroyView() {
        // Null when initializeData never ran. clear unsubscribes every pending request without
        // disposing the composite, so no callback later touches views of a destroyed layout and
        // the composite still accepts new requests.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        // Closes a loading dialog left open by a request that was just cancelled and will never
        // reach onNext or onError.
        hideProgressDialog();
        super.onDestroyView();
    }

    /**
     * Bound by the view binder to the three listed ids; any other view id falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_sign_up, R.id.tv_summary})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.tv_sign_up: // 签到
                doSignUp();
                break;
            case R.id.tv_summary: // 汇总
                Intent intent = new Intent(getActivity(), SummaryActivity.class);
                // Key is "cycle_Id" with a capital I, unlike the "cycle_id" key used for the team
                // profile; the receiver must read this exact spelling.
                intent.putExtra("cycle_Id", mCycleId);
                startActivity(intent);
                break;
        }
    }

    /****************************************************************** 网络请求 ***************************************************************************/
    // 团队排行
    private void getTeamRank() {
        showProgressDialog();
        // The first argument is always an empty string here. ServerResponseFunc maps the response
        // to the List<MatchRankBean> delivered to onNext. Errors go through HttpResponseFunc and
        // reach the onError(ApiException) hook. The call runs on the io scheduler while both
        // callbacks run on the main thread.
        Subscription subscription = mDataRepository.getMatchRank("", mCycleId)
                .map(new ServerResponseFunc<List<MatchRankBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MatchRankBean>>() {
                    @Override
                    public void onNext(List<MatchRankBean> list) {
                        super.onNext(list);
                        hideProgressDialog();
                        // Hides the member list first so only this list can be visible, whichever
                        // tab issued the request.
                        recycle_view_team.setVisibility(View.GONE);
                        recycle_match.setVisibility(View.VISIBLE);
                        mMatchRankBeans.clear();
                        // A null list is treated as empty: the backing list is only cleared, so
                        // the no-data branch below runs.
                        if (list != null) mMatchRankBeans.addAll(list);
                        mMatchRankAdapter.notifyDataSetChanged();
                        // getData is the same mMatchRankBeans list, so this checks the refilled
                        // data; for example, 0 rows hides recycle_match and shows img_no_data,
                        // while 3 rows does the reverse.
                        if (mMatchRankAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                            recycle_match.setVisibility(View.VISIBLE);
                        } else {
                            recycle_match.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Visibility is left untouched on failure, so whatever list or empty image
                        // was showing before stays on screen.
                        showErrorMessage(ex.message);
                    }
                });
        // Tracked so onDestroyView can cancel it; if the tabs switch before this finishes, both
        // requests stay live and the later response decides which list is shown.
        mSubscriptions.add(subscription);
    }

    // 个人排行
    private void getMemberRank() {
        showProgressDialog();
        // Same pipeline as getTeamRank, but for ScoreRankBean rows shown in recycle_view_team.
        Subscription subscription = mDataRepository.getScoreRank("", mCycleId)
                .map(new ServerResponseFunc<List<ScoreRankBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ScoreRankBean>>() {
                    @Override
                    public void onNext(List<ScoreRankBean> list) {
                        super.onNext(list);
                        hideProgressDialog();
                        recycle_match.setVisibility(View.GONE);
                        recycle_view_team.setVisibility(View.VISIBLE);
                        mTeamRankList.clear();
                        // Null is treated as empty, as in getTeamRank, so the check below then
                        // shows img_no_data.
                        if (list != null) mTeamRankList.addAll(list);
                        mTeamRankAdapter.notifyDataSetChanged();
                        if (mTeamRankAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                            recycle_view_team.setVisibility(View.VISIBLE);
                        } else {
                            recycle_view_team.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    // 签到
    private void doSignUp() {
        showProgressDialog();
        // Here the mapped value is the WrapperResponseEntity itself, so onNext can show the
        // server's message.
        Subscription subscription = mDataRepository.doSignUp(mCycleId)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity wrapper) {
                        super.onNext(wrapper);
                        hideProgressDialog();
                        // showMessage ignores a null message, so a success without msg only closes
                        // the dialog.
                        showMessage(wrapper.getMsg());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Row binder for the member score list: each ScoreRankBean fills one item_team_rank row.
     */
    private static class TeamRankAdapter extends BaseQuickAdapter<ScoreRankBean, BaseViewHolder> {
        public TeamRankAdapter(Activity context, List<ScoreRankBean> data) {
            super(R.layout.item_team_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScoreRankBean item) {
            // Loads through the application context, so the image request is not tied to this
            // fragment's lifecycle; the same default avatar shows while loading and when the load
            // fails.
            Glide.with(MyApplication.getInstance())
                    .load(item.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar))
                    .into((ImageView) helper.getView(R.id.iv_user_avater));
            helper.setText(R.id.tv_user_name, "用户：" + item.getUserName());
            helper.setText(R.id.tv_user_score, "积分：" + item.getTotalCoin() + "分");
        }
    }

    /**
     * Row binder for the team ranking list: each MatchRankBean fills one item_match_rank row with
     * labelled name, captain, slogan and total score.
     */
    private static class MatchRankAdapter extends BaseQuickAdapter<MatchRankBean, BaseViewHolder> {
        public MatchRankAdapter(List<MatchRankBean> data) {
            super(R.layout.item_match_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchRankBean item) {
            helper.setText(R.id.tv_match_name, "队名：" + item.getTeamName());
            helper.setText(R.id.tv_captain_name, "队长：" + item.getUserName());
            helper.setText(R.id.tv_match_slogan, "队呼：" + item.getTeamSlogan());
            helper.setText(R.id.tv_match_score, "队伍总得分：" + item.getTotalCoin() + "分");
        }
    }


    /********************************************************** 加载进度 ***************************************************************/
    public void showProgressDialog() {
        // Shows the shared loading dialog through a static helper; every request calls this before
        // subscribing and closes it in onNext or onError.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        // Takes no dialog reference, so it closes whichever loading dialog the helper holds,
        // including one shown by an earlier request.
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        if (msg != null) ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    /**
     * Used for ApiException messages; a null message shows nothing.
     */
    public void showErrorMessage(String msg) {
        if (msg != null) ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }
}
