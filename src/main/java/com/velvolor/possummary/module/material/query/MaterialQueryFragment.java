/*
 * Shows a paged list of materials with a filter panel for material type and activation status,
 * plus a text search. The presenter is created in initializeData and holds the lists the adapters
 * display. The fragment turns clicks into a MaterialRequest, keeps the latest one in mRequest and
 * hands it to the presenter, which fills the lists and calls back notifyData, loadMoreComplete or
 * loadMoreFail. Scrolling to the end reuses mRequest, so load-more pages continue whichever query
 * ran last. Filter picks wait in focusType and mStatus until confirm copies them into a new
 * request.
 */
package com.velvolor.possummary.module.material.query;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.MaterialData;
import com.velvolor.possummary.model.MaterialRequest;
import com.velvolor.possummary.model.MaterialTypeList;
import com.velvolor.possummary.module.material.adapter.MaterialQueryAdapter;
import com.velvolor.possummary.module.material.adapter.MaterialScreenAdapter;
import com.velvolor.possummary.module.material.adapter.MaterialStatusAdapter;
import com.velvolor.possummary.module.material.detail.MaterialDetailActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.MyLinearLayoutManager;

public class MaterialQueryFragment extends BaseFragment implements
        MaterialQueryContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The filter panel: onRightIconClick toggles it, and cancel, confirm and the shadow view hide
     * it.
     */
    @Bind(R.id.layout_screen) LinearLayout mLayoutScreen;
    @Bind(R.id.material_query_search_text) EditText mSearchText;
    @Bind(R.id.material_query_search) ImageView mSearch;

    @Bind(R.id.recycler_view_material_type) RecyclerView mRecyclerViewMaterialType;
    @Bind(R.id.recycler_view_activate_state) RecyclerView mRecyclerViewActivateState;

    @Bind(R.id.recycle_view_material_info) RecyclerView mRecycleViewMaterialInfo;


    /** 物料类型筛选条件的适配器 **/
    private MaterialScreenAdapter mTypeAdapter = null;
    /** 当前选中的类型item **/
    private TextView mTypeText = null;
    /** 当前选中的类型ID **/
    private int focusType = -1;


    /**
     * Labels for the status grid. Position 0 maps to status -1, and each later position p maps to
     * p - 1.
     */
    private String[] mStatusName = new String[]{"全部","未绑定","已开通","已激活"};
    /** 当前选中的商品状态item **/
    private TextView mStatusText = null;
    /** 当前选中的状态 **/
    private int mStatus = -1;


    private MaterialQueryContract.Presenter mPresenter;


    MaterialQueryAdapter mMaterialQueryAdapter;
    /**
     * The request of the last search or confirm. Load-more passes this same object back, and the
     * presenter advances its page number in place.
     */
    private MaterialRequest mRequest;


    public static MaterialQueryFragment getInstance(){
        return new MaterialQueryFragment();
    }




    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_query;
    }

    @Override
    protected void initializeViews() {

        // The adapters wrap the presenter's own lists, so mPresenter must already be set when this
        // runs, and data loaded later appears once notifyData is called.
        mMaterialQueryAdapter = new MaterialQueryAdapter(getActivity(),mPresenter.getData());
        mRecycleViewMaterialInfo.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecycleViewMaterialInfo.setAdapter(mMaterialQueryAdapter);
        // 加载更多监听
        mMaterialQueryAdapter.setOnLoadMoreListener(this,mRecycleViewMaterialInfo);
        mMaterialQueryAdapter.setEnableLoadMore(true);

        // 点击某一项 进入物料详情
        mMaterialQueryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), MaterialDetailActivity.class);
                // position indexes the presenter's list, which the adapter shows in the same
                // order, so it picks the id of the tapped material.
                intent.putExtra("matterid",mPresenter.getData().get(position).getMatterid());
                IntentStart.getInstance().startActivity(getActivity(), intent);

            }
        });

        // 物料类型
        mRecyclerViewMaterialType.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mTypeAdapter = new MaterialScreenAdapter(getActivity(),mPresenter.getTypeList());
        mRecyclerViewMaterialType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Only one type can be picked. The previous pick is reset to the gray style first,
                // and tapping it again clears the filter back to -1 instead of selecting it again.
                TextView holder = (TextView) view;
                if(mTypeText != null){
                    mTypeText.setBackgroundResource(R.drawable.gray_round_bg);
                    mTypeText.setTextColor(getActivity().getResources().getColor(R.color.mine_item_text_color));
                    // 如果点击的是已选中的item 则删除筛选条件
                    if(mTypeText == view){
                        mTypeText = null;
                        focusType = -1;
                        return;
                    }
                }
                // 设置当前点击的item 为选中状态
                holder.setBackgroundResource(R.drawable.theme_shallow_round_bg);
                holder.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                // focusType stores the category's classify value, not the grid position; tapping
                // the third cell, for example, stores getTypeList().get(2).getClassify().
                focusType = mPresenter.getTypeList().get(i).getClassify();
                mTypeText = holder;

            }
        });


        // 激活状态
        mRecyclerViewActivateState.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MaterialStatusAdapter statusAdapter = new MaterialStatusAdapter(getActivity(),mStatusName);
        mRecyclerViewActivateState.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping position 2 ("已开通") sets mStatus to 1, and the last label sets 2. A
                // status can't be cleared by tapping it again; picking "全部" is how the filter is
                // dropped.
                TextView holder = (TextView) view;

                // 第一项“全部”对应 -1
                mStatus = i - 1;
                // 设置当前点击的item 为选中状态
                holder.setBackgroundResource(R.drawable.theme_shallow_round_bg);
                holder.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                // The old highlight is reset only when a different cell was tapped, so tapping the
                // current pick again keeps it highlighted.
                if(mStatusText != null && mStatusText != holder){
                    mStatusText.setBackgroundResource(R.drawable.gray_round_bg);
                    mStatusText.setTextColor(getActivity().getResources().getColor(R.color.mine_item_text_color));

                }
                mStatusText = holder;

            }
        });

    }

    @Override
    protected void initializeData() {

        // The presenter's constructor calls setPresenter on this fragment, so mPresenter can be
        // used right after this line even though the new object isn't kept here.
        new MaterialQueryPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);

        // 获取物料列表
        mRequest = new MaterialRequest();
        // The first load sends an empty request: no text, type or status is set.
        mPresenter.getMaterialManage(false,mRequest);
        // 获取类目信息
        mPresenter.getMaterialTypeList();

    }



    @OnClick({R.id.material_query_search,R.id.btn_cancel,R.id.btn_confirm,R.id.view_shadow})
    void OnClick(View view){

        switch (view.getId()){

            case R.id.btn_cancel :

                mLayoutScreen.setVisibility(View.GONE);
                break;

            case R.id.btn_confirm :

                mLayoutScreen.setVisibility(View.GONE);
                // Confirm builds a fresh request from the search text plus both filter picks. An
                // empty text leaves select unset instead of sending an empty string.
                MaterialRequest request = new MaterialRequest();
                String confirm = mSearchText.getText().toString();
                if(confirm != null && !confirm.isEmpty()){
                    request.setSelect(confirm);
                }
                request.setClassify(focusType);
                request.setStatus(mStatus);

                // Replacing mRequest makes later load-more calls page through this query, going on
                // from its page 1.
                mRequest = request;
                mPresenter.getMaterialManage(false,request);
                break;

            case R.id.material_query_search :

                // The search icon sends only the text. Type and status picks stay highlighted in
                // the panel but are not put into this request.
                MaterialRequest requestSearch = new MaterialRequest();
                String search = mSearchText.getText().toString();
                if(search != null && !search.isEmpty()){
                    requestSearch.setSelect(search);
                }
                mRequest = requestSearch;
                mPresenter.getMaterialManage(false,requestSearch);
                break;

            case R.id.view_shadow :
                mLayoutScreen.setVisibility(View.GONE);
                break;
        }

    }



    @Override
    public void onRightIconClick() {
        super.onRightIconClick();

        // Any state other than GONE, INVISIBLE included, counts as shown, so a tap then hides the
        // panel.
        if(mLayoutScreen.getVisibility() == View.GONE)
            mLayoutScreen.setVisibility(View.VISIBLE);
        else
            mLayoutScreen.setVisibility(View.GONE);
    }


    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        // 关闭加载提示框
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        if(msg != null){
            ToastShowUtils.showToastMsg(getActivity(),msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if(msg != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),msg);
        }
    }

    /**
     * isEnd true tells the adapter there are no further pages, so it stops asking. False re-arms
     * load-more for the next scroll to the end.
     */
    @Override
    public void loadMoreComplete(boolean isEnd) {
        // 完成加载更多
        if(isEnd){
            mMaterialQueryAdapter.loadMoreEnd();
        }else{
            mMaterialQueryAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        mMaterialQueryAdapter.loadMoreFail();
    }

    /**
     * Both lists belong to the presenter; this only tells the matching adapter that its contents
     * changed.
     */
    @Override
    public void notifyData(boolean isType) {

        if(isType){
            mTypeAdapter.notifyDataSetChanged();
        }else{
            mMaterialQueryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(MaterialQueryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending requests so their callbacks don't reach this fragment
        // after it is destroyed.
        mPresenter.unsubscribe();
    }

    /**
     * Sends the stored request with isLoadMore true, so this relies on initializeData having set
     * mRequest first.
     */
    @Override
    public void onLoadMoreRequested() {
        // 加载更多
        mPresenter.getMaterialManage(true,mRequest);
    }
}
