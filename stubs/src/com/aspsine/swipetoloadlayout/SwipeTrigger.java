// Stand-in for SwipeToLoadLayout's SwipeTrigger: the pull progress callbacks a header or footer receives.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y：下拉为正、上拉为负的偏移；isComplete：刷新/加载已完成正在回弹；automatic：非手势触发 */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
