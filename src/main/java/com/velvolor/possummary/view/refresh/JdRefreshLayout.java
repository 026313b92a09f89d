/*
 * PtrFrameLayout subclass that uses a JdRefreshHeader as its header and lets child views switch
 * off its pull handling. Calls to requestDisallowInterceptTouchEvent are recorded in a flag. While
 * the flag is set, touches go through dispatchTouchEventSupper rather than the pull-to-refresh
 * logic. The flag is cleared on ACTION_UP, so each new gesture starts with pull handling on again.
 */
package com.velvolor.possummary.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *  使用JdRefreshHeader作为头部的下拉刷新布局
 */
public class JdRefreshLayout extends PtrFrameLayout {

    private JdRefreshHeader mHeaderView;
    private boolean disallowInterceptTouchEvent = false;

    public JdRefreshLayout(Context context) {
        super(context);
        initView(context);
    }
    public JdRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public JdRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mHeaderView = new JdRefreshHeader(context);
        setHeaderView(mHeaderView);
        // The header is registered as a UI handler as well, so it receives pull progress and
        // refresh state, not just a place in the layout.
        addPtrUIHandler(mHeaderView);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        // The flag is stored before calling super so that dispatchTouchEvent sees it for the rest
        // of the gesture.
        this.disallowInterceptTouchEvent = disallowInterceptTouchEvent;
        super.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Because the reset happens before the check, the ACTION_UP event itself goes through
            // super.dispatchTouchEvent, which lets the pull logic finish the gesture.
            requestDisallowInterceptTouchEvent(false);
        }
        // 子控件禁止拦截时跳过下拉刷新的事件处理
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
