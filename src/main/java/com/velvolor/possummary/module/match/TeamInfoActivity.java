/*
 * Shows the signed-in user's team, or a form to create or edit one, and sends team changes to the
 * server. On every resume it fetches the team. A null result, or a server 500 with the
 * not-in-a-team message, switches to the create form; a team fills the info panel and the member
 * list. The title text doubles as the mode flag: the back and confirm handlers compare it with the
 * edit title to choose between returning to the panel or finishing, and between modifyTeam and
 * createTeam. Each request runs on the IO scheduler, reports on the main thread and joins one
 * CompositeSubscription that onDestroy unsubscribes.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncT;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MemberBean;
import com.velvolor.possummary.model.TeamData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 团队信息
 */

public class TeamInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.edit_team_name)
    EditText edit_teamName;
    @Bind(R.id.edit_slogan)
    EditText edit_slogan;

    @Bind(R.id.tv_team_name)
    TextView tv_teamName;
    @Bind(R.id.tv_slogan)
    TextView tv_slogan;
    @Bind(R.id.tv_captain)
    TextView tvCaptain;
    @Bind(R.id.tv_join_status)
    TextView tv_joinStatus;

    @Bind(R.id.tv_modify_team)
    TextView tv_modifyTeam;
    @Bind(R.id.btn_invitation)
    Button btn_invitation;

    @Bind(R.id.lay_team_create)
    LinearLayout lay_teamCreate;
    @Bind(R.id.lay_team_info)
    ScrollView lay_teamInfo;
    @Bind(R.id.recycle_view_member)
    RecyclerView recycler_list;

    /**
     * Both the repository and the subscription set are created in initializeViewData. getTeamData,
     * createTeam, modifyTeam and deleteMember all need them set first.
     */
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private MemberListAdapter mMemberListAdapter;
    /**
     * Backing list handed to the adapter once. setTeamData clears and refills this same instance
     * and then notifies, so the adapter never gets a new list.
     */
    List<MemberBean> mMemberList = new ArrayList<>();
    /**
     * The user's team role from the last fetched TeamData, where "10" marks the captain. It is
     * read by showTeamInfo and by the adapter's convert, and is null until a team has loaded.
     */
    private String mUserType;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        mMemberListAdapter = new MemberListAdapter(mMemberList);
        recycler_list.setAdapter(mMemberListAdapter);
        mMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Only the delete label can raise a child click, and convert registers it only when
        // mUserType is "10". This handler therefore runs only for a captain.
        mMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The member is taken from the adapter's data at the clicked position. The
                // deletion itself runs only from the tip dialog's confirm callback.
                final MemberBean memberBean = (MemberBean) adapter.getData().get(position);
                if (memberBean != null) {
                    switch (view.getId()) {
                        case R.id.tv_delete_member:
                            MyDialogUtils.showTipDialog(TeamInfoActivity.this, getString(R.string.tip), getString(R.string.hint_delete_member), new MyDialogUtils.TipConfirmListener() {
                                @Override
                                public void confirm() {
                                    deleteMember(memberBean.getId());
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // Creates the repository handle and the subscription set that every request method uses.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_info;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending requests from calling back into the views of a destroyed
        // activity. The null check covers the case where the set was never created.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the screen whenever the user comes back, for example
        // from InvitationActivity opened by the invitation button.
        getTeamData();
    }

    @OnClick({R.id.ll_back, R.id.btn_confirm, R.id.tv_modify_team, R.id.btn_invitation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // In edit mode (title "修改团队", Modify team), back returns to the info panel using
                // the last mUserType instead of leaving. With any other title it finishes the
                // activity.
                if (tvTitle.getText().equals("修改团队")) {
                    showTeamInfo(mUserType);
                } else {
                    finish();
                }
                break;
            case R.id.btn_confirm:
                // Uses the same title test as back: edit mode sends modifyTeam, and any other
                // title treats the form as new-team input for createTeam.
                if (tvTitle.getText().equals("修改团队")) {
                    modifyTeam();
                } else {
                    createTeam();
                }
                break;
            case R.id.tv_modify_team://修改团队
                // Reuses the create form under the edit title. Nothing here fills the text fields
                // from the current team, so they keep whatever they last held.
                showCreateTeam("修改团队");
                break;
            case R.id.btn_invitation:
                IntentStart.getInstance().startActivity(TeamInfoActivity.this, InvitationActivity.class);
                break;
        }
    }

    private void getTeamData() {
        showProgressDialog();
        // Requests the team for the stored user's ID. ServerResponseFunc turns the response into
        // TeamData, and failures reach onError(ApiException) through HttpResponseFunc.
        Subscription subscription = mDataRepository.getMyTeam(mDataRepository.getUser().getUserid())
                .map(new ServerResponseFunc<TeamData>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamData>() {
                    @Override
                    public void onNext(TeamData teamData) {
                        super.onNext(teamData);
                        hideProgressDialog();
                        // A null team means the user has no team yet, so the create form is shown
                        // instead of the panel.
                        if (teamData == null) {//未创建队伍
                            showCreateTeam("创建团队");
                        } else {
                            // mUserType is set before setTeamData notifies the adapter, because
                            // convert reads it for every row.
                            mUserType = teamData.getType();
                            showTeamInfo(mUserType);
                            setTeamData(teamData);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        // The server also reports the no-team case as error 500 with this exact
                        // message ("you have not created or joined a team"). Only that pair opens
                        // the create form; any other error is shown as an error toast.
                        if (e.code == 500 && e.message.equals("您未创建或者加入队伍")) {
                            showCreateTeam("创建团队");
                        } else {
                            showErrorMessage(e.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    //创建队伍
    private void showCreateTeam(String title) {
        // Hides the modify link and swaps the info panel for the form. The title set here is what
        // onClick later reads as the mode.
        tvTitle.setText(title);
        tv_modifyTeam.setVisibility(View.GONE);
        lay_teamInfo.setVisibility(View.GONE);
        lay_teamCreate.setVisibility(View.VISIBLE);
    }

    //队伍信息
    private void showTeamInfo(String type) {
        tvTitle.setText("团队信息");
        lay_teamCreate.setVisibility(View.GONE);
        lay_teamInfo.setVisibility(View.VISIBLE);
        // Only role "10" (captain) makes the modify link and invitation button visible. For other
        // roles this method leaves their visibility as it was.
        if (type.equals("10")) {//10：队长
            tv_modifyTeam.setVisibility(View.VISIBLE);
            btn_invitation.setVisibility(View.VISIBLE);
        }
    }

    private void setTeamData(TeamData data) {
        // Each label is a fixed prefix joined with a team field. For example, "队名：" plus a team
        // name of Tigers gives "队名：Tigers".
        tv_teamName.setText("队名：".concat(data.getTeam().getTeamName()));
        tv_slogan.setText("队呼：".concat(data.getTeam().getTeamSlogan()));
        tvCaptain.setText("队长：".concat(data.getTeam().getUserName().concat("  队长电话：").concat(data.getTeam().getUserAccount())));
        // Here "10" is the team's entry status, not the user's role. The value "10" shows not
        // entered, and any other value shows entered.
        if (data.getTeam().getType().equals("10")) {//10：未参赛
            tv_joinStatus.setText("参赛状态：未参赛");
        } else {
            tv_joinStatus.setText("参赛状态：已参赛");
        }
        // The list is cleared before refilling, so a refresh after a deletion drops stale rows. A
        // null member list leaves it empty.
        mMemberList.clear();
        if (data.getList() != null) {
            mMemberList.addAll(data.getList());
        }
        mMemberListAdapter.notifyDataSetChanged();
    }

    //创建团队
    private void createTeam() {
        // Both fields are trimmed and checked for emptiness before any request.
        if (TextUtils.isEmpty(edit_teamName.getText().toString().trim()) || TextUtils.isEmpty(edit_slogan.getText().toString().trim())) {
            // Shows this toast and sends nothing when either field is blank after trimming, for
            // example a name of three spaces.
            showMessage("队名和队呼均不能为空");
        } else {
            showProgressDialog();
            Subscription subscription = mDataRepository.doCreateTeam(edit_teamName.getText().toString().trim(), edit_slogan.getText().toString().trim())
                    .map(new ServerResponseFuncT<WrapperResponseEntity>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                        @Override
                        public void onNext(WrapperResponseEntity entity) {
                            super.onNext(entity);
                            hideProgressDialog();
                            showMessage(entity.getMsg());
                            // On success the server message is toasted and the activity closes,
                            // rather than switching back to the info panel.
                            finish();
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
    }

    private void modifyTeam() {//修改团队
        showProgressDialog();
        // Sends the trimmed name and slogan from the form. On success it toasts the server message
        // and finishes, the same as createTeam.
        Subscription subscription = mDataRepository.modifyTeamName(edit_teamName.getText().toString().trim(), edit_slogan.getText().toString().trim())
                .map(new ServerResponseFuncT<WrapperResponseEntity>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity entity) {
                        super.onNext(entity);
                        hideProgressDialog();
                        showMessage(entity.getMsg());
                        finish();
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

    private void deleteMember(String userId) {
        showProgressDialog();
        Subscription subscription = mDataRepository.delTeamMember(userId)
                .map(new ServerResponseFuncT<WrapperResponseEntity>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity entity) {
                        super.onNext(entity);
                        hideProgressDialog();
                        showMessage(entity.getMsg());
                        // After a deletion the whole team is fetched again, so the panel and
                        // member list are rebuilt from the server rather than by removing the row
                        // locally.
                        getTeamData();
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

    public void showProgressDialog() {
        // The loading dialog is opened before each request and closed in both onNext and onError
        // of that request.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // A null message is skipped, so a response without text shows no toast.
        if (message != null)
            ToastShowUtils.showToastMsg(this, message);
    }

    public void showErrorMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastErrorMsg(this, message);
    }

    private class MemberListAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
        public MemberListAdapter(List<MemberBean> list) {
            super(R.layout.item_team_member, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberBean item) {
            helper.setText(R.id.tv_member_name, item.getUserName());
            // For the captain, the delete label is shown and registered as a child click target.
            // For everyone else it is hidden and no listener is added, so onItemChildClick never
            // fires for it.
            if (mUserType.equals("10")) {//登录者身份为队长
                helper.setVisible(R.id.tv_delete_member, true);
                helper.addOnClickListener(R.id.tv_delete_member);
            } else {
                helper.setVisible(R.id.tv_delete_member, false);
            }
        }
    }
}
