/*
 * Shows one team's member ranking for a match cycle: a title with the team name, a list of members
 * with avatar, name and points, and an image that replaces the list when it is empty. getInstance
 * packs the team bean and cycle id into arguments. initializeData reads them back and creates the
 * repository and subscription holder, and initializeViews then attaches the adapter and starts
 * getMemberRank. The request result arrives on the main thread and is tracked in mSubscriptions,
 * so onDestroyView can cancel it.
 */
package com.velvolor.possummary.module.match;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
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
 * 描述:比赛中队伍介绍信息
 */

public class TeamProfileFragment extends BaseFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycle_view_team)
    RecyclerView recycle_view_team;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    private TeamRankAdapter mTeamRankAdapter;
    /**
     * The adapter is built over this exact list, so results are copied into it in place before the
     * adapter is notified; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ScoreRankBean> mTeamRankList = new ArrayList<>();

    /**
     * Both stay null when the matching argument is missing, and they are passed unchanged to
     * getScoreRank.
     */
    private String mTeamId;
    private String mCycleId;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    /**
     * The keys "team_data" and "cycleId" must match the ones read in initializeData.
     */
    public static TeamProfileFragment getInstance(MatchRankBean bean, String cycleId) {
        TeamProfileFragment teamProfileFragment = new TeamProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("team_data", bean);
        bundle.putString("cycleId", cycleId);
        teamProfileFragment.setArguments(bundle);
        return teamProfileFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_team_profile;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // Needs tvTitle already bound. It must run before initializeViews, because getMemberRank
        // reads the repository, subscription holder and team id set here.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        MatchRankBean teamBean = (MatchRankBean) getArguments().getSerializable("team_data");
        mCycleId = getArguments().getString("cycleId");
        // Without a bean the title is left as it is and the request goes out with a null team id.
        if (teamBean != null) {
            mTeamId = teamBean.getTeamId();
            String teamName = teamBean.getTeamName();
            tvTitle.setText(teamName);
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mTeamRankAdapter = new TeamRankAdapter(getActivity(), mTeamRankList);
        recycle_view_team.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_team.setAdapter(mTeamRankAdapter);
        getMemberRank();
    }

    private static class TeamRankAdapter extends BaseQuickAdapter<ScoreRankBean, BaseViewHolder> {

        public TeamRankAdapter(Activity activity, List<ScoreRankBean> list) {
            super(R.layout.item_team_rank, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ScoreRankBean scoreRankBean) {
            // The bundled big avatar is shown while the image loads and when the URL fails to
            // load.
            Glide.with(MyApplication.getInstance()).load(scoreRankBean.getAvatarUrl()).apply(new RequestOptions()
                    .placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar)).into((ImageView) baseViewHolder.getView(R.id.iv_user_avater));
            baseViewHolder.setText(R.id.tv_user_name, "用户：" + scoreRankBean.getUserName());
            // For example, a total coin of 120 is shown as "积分：120分".
            baseViewHolder.setText(R.id.tv_user_score, "积分：" + scoreRankBean.getTotalCoin() + "分");
        }
    }

    @OnClick(R.id.ll_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    private void getMemberRank(){
        showProgressDialog();
        // ServerResponseFunc maps the reply and HttpResponseFunc routes errors before they reach
        // the subscriber. Work runs on an io thread and callbacks on the main thread, so the view
        // changes below happen on the UI thread.
        Subscription subscription = mDataRepository.getScoreRank(mTeamId,mCycleId).
                map(new ServerResponseFunc<List<ScoreRankBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ScoreRankBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ScoreRankBean>>() {
                    @Override
                    public void onNext(List<ScoreRankBean> scoreRankBeen) {
                        super.onNext(scoreRankBeen);
                        hideProgressDialog();
                        // Clearing first makes each result replace the previous one, and a null
                        // result leaves the list empty.
                        mTeamRankList.clear();
                        if (scoreRankBeen != null) {
                            mTeamRankList.addAll(scoreRankBeen);
                        }
                        mTeamRankAdapter.notifyDataSetChanged();
                        // With 3 members the list is shown; with 0, including the null case above,
                        // img_no_data takes its place.
                        if(mTeamRankAdapter.getData().size()>0){
                            img_no_data.setVisibility(View.GONE);
                            recycle_view_team.setVisibility(View.VISIBLE);
                        }else {
                            recycle_view_team.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The dialog is hidden on the error path too, so a failed request does not
                        // leave it open; a null message shows no toast.
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every tracked request but keeps the holder usable, so no pending
        // onNext or onError touches the views after this.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }
}
