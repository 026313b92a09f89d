/*
 * Defines the two sides of the material query screen. The View shows progress, messages and list
 * refreshes. The Presenter fetches material pages and material categories and owns the lists the
 * view's adapters display, then calls back into the view when each request finishes.
 */
package com.velvolor.possummary.module.material.query;

import com.velvolor.possummary.base.BasePresenter;
import com.velvolor.possummary.base.BaseView;
import com.velvolor.possummary.model.MaterialData;
import com.velvolor.possummary.model.MaterialRequest;
import com.velvolor.possummary.model.MaterialTypeList;

import java.util.List;

/**
 * Description : 物料管理查询 接口
 */
public interface MaterialQueryContract {



    /**
     * notifyData's flag picks which list changed: true means the category list, false means the
     * material list.
     */
    interface View extends BaseView<Presenter> {


        /** 显示进度条 **/
        void showProgressDialog();

        /** 隐藏进度条 **/
        void hideProgressDialog();

        /** 弹出通知 **/
        void showMessage(String msg);

        /** 弹出错误提示 **/
        void showErrorMessage(String msg);



        /** 加载更多完成 **/
        void loadMoreComplete(boolean isEnd);

        /** 加载更多失败 **/
        void loadMoreFail();

        /** 刷新列表数据 **/
        void notifyData(boolean isType);


    }

    /**
     * getData and getTypeList hand out the lists that adapters are built over, so later loads must
     * refill those same list objects for the screen to update.
     */
    interface Presenter extends BasePresenter {


        /** 获取数据列表 **/
        List<MaterialData> getData();


        /** 获取 商品类型 列表 **/
        List<MaterialTypeList.TypelistBean> getTypeList();

        /**
         * 根据筛选条件 获取列表
         * @param isLoadMore boolean 是否加载更多
         * @param request MaterialRequest
         */
        void getMaterialManage(boolean isLoadMore, MaterialRequest request);


        /** 物料类目信息 */
        void getMaterialTypeList();
    }
}
