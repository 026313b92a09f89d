/*
 * Shows the signed-in user's team: a header with the leader's avatar, name, member count, honor,
 * level and registration time, above a member list that can be filtered by name and sorted by one
 * of four criteria. The fragment is the view half of a presenter pair. It creates the presenter,
 * which registers itself back through setPresenter. Each list refresh goes through queryTeamList
 * with the current search text and sort status, and the presenter refills the list the member
 * adapter was built with before calling updateView. Level results arrive through updateMyLever.
 * Refreshes come from resume, pull-down, search, sort choice and two EventBus events.
 */
package com.velvolor.possummary.module.main.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragmentV4;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.TeamListData;
import com.velvolor.possummary.model.TeamListResult;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.model.event.EventMenuClick;
import com.velvolor.possummary.model.event.RefreshToMain;
import com.velvolor.possummary.module.main.adapter.TeamListAdapter;
import com.velvolor.possummary.module.main.adapter.TeamListSortOrderAdapter;
import com.velvolor.possummary.utils.BigDecimalUtils;
import com.velvolor.possummary.utils.EditTextUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.CircleImageView;
import com.velvolor.possummary.view.MyLinearLayoutManager;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamFragment extends BaseFragmentV4 implements TeamContract.View {
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    @Bind(R.id.edt_name)
    EditText edt_name;

    @Bind(R.id.img_head)
    CircleImageView img_head;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_team_num)
    TextView txt_team_num;
    @Bind(R.id.txt_honor)
    TextView txt_honor;
    @Bind(R.id.mine_level_bg)
    View mLevelBg;
    @Bind(R.id.mine_level)
    TextView mLevel;
    @Bind(R.id.txt_create_time)
    TextView txt_create_time;

    @Bind(R.id.recycle_view_my_team)
    RecyclerView recycle_view_my_team;
    @Bind(R.id.layout_sort_order)
    LinearLayout layout_sort_order;
    @Bind(R.id.recycle_view_sort_order)
    RecyclerView recycle_view_sort_order;

    private TeamContract.Presenter mPresenter;
    TeamListAdapter mTeamListAdapter;
    TeamListSortOrderAdapter mTeamListSortOrderAdapter;
    /**
     * Sort code sent with every query; it stays 0 until a sort option is picked, after which it is
     * that option's position plus one.
     */
    private int status = 0;

    public static TeamFragment getInstance() {
        return new TeamFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // Registration here pairs with the unregister in onDestroy; without it the two @Subscribe
        // methods below never receive events.
        EventBus.getDefault().register(this);
        // The instance is not kept here because its constructor hands itself to setPresenter,
        // which stores it in mPresenter; initializeViews and every later handler depend on that
        // field being set.
        new TeamPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // The sort panel starts hidden and is toggled by the arrow icon.
        layout_sort_order.setVisibility(View.GONE);

        // The adapter is given the list returned by getTeamData, the list the presenter clears and
        // refills before calling updateView, which is why updateView only calls
        // notifyDataSetChanged.
        mTeamListAdapter = new TeamListAdapter(getActivity(), mPresenter.getTeamData());
        recycle_view_my_team.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_my_team.setAdapter(mTeamListAdapter);
        mTeamListAdapter.setItemClickListener(new TeamListAdapter.ItemClickListener() {
            @Override
            public void ItemClick(final TeamListData teamListData, int itemId) {
                // The adapter reports which child view was tapped: the row opens the member's
                // trading records, and the phone icon offers to call the member.
                switch (itemId) {
                    case R.id.layout_team:
                        String name = teamListData.getName() + "团队详情";
                        UserResult userResult = MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
                        // Without a signed-in user there is no caller id to pass, so the tap does
                        // nothing.
                        if(userResult != null){
                            // Passes the caller's and the member's user ids, the constant "2" and
                            // the title built from the member's name.
                            IntentStart.getInstance().startTradingRecordActivity(getActivity(), userResult.getUserid(), teamListData.getUserid(), "2", name);
                        }
                        break;
                    case R.id.img_team_call:
                        // Members with no mobile get no dialog; otherwise dialing starts only
                        // after the user confirms the number shown.
                        if (teamListData != null && teamListData.getMobile() != null) {
                            MyDialogUtils.showTipDialog(getActivity(), getString(R.string.is_confirm_call_phone), teamListData.getMobile(), new MyDialogUtils.TipConfirmListener() {
                                @Override
                                public void confirm() {
                                    IntentStart.getInstance().startCallPhone(getActivity(), teamListData.getMobile());
                                }
                            });
                        }
                        break;
                }
            }
        });

        // The order of these labels matters: a tap at position p sends status p + 1, so the first
        // label sends 1 and the fourth sends 4.
        List<String> sortList = new ArrayList<>();
        sortList.add("注册量");
        sortList.add("激活量");
        sortList.add("团队人数");
        sortList.add("注册时间");

        mTeamListSortOrderAdapter = new TeamListSortOrderAdapter(getActivity(), sortList);
        recycle_view_sort_order.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_sort_order.setAdapter(mTeamListSortOrderAdapter);
        mTeamListSortOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                layout_sort_order.setVisibility(View.GONE);
                // For example, tapping the third label (position 2) sets status 3, which every
                // later query keeps until another label is picked.
                status = position + 1;
                mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
            }
        });

        // First load; the presenter turns empty search text into a null name.
        mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
        EditTextUtil.searchEditText(edt_name, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View v, String name) {
                // Reads the box again instead of using the name argument, trimming it like every
                // other query.
                mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
            }
        });

        recycle_view_my_team.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the list is within 10 pixels of its top;
                // after scrolling 40 pixels down, the refresh layout is disabled so a downward
                // drag scrolls the list instead of starting a refresh.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });

        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is stopped in updateView when the query result arrives.
                mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_team;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if (errorMessage != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), errorMessage);
        }
    }

    @Override
    public void updateView(TeamListResult teamListResult) {
        if (jdly_pull_up != null) {
            // Ends the pull-to-refresh animation started by onRefreshBegin.
            jdly_pull_up.refreshComplete();
        }
        mTeamListAdapter.notifyDataSetChanged();
        // The empty-state image shows when the adapter's data is null or has no entries, and is
        // hidden otherwise.
        if (mTeamListAdapter.getData() == null || mTeamListAdapter.getData().size() <= 0)
            img_no_data.setVisibility(View.VISIBLE);
        else img_no_data.setVisibility(View.GONE);

        // When the result carries no leader data, the header fields keep their previous values.
        if (teamListResult != null && teamListResult.getLeadermsg() != null) {
            Glide.with(getActivity())
                    .load(teamListResult.getLeadermsg().getHeadpath())
                    .apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar))
                    .into(img_head);
            txt_name.setText(teamListResult.getLeadermsg().getName() == null ? "" : teamListResult.getLeadermsg().getName());
            // A missing count shows the label with 0; otherwise forMateInt formats the count as an
            // integer.
            txt_team_num.setText(teamListResult.getLeadermsg().getTeamnum() == null ? "本团人数:0" : "本团人数:" + BigDecimalUtils.forMateInt(teamListResult.getLeadermsg().getTeamnum()));
            txt_honor.setText(teamListResult.getLeadermsg().getHonor() == null ? "0" : BigDecimalUtils.forMateInt(teamListResult.getLeadermsg().getHonor()).toString());
            mLevel.setText(teamListResult.getLeadermsg().getLevel() == null ? "" : teamListResult.getLeadermsg().getLevel());
            // Only the first ten characters of the create time are shown after the label.
            txt_create_time.setText(teamListResult.getLeadermsg().getCreatetime() == null ? "注册时间:" : "注册时间:" + teamListResult.getLeadermsg().getCreatetime().substring(0, 10));
        }
    }

    @Override
    public void updateMyLever(String lever) {
        // An empty level hides the background with INVISIBLE, which keeps its space in the layout,
        // and clears the text.
        if (StringUtils.isNotEmpty(lever)) {
            mLevelBg.setVisibility(View.VISIBLE);
            mLevel.setText(lever);
        } else {
            mLevelBg.setVisibility(View.INVISIBLE);
            mLevel.setText("");
        }
    }

    @Override
    @OnClick({R.id.img_arrow_down, R.id.img_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_arrow_down:
                // Toggles the sort panel; choosing an option also hides it.
                if (layout_sort_order.getVisibility() == View.VISIBLE) {
                    layout_sort_order.setVisibility(View.GONE);
                } else {
                    layout_sort_order.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_search:
                // Runs the same query as the keyboard search action, with the current text and
                // sort status.
                mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
                break;
        }
    }

    @Override
    public void setPresenter(TeamContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(RefreshToMain refreshToMain) {
        if (refreshToMain == null) {
            return;
        }
        // Events whose isRefresh is false are ignored.
        if (refreshToMain.isRefresh()) {
            mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
            mPresenter.getMyLever();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMenuClick clickResult) {
        if (clickResult == null) {
            return;
        }

        if (clickResult.getMenuType() == null) {
            return;
        }

        // Reloads only when the team menu entry is the one clicked, so other menu entries leave
        // this screen alone.
        if (clickResult.getMenuType().equals(Constant.MenuType.team)) {
            mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
            mPresenter.getMyLever();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads both the list and the level, keeping the current
        // filter and sort.
        mPresenter.queryTeamList(edt_name.getText().toString().trim(), status);
        mPresenter.getMyLever();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the presenter's pending requests so their results are not delivered to this
        // fragment after it is destroyed.
        mPresenter.unsubscribe();
    }
}
