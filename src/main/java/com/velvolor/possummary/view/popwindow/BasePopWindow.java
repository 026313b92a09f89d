/*
 * Dims the host activity's window while a popup is open and restores it when the popup closes.
 * Subclasses supply the activity and the show and dismiss logic, call addShadow when showing, and
 * register this object as the popup's dismiss listener so that onDismiss undoes the change.
 */
package com.velvolor.possummary.view.popwindow;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 封装全局蒙层
 */
public abstract class BasePopWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    public abstract void showWindow();

    public abstract void dismissWindow();

    protected abstract Activity getActivity();

    @Override
    public void onDismiss() {
        // 窗口消失：恢复窗口
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // 重置透明度
        lp.alpha = 1.0f;
        // Setting alpha back to 1.0 and clearing FLAG_DIM_BEHIND reverses both changes made in
        // addShadow; neither takes effect until the attributes are set back on the window.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置到窗体上
        getActivity().getWindow().setAttributes(lp);
    }

    // 调暗窗口形成蒙层
    protected void addShadow(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.30f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
