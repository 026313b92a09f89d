// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger: called when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
