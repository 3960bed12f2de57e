/**
 * ListView that asks its listener for more rows when scrolled to the bottom while load-more is
 * enabled. Pull-to-refresh is only a flag here.
 */
package com.pelmevo.gamesdk.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable;
    /**
     * Set when onLoadMore fires and cleared by stopLoadMore or by disabling load-more; without it
     * every scroll callback at the bottom would ask again.
     */
    private boolean loading;

    public XListView(Context context) {
        super(context);
        // The list is its own scroll listener, so a later setOnScrollListener call would replace
        // it and stop load-more.
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling also clears a load in progress, so enabling again can fire at once.
        if (!enable) loading = false;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void stopLoadMore() {
        // The host must call this after each load, or no further onLoadMore follows.
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible: first 5 plus 10 visible reaches a total of 15. An
        // empty list never fires.
        if (pullLoadEnable && !loading && listener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
