/*
 * Shows the mall's products in a two-column grid, with type tabs, pull-to-refresh and paging at
 * the bottom of the list. initializeData creates the presenter, which hands itself back through
 * setPresenter, and asks it for the store status types. When the types arrive, getTypeListComplete
 * builds the tabs and loads page one for the first type. Tab switches, pull-downs and reaching the
 * list end all query with the current mStatus, and the presenter answers through refreshComplete,
 * loadMoreComplete or loadMoreFail.
 */
package com.velvolor.possummary.module.mall;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.MallTypeResult;
import com.velvolor.possummary.model.StoreProductList;
import com.velvolor.possummary.module.main.adapter.MallAdapter;
import com.velvolor.possummary.module.mall.product.ProductInfoActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MallFragment extends BaseFragment implements MallContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private MallContract.Presenter mPresenter;
    MallAdapter mMallAdapter;
    @Bind(R.id.mall_recycler_view)
    RecyclerView mall_recycler_view;

    @Bind(R.id.xtl_type)
    XTabLayout mTab;

    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;

    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    /**
     * Status of the selected tab; it is sent with every product query and passed on to the product
     * screen.
     */
    private int mStatus;

    public static MallFragment getInstance(){
        return new MallFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        mall_recycler_view.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // mPresenter must already be set here; the adapter starts from the presenter's list, which
        // the presenter clears and fills in place.
        mMallAdapter = new MallAdapter(getActivity(),mPresenter.getMallData());
        mall_recycler_view.setAdapter(mMallAdapter);
        mMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,  View view, int position) {
                // Browsing needs no login, but opening a product does, so with no user the login
                // screen opens instead.
                if (mPresenter.getUser()==null){
                    IntentStart.getInstance().startLoginActivity();
                    return;
                }
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                intent.putExtra("status", mStatus);
                // posid comes as a string and is parsed to a long; position indexes the
                // presenter's list.
                intent.putExtra("posid", Long.parseLong(mPresenter.getMallData().get(position).getPosid()));
                IntentStart.getInstance().startActivity(getActivity(),intent);
            }
        });
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        mMallAdapter.setOnLoadMoreListener(this,mall_recycler_view);
        mMallAdapter.setEnableLoadMore(true);

        mall_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the scroll offset is 10 or less, so
                // pulling down in mid-list scrolls the list instead of refreshing it.
                if(recyclerView.computeVerticalScrollOffset()<=10) jdly_pull_up.setEnabled(true);
                else jdly_pull_up.setEnabled(false);
            }
        });
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // The new presenter is not stored here; its constructor calls setPresenter, which sets
        // mPresenter before the next line uses it.
        new MallPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPresenter.getStoreStatus();
    }

    @Override
    public void loadMoreComplete(boolean isEnd) {
        // isEnd true stops further load-more requests; false leaves load-more armed for the next
        // page.
        if (isEnd){
            mMallAdapter.loadMoreEnd();
        }else {
            mMallAdapter.loadMoreComplete();
        }
        mMallAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreFail() {
        mMallAdapter.loadMoreFail();
    }

    @Override
    public void refreshComplete() {
        // Bound views are null after unbind, so a response that arrives late is guarded.
        if (jdly_pull_up!=null) jdly_pull_up.refreshComplete();
        mMallAdapter.notifyDataSetChanged();
        if (img_no_data==null) return;
        // The empty-data image shows only when the list is still empty after the refresh.
        if (mMallAdapter.getData().size()>0){
            img_no_data.setVisibility(View.GONE);
        }else {
            img_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.queryStoreProduct(mStatus,true);
    }

    @Override
    public void getTypeListComplete() {
        // With an empty type list nothing happens: there are no tabs, no product query and no
        // pull-to-refresh handler.
        if (mPresenter.getTypeList()!=null&&mPresenter.getTypeList().size()>0){
            for (int i = 0; i < mPresenter.getTypeList().size(); i++) {
                // The third argument selects only the first tab; the listener is not registered
                // yet, so this selection triggers no query.
                mTab.addTab(mTab.newTab().setText(mPresenter.getTypeList().get(i).getTabName()),i,i==0);
            }
            mTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(final XTabLayout.Tab tab) {
                    // Old products are cleared first so the grid is empty while the new status
                    // loads, and the empty image stays hidden until refreshComplete decides.
                    mMallAdapter.getData().clear();
                    mMallAdapter.notifyDataSetChanged();
                    mStatus = mPresenter.getTypeList().get(tab.getPosition()).getStatus();
                    mPresenter.queryStoreProduct(mStatus,false);
                    img_no_data.setVisibility(View.GONE);
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }
            });
            // The first tab's query is started by hand because it was selected before the listener
            // existed.
            mStatus = mPresenter.getTypeList().get(0).getStatus();
            mPresenter.queryStoreProduct(mStatus,false);

            jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // A pull-down reloads page one for whichever tab is current.
                    mPresenter.queryStoreProduct(mStatus,false);
                }
            });
        }
    }

    @Override
    public void setPresenter(MallContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests so no callback reaches this fragment after it is destroyed.
        mPresenter.unsubscribe();
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are dropped rather than shown.
        if (message!=null) ToastShowUtils.showToastMsg(getActivity(),message);
    }

    @Override
    public void showErrorMessage(String message) {
        if (message!=null) ToastShowUtils.showToastErrorMsg(getActivity(),message);
    }
}
