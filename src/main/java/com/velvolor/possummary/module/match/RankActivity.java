/*
 * Shows a points ranking, either overall or for the user's team, chosen with a radio group. Each
 * resume first fetches the user's team in getTeamData, stores its id in mTeamId and then calls
 * getScoreRank, which sends mRankType and refills mScoreRankList; checking a radio button sets
 * mRankType and reloads. Both requests run on the IO scheduler, are delivered on the main thread
 * and are kept in mSubscriptions, which onPause clears so that no callback arrives while the
 * screen is paused.
 */
package com.velvolor.possummary.module.match;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ScoreRankBean;
import com.velvolor.possummary.model.TeamData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RankActivity extends BaseActivity {
    @Bind(R.id.rg_rank_type)
    RadioGroup mRg_rankType;
    @Bind(R.id.recycle_view_rank)
    RecyclerView recycler_list;
    @Bind(R.id.iv_no_data)
    View img_no_data;

    private ScoreRankAdapter mScoreRankAdapter;
    /**
     * Shared with the adapter by reference: getScoreRank clears and refills it, then notifies the
     * adapter.
     */
    List<ScoreRankBean> mScoreRankList = new ArrayList<>();

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    private String mTeamId;
    /**
     * Rank filter sent to getScoreRank: null until a radio button is checked, empty for the total
     * ranking, or the team id for the team ranking.
     */
    private String mRankType;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_score_rank;
    }

    @Override
    protected void initializeViews() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        mScoreRankAdapter = new ScoreRankAdapter(this, mScoreRankList);
        recycler_list.setAdapter(mScoreRankAdapter);
        mScoreRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initializeDependencyInjector() {
        // Needs mRg_rankType to be bound before this runs.
        mRg_rankType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_total_rank:
                        mRankType = "";
                        break;
                    case R.id.rb_team_rank:
                        // mTeamId is null when no team was loaded.
                        mRankType = mTeamId;
                        break;
                }
                // Example: with no team, checking team rank sets mRankType to null, so the list is
                // hidden and the no-data view shown without contacting the server.
                if (mRankType != null) {
                    getScoreRank();
                } else {
                    recycler_list.setVisibility(View.GONE);
                    img_no_data.setVisibility(View.VISIBLE);
                }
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
    protected void onResume() {
        super.onResume();
        getTeamData();
    }

    @Override
    protected void onPause() {
        // Pending requests are dropped here; the next resume loads them again.
        mSubscriptions.clear();
        // The dialog is hidden here because the cancelled requests will never reach the callbacks
        // that would hide it; clear, unlike unsubscribe, leaves mSubscriptions usable for the next
        // resume.
        hideProgressDialog();
        super.onPause();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getTeamData() {
        showProgressDialog();
        // getUser must return a user here. The team id fetched here feeds the team ranking, and
        // success moves straight on to the ranking request.
        Subscription subscription = mDataRepository.getMyTeam(mDataRepository.getUser().getUserid())
                .map(new ServerResponseFunc<TeamData>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamData>() {
                    @Override
                    public void onNext(TeamData data) {
                        super.onNext(data);
                        hideProgressDialog();
                        if (data != null) {
                            // The first ranking after a resume uses whatever mRankType already
                            // holds, which is null before any radio button has been checked.
                            mTeamId = data.getTeam().getId();
                            getScoreRank();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // This exact code and message stand for a user without a team. The ranking
                        // is still loaded, and mTeamId keeps its earlier value, which is null on a
                        // first load; any other error only shows a toast.
                        if (ex.code == 500 && ex.message.equals("您未创建或者加入队伍")) {
                            //没有队伍时仍获取积分排行
                            getScoreRank();
                        } else {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getScoreRank() {
        showProgressDialog();
        Subscription subscription = mDataRepository.getScoreRank(mRankType, "")
                .map(new ServerResponseFunc<List<ScoreRankBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ScoreRankBean>>() {
                    @Override
                    public void onNext(List<ScoreRankBean> data) {
                        super.onNext(data);
                        hideProgressDialog();
                        mScoreRankList.clear();
                        if (data != null) {
                            mScoreRankList.addAll(data);
                        }
                        mScoreRankAdapter.notifyDataSetChanged();
                        // The list and the empty-state view are toggled as a pair, so exactly one
                        // of them is visible after each response.
                        if (mScoreRankAdapter.getData() != null && mScoreRankAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                            recycler_list.setVisibility(View.VISIBLE);
                        } else {
                            recycler_list.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure the previous rows and visibility stay as they were.
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 适配器
     */
    private static class ScoreRankAdapter extends BaseQuickAdapter<ScoreRankBean, BaseViewHolder> {

        public ScoreRankAdapter(Activity context, List<ScoreRankBean> data) {
            super(R.layout.item_score_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ScoreRankBean bean) {
            // Loads each avatar through the application context, showing the default avatar while
            // loading and when loading fails.
            Glide.with(MyApplication.getInstance()).load(bean.getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.mine_big_avatar)
                            .error(R.mipmap.mine_big_avatar)).into((ImageView) holder.getView(R.id.iv_user_avater));
            holder.setText(R.id.tv_user_name, "用户：" + bean.getUserName());
            holder.setText(R.id.tv_user_score, "积分：" + bean.getTotalCoin() + "分");
        }
    }

    public void showProgressDialog() {
        // Each request shows this shared loading dialog, and either its own callbacks or onPause
        // hide it.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastMsg(this, message);
    }

    /**
     * Null messages show no toast.
     */
    public void showErrorMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastErrorMsg(this, message);
    }
}
