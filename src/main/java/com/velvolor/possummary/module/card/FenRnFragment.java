/*
 * Shows one of two paged lists under a tab bar. Tab 0 fetches balance changes with
 * findUserBalanceChange into the JiFenResult list. Tab 1 fetches getMsgListBank for the order code
 * from the arguments into the message list. Both tabs share one page counter, one pull-to-refresh
 * layout and one empty-state image. Every response switches visibility, so whichever list answered
 * last is the one on screen. Requests run on the io scheduler, results come back on the main
 * thread, and onDestroyView cancels any still pending. initializeViews needs the repository,
 * subscription holder and starting tab that initializeData sets.
 */
package com.velvolor.possummary.module.card;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.JiFenResult;
import com.velvolor.possummary.model.MessageList;
import com.velvolor.possummary.model.MessageResult;
import com.velvolor.possummary.module.message.JfenListAdapter;
import com.velvolor.possummary.module.message.MessageListAdapter;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.MyLinearLayoutManager;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FenRnFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    @Bind(R.id.xtl_title)
    XTabLayout xtlTitle;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.recycle_view_message)
    RecyclerView recycle_view_message;
    @Bind(R.id.recycle_view_jfen)
    RecyclerView recycle_view_jfen;
    /**
     * Argument keys, with the same strings as FenRnListActivity's extra keys. The type value is
     * used both as the title text and to pick the starting tab.
     */
    public static final String FENRN_TYPE = "FENRN_Type";
    public static final String ORDER_CODE = "ORDER_Code";
    /**
     * The current page, shared by both tabs. Refresh and tab changes reset it to 1, and load-more
     * bumps it before the request is sent and steps it back if that request fails.
     */
    private int page = 1;
    private DataRepository mDataRepository;
    /**
     * Holds every request subscription so that onDestroyView can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * 0 means the points list and 1 the message list; first load, refresh, load-more and tab
     * changes all branch on it.
     */
    private int slectedTab;
    /**
     * Used only by getFenRnList, as the order filter for getMsgListBank.
     */
    private String mOrderCode;

    /**
     * The two lists are handed to their adapters in initializeViews. The fetches change these
     * lists in place and then notify the adapter, so they must not be replaced by new list
     * objects.
     */
    MessageListAdapter mMessageListAdapter;
    List<MessageList> mMessageLists = new ArrayList<>();
    JfenListAdapter mJfenListAdapter;
    List<JiFenResult.DataResult> mJiFenList = new ArrayList<>();

    /**
     * Puts type and order code into the arguments Bundle, which Android restores when the fragment
     * is recreated.
     */
    public static FenRnFragment getInstance(String type, String ordercode) {
        FenRnFragment fragment = new FenRnFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FENRN_TYPE, type);
        bundle.putString(ORDER_CODE, ordercode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_particular;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        // Reads the values that getInstance stored.
        String type = getArguments().getString(FENRN_TYPE);
        mOrderCode = getArguments().getString(ORDER_CODE);
        // A null type leaves slectedTab at 0 and the title unchanged. A type equal to the
        // str_particular_jf string gives 0; any other text, such as an empty string, gives 1.
        if(type != null){
            slectedTab = type.equals(getString(R.string.str_particular_jf))? 0 : 1;
            mTvTitle.setText(type);
        }
        // The third argument marks the starting tab as selected. The tabs are added before the
        // listener is set, so this selection starts no fetch; initializeViews does the first load.
        xtlTitle.addTab(xtlTitle.newTab().setText("积分明细"), 0, slectedTab == 0);
        xtlTitle.addTab(xtlTitle.newTab().setText("分润明细"), 1, slectedTab == 1);
        xtlTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Switching tabs reloads the chosen list from page 1, replacing whatever that list
                // held. Reselecting the current tab does nothing.
                page = 1;
                slectedTab = tab.getPosition();
                if(slectedTab == 0){
                    getJFList(false);
                } else{
                    getFenRnList(false);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Both adapters use this fragment as their load-more listener and have load-more turned
        // on, but only the list that is currently shown is on screen to ask for more.
        mJfenListAdapter = new JfenListAdapter(getActivity(), mJiFenList);
        recycle_view_jfen.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_jfen.setAdapter(mJfenListAdapter);
        mJfenListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        mJfenListAdapter.setOnLoadMoreListener(this, recycle_view_jfen);
        mJfenListAdapter.setEnableLoadMore(true);
        mMessageListAdapter = new MessageListAdapter(getActivity(), mMessageLists);
        recycle_view_message.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_message.setAdapter(mMessageListAdapter);
        mMessageListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        mMessageListAdapter.setOnLoadMoreListener(this, recycle_view_message);
        mMessageListAdapter.setEnableLoadMore(true);
        //首次进入时加载当前选中标签的列表
        if(slectedTab == 0) getJFList(false);
        else getFenRnList(false);
        //列表滚动到顶部附近时才允许下拉刷新
        RecyclerView.OnScrollListener pullScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // One listener serves both lists. An offset of 0 to 10 pixels keeps
                // pull-to-refresh on; at 11 or more it is turned off, so a downward drag scrolls
                // the list instead of starting a refresh.
                if (recyclerView.computeVerticalScrollOffset() > 10) {
                    jdly_pull_up.setEnabled(false);
                } else {
                    jdly_pull_up.setEnabled(true);
                }
            }
        };
        recycle_view_message.addOnScrollListener(pullScrollListener);
        recycle_view_jfen.addOnScrollListener(pullScrollListener);
        // A pull refresh reloads page 1 of the selected tab only.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(slectedTab == 0){
                    getJFList(false);
                } else{
                    getFenRnList(false);
                }
            }
        });
    }

    /**
     * The click binding comes from the view binder, which registers only ll_back. That id closes
     * the host activity, and any other id is ignored.
     */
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

    @Override
    public void onLoadMoreRequested() {
        if(slectedTab == 0)
            getJFList(true);
        else getFenRnList(true);
    }

    /**
     * 获取动态列表
     *
     * @param isLoadMore true 是加载更多 ;false 是下拉刷新
     */
    private void getFRList(final boolean isLoadMore) {
        showProgressDialog();
        if (isLoadMore)
            page++;
        else
            page = 1;
        Subscription subscription = mDataRepository.getMessageList(page, 15)
                .map(new ServerResponseFunc<MessageResult>())
                .onErrorResumeNext(new HttpResponseFunc<MessageResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MessageResult>() {
                    @Override
                    public void onNext(MessageResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        recycle_view_message.setVisibility(View.VISIBLE);
                        recycle_view_jfen.setVisibility(View.GONE);
                        if (isLoadMore) {
                            if (result == null || result.getMessagelist() == null) {
                                mMessageListAdapter.loadMoreEnd();
                            } else {
                                if (result.getMessagelist().size() < 15) mMessageListAdapter.loadMoreEnd();
                                else mMessageListAdapter.loadMoreComplete();
                                mMessageLists.addAll(result.getMessagelist());
                            }
                        } else {
                            mMessageLists.clear();
                            if (result != null && result.getMessagelist() != null)
                                mMessageLists.addAll(result.getMessagelist());
                            if (result == null || result.getMessagelist() == null || result.getMessagelist().size() < 15) mMessageListAdapter.loadMoreEnd();
                            else mMessageListAdapter.loadMoreComplete();
                        }
                        mMessageListAdapter.notifyDataSetChanged();
                        // unbind clears this field; onDestroyView cancels the requests before that.
                        if (jdly_pull_up != null)
                            jdly_pull_up.refreshComplete();
                        if (mMessageListAdapter.getData() != null && mMessageListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                        if (jdly_pull_up != null)
                            jdly_pull_up.refreshComplete();
                        if (isLoadMore) {
                            page--;
                            mMessageListAdapter.loadMoreFail();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

	 /**
     * 获取积分列表
     *
     * @param isLoadMore true 是加载更多 ;false 是下拉刷新
     */
    private void getJFList(final boolean isLoadMore) {
        // The loading dialog is closed again in either onNext or onError.
        showProgressDialog();
        // For example, after page 2 has loaded, load-more asks for page 3; if that request fails,
        // onError steps the page back to 2, so the next attempt asks for 3 again.
        if (isLoadMore)
            page++;
        else
            page = 1;
        // Asks for 15 items per page. Failures from the request or the server-response mapping
        // arrive in the onError override below as an ApiException.
        Subscription subscription = mDataRepository.findUserBalanceChange(page, 15)
                .map(new ServerResponseFunc<JiFenResult>())
                .onErrorResumeNext(new HttpResponseFunc<JiFenResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<JiFenResult>() {
                    @Override
                    public void onNext(JiFenResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Hides the message list here because both tabs share the screen area; the
                        // list that gets the newest response is the one shown.
                        recycle_view_message.setVisibility(View.GONE);
                        recycle_view_jfen.setVisibility(View.VISIBLE);
                        // A page shorter than 15 ends paging, while a full page keeps it open. For
                        // example, 15 items call loadMoreComplete and 7 call loadMoreEnd. A null
                        // result also ends paging and adds nothing.
                        if (isLoadMore) {
                            if (result == null || result.getData() == null) {
                                mJfenListAdapter.loadMoreEnd();
                            } else {
                                if (result.getData().size() < 15) mJfenListAdapter.loadMoreEnd();
                                else mJfenListAdapter.loadMoreComplete();
                                mJiFenList.addAll(result.getData());
                            }
                        } else {
                            // A refresh empties the list before refilling it. A null result
                            // therefore leaves the list empty, and the empty-state image appears
                            // below.
                            mJiFenList.clear();
                            if (result != null && result.getData() != null)
                                mJiFenList.addAll(result.getData());
                            if (result == null || result.getData() == null || result.getData().size() < 15) mJfenListAdapter.loadMoreEnd();
                            else mJfenListAdapter.loadMoreComplete();
                        }
                        mJfenListAdapter.notifyDataSetChanged();
                        // jdly_pull_up is null once unbind has run, so this check stops the
                        // callback from failing after the views are gone.
                        if (jdly_pull_up != null)
                            jdly_pull_up.refreshComplete();
                        // The empty-state image follows the adapter's own data, which is the same
                        // list filled above.
                        if (mJfenListAdapter.getData() != null && mJfenListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed refresh leaves the old items in place. A failed load-more rolls
                        // the page back and calls loadMoreFail, which lets the adapter offer a
                        // retry.
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                        if (jdly_pull_up != null)
                            jdly_pull_up.refreshComplete();
                        if (isLoadMore) {
                            page--;
                            mJfenListAdapter.loadMoreFail();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same paging flow as getJFList, but it asks getMsgListBank for items tied to mOrderCode and
     * fills the message list and its adapter.
     */
    private void getFenRnList(final boolean isLoadMore) {
        showProgressDialog();
        if (isLoadMore)
            page++;
        else
            page = 1;
        // Page size 15 here too; the size checks in onNext compare against this same number.
        Subscription subscription = mDataRepository.getMsgListBank(mOrderCode, page, 15)
                .map(new ServerResponseFunc<MessageResult>())
                .onErrorResumeNext(new HttpResponseFunc<MessageResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MessageResult>() {
                    @Override
                    public void onNext(MessageResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Shows the message list and hides the points list, so the last response
                        // decides which one is on screen.
                        recycle_view_message.setVisibility(View.VISIBLE);
                        recycle_view_jfen.setVisibility(View.GONE);
                        // Load-more adds the items to the end. A page of fewer than 15 items, or a
                        // null result, ends paging.
                        if (isLoadMore) {
                            if (result == null || result.getMessagelist() == null) {
                                mMessageListAdapter.loadMoreEnd();
                            } else {
                                if (result.getMessagelist().size() < 15) mMessageListAdapter.loadMoreEnd();
                                else mMessageListAdapter.loadMoreComplete();
                                mMessageLists.addAll(result.getMessagelist());
                            }
                        } else {
                            // A refresh replaces the whole list; a null result leaves it empty.
                            mMessageLists.clear();
                            if (result != null && result.getMessagelist() != null)
                                mMessageLists.addAll(result.getMessagelist());
                            if (result == null || result.getMessagelist() == null || result.getMessagelist().size() < 15) mMessageListAdapter.loadMoreEnd();
                            else mMessageListAdapter.loadMoreComplete();
                        }
                        mMessageListAdapter.notifyDataSetChanged();
                        if (jdly_pull_up != null)
                            jdly_pull_up.refreshComplete();
                        // The image shows only when the message adapter holds no items.
                        if (mMessageListAdapter.getData() != null && mMessageListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                        if (jdly_pull_up != null)
                            jdly_pull_up.refreshComplete();
                        // Only load-more rolls the page back, so a failed refresh leaves page at
                        // 1.
                        if (isLoadMore) {
                            page--;
                            mMessageListAdapter.loadMoreFail();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        // clear() cancels the pending requests before the views are torn down, so no callback
        // reaches views that are being destroyed. Unlike unsubscribe(), it leaves the composite
        // able to accept new requests later.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Uses getActivity() as the dialog's context, so it expects the fragment to be attached.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources()
                .getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message shows nothing; showErrorMessage below follows the same rule for its error
     * toast.
     */
    public void showMessage(String message) {
        if (message != null) ToastShowUtils.showToastMsg(getActivity(), message);
    }

    public void showErrorMessage(String message) {
        if (message != null) ToastShowUtils.showToastErrorMsg(getActivity(), message);
    }
}
