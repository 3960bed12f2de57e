/* Pull-to-refresh and load-more events of XListView. */
package com.pelmevo.gamesdk.view.xlistview;

public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
