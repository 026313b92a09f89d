/*
 * Shows a popup with three bill-type choices near the right screen edge, below the status bar, and
 * reports the chosen type through TypeCallback. The constructor inflates the layout, wires all
 * three labels to mListener, and computes the x and y position once. showWindow places the popup
 * at that point and dims the activity through the base class. When a label is picked, it is
 * recoloured and remembered in oldText for the next pick, its type code is sent to the callback,
 * and the popup is dismissed, which lets onDismiss restore the window.
 */
package com.velvolor.possummary.view.popwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvolor.possummary.R;
import com.gomore.gomorelibrary.utils.DensityUtil;

/**
 * 我的交易账单Type选择弹框
 */
public class MyBillSelectPopWindow extends BasePopWindow {

    private int x;
    private int y;
    private TypeCallback mCallback;
    private View mParentView;
    private Activity mActivity;
    private PopupWindow mPopWindow;
    private TextView oldText;

    public interface TypeCallback {
        void callBack(int type);
    }

    /**
     * 构造器
     *
     * @param activity  Activity
     * @param parentVie 作为Popuwindow定位的父View对象
     * @param callback  回调函数
     */
    public MyBillSelectPopWindow(Activity activity, View parentVie, TypeCallback callback) {
        this.mActivity = activity;
        mParentView = parentVie;
        mCallback = callback;

        // 初始化弹窗布局
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_my_bill_select, null, false);
        TextView popAllText = (TextView) popView.findViewById(R.id.pop_my_bill_all);
        TextView popSystemText = (TextView) popView.findViewById(R.id.pop_my_bill_system);
        TextView popChangeText = (TextView) popView.findViewById(R.id.pop_my_bill_change);
        // Starts as the "all" label so the first pick has a previous label whose colour it can
        // reset.
        oldText = popAllText;
        // 设置监听器
        popAllText.setOnClickListener(mListener);
        popSystemText.setOnClickListener(mListener);
        popChangeText.setOnClickListener(mListener);
        // 贴边类型：通过计算出屏幕宽度，弹框宽度，弹框边距，即可出可当距离左定位
        Resources res = activity.getResources();
        int popWidth = res.getDimensionPixelOffset(R.dimen.dp160);
        int popHeight = res.getDimensionPixelOffset(R.dimen.dp165);
        int popMargin = res.getDimensionPixelOffset(R.dimen.dp15);
        int width = DensityUtil.getScreenW(mActivity);
        // This keeps the popup's right edge one margin in from the screen edge; for example, on a
        // 1080px screen at 3x density, x = 1080 - 480 - 45 = 555.
        x = width - popWidth - popMargin;

        // 从资源文件拿到status_bar 状态栏高度
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeightId = res.getDimensionPixelSize(resourceId);
        // 得到弹窗y起始坐标位置(状态栏高度+固定偏移)
        y = statusBarHeightId + res.getDimensionPixelOffset(R.dimen.dp99);

        // 初始化弹窗
        mPopWindow = new PopupWindow(popView, popWidth, popHeight, true);
        // A transparent background is set so that, together with outside-touchable, taps outside
        // the popup can close it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        // 设置消失监听
        mPopWindow.setOnDismissListener(this);
    }

    @Override
    public void showWindow() {
        mPopWindow.showAtLocation(mParentView, Gravity.NO_GRAVITY, x, y);
        // The dim is applied only after the popup has been placed; it is undone by onDismiss.
        addShadow(mActivity);
    }

    @Override
    public void dismissWindow() {
        // Guarding on isShowing lets this be called when the popup is already closed without
        // dismissing it again.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    @Override
    protected Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onClick(View v) {
        dismissWindow();
    }

    // 点击选择监听
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            oldText.setTextColor(mActivity.getResources().getColor(R.color.mine_item_text_color));
            TextView mTextView = (TextView) v;
            mTextView.setTextColor(mActivity.getResources().getColor(R.color.main_color));
            oldText = mTextView;

            // Type codes are 0 for all, 1 for change, and 2 for system; callers of TypeCallback
            // depend on this mapping.
            switch (v.getId()) {
                case R.id.pop_my_bill_all:
                    mCallback.callBack(0);
                    break;
                case R.id.pop_my_bill_change:
                    mCallback.callBack(1);
                    break;
                case R.id.pop_my_bill_system:
                    mCallback.callBack(2);
                    break;
                default:
                    break;
            }
            // The popup is closed only after the callback has run, so the pick is delivered before
            // the window is restored.
            dismissWindow();
        }
    };

}
