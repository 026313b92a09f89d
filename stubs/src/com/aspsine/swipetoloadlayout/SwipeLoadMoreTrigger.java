// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger: called when a load-more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
