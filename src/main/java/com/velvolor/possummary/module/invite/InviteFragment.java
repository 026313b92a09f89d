/*
 * Shows promotion posters in a two-column grid under a row of category tabs, with pull-to-refresh.
 * initializeData builds an InvitePresenter, which hands itself back through setPresenter, and asks
 * for the category list. When the categories arrive, getTypeListComplete builds the tabs, loads
 * the first category's posters, and wires tab switches and pull-to-refresh to reload. The
 * presenter fills a poster list that this fragment's adapter wraps directly, then calls
 * refreshComplete, which redraws the grid and toggles the empty-state image.
 */
package com.velvolor.possummary.module.invite;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.TuiguangSubBean;
import com.velvolor.possummary.module.share.ShareActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class InviteFragment extends BaseFragment implements InviteContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.invite_recycler_view)
    RecyclerView invite_recycler_view;

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.tab_type)
    XTabLayout mTab;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    /**
     * Holds the select key of the current tab. Every poster request sends it, whether it comes
     * from a tab switch, pull-to-refresh or load-more.
     */
    private String mTuiguangType;//分类标识
    private InviteAdapter mInviteAdapter;
    private PopupWindow mPopupWindow;

    private InviteContract.Presenter mPresenter;


    public static InviteFragment getInstance() {
        return new InviteFragment();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Two spans match the odd/even margin scheme in InviteAdapter.
        invite_recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter wraps the presenter's own list object, so the presenter's clear and addAll
        // change the grid's contents. mPresenter must already be set when this runs.
        mInviteAdapter = new InviteAdapter(getActivity(), mPresenter.getPosterData());
        invite_recycler_view.setAdapter(mInviteAdapter);
        mInviteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns that same shared list. Null entries are ignored. putExtra
                // requires TuiguangSubBean to be Serializable or Parcelable.
                List<TuiguangSubBean> data = adapter.getData();
                TuiguangSubBean subItemBean = data.get(position);
                if (subItemBean != null) {

                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("SubItemBean", subItemBean);
                    startActivity(intent);
                }

            }
        });
        // Load-more is switched off right after registering, so reaching the bottom does not call
        // onLoadMoreRequested until it is enabled again.
        mInviteAdapter.setOnLoadMoreListener(this, invite_recycler_view);
        mInviteAdapter.setEnableLoadMore(false);

        this.invite_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the grid's scroll offset is at most 10.
                // This way a downward drag in the middle of the list scrolls the grid instead of
                // starting a refresh.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });
    }


    @Override
    protected void initializeData() {
        super.initializeData();
        // The constructor calls setPresenter, so mPresenter is already set on the next line. The
        // fragment keeps the presenter only through that callback.
        new InvitePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.getTuiguangTypeList();
    }



    @Override
    public void loadMoreComplete(boolean isEnd) {
        // loadMoreEnd marks that no more pages exist, while loadMoreComplete lets the adapter
        // request again.
        if (isEnd) {
            mInviteAdapter.loadMoreEnd();
        } else {
            mInviteAdapter.loadMoreComplete();
        }
        mInviteAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {
        // Runs after both success and failure. The empty-state image depends only on the shared
        // list's size. For example, after a tab switch clears the list and the request then fails,
        // the list stays empty and the image appears.
        if (jdly_pull_up != null) {
            jdly_pull_up.refreshComplete();
        }
        mInviteAdapter.notifyDataSetChanged();
        if (mInviteAdapter.getData().size() > 0) {
            img_no_data.setVisibility(View.GONE);
        } else {
            img_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadMoreRequested() {

        // Load-more reuses the current category. The presenter replaces the list's contents rather
        // than appending a page.
        mPresenter.getTuiguangSubData(mTuiguangType);
    }

    @Override
    public void getTypeListComplete() {
        // Tabs are built only when at least one category arrived. The first tab is added already
        // selected.
        if (mPresenter.getTabList() != null && mPresenter.getTabList().size() > 0) {
            for (int i = 0; i < mPresenter.getTabList().size(); i++) {
                mTab.addTab(mTab.newTab().setText(mPresenter.getTabList().get(i).getSelectValue()), i, i == 0 ? true : false);
            }
            // The listener is attached after the tabs are added, so the initial selection of tab 0
            // does not fire it. That is why the first category's posters are requested explicitly
            // below.
            mTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Clearing the shared list first empties the grid at once, so the previous
                    // category's posters are not shown while the new ones load.
                    mInviteAdapter.getData().clear();
                    mInviteAdapter.notifyDataSetChanged();

                    int tabPosition = tab.getPosition();
                    mTuiguangType = mPresenter.getTabList().get(tabPosition).getSelectKey();
                    mPresenter.getTuiguangSubData(mTuiguangType);
                    // The image stays hidden until refreshComplete decides from the new data.
                    img_no_data.setVisibility(View.GONE);
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
            mTuiguangType = mPresenter.getTabList().get(0).getSelectKey();
            mPresenter.getTuiguangSubData(mTuiguangType);



            // Pull-to-refresh is wired only after the categories are known, and it always reloads
            // the current category.
            jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    mPresenter.getTuiguangSubData(mTuiguangType);
                }
            });

        }
    }


    /**
     * Builds a full-screen popup from the share layout and slides it in from the bottom. Tapping
     * the root area or cancel dismisses it.
     */
    private void showShareDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share2, null);
        contentView.findViewById(R.id.tv_wechart_frends).setOnClickListener(this);
        contentView.findViewById(R.id.tv_wechart_frends_circle).setOnClickListener(this);
        contentView.findViewById(R.id.tv_save_local).setOnClickListener(this);
        contentView.findViewById(R.id.txt_cancel).setOnClickListener(this);


        final View rootView = contentView.findViewById(R.id.root_view);

        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(contentView);
        // With clipping off, the popup window may extend past the screen bounds.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // This replaces the listener set on the same cancel view earlier, so cancel only dismisses
        // the popup.
        contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showProgressDialog() {

        MyDialogUtils.showLoadingDialog(getActivity(), this.getResources().getString(R.string.loading));

    }

    @Override
    public void hideProgressDialog() {

        MyDialogUtils.closeLoadingDialog();

    }

    @Override
    public void showMessage(String message) {
        // A null message is dropped, so no empty toast appears.
        if (message != null) {

            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {

            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    @Override
    public void setPresenter(InviteContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's pending requests so their callbacks do not reach a destroyed
        // fragment.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_invite;
    }
}
