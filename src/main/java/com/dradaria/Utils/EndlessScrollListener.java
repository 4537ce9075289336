/*
 * Watches a NestedScrollView that wraps a RecyclerView and asks the subclass for the next page
 * when the scroll nears the bottom of the content. The loading flag gates requests. It is set
 * after each onLoadMore call and cleared only once the layout manager reports more items than
 * previousTotal, so one page is requested at a time.
 */
package com.dradaria.Utils;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener implements NestedScrollView.OnScrollChangeListener {


    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;
    /**
     * Distance in pixels from the content bottom at which the next page is requested.
     */
    private int visibleThreshold = 300;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {

        this.layoutManager = layoutManager;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
    }

    public void setStartingPageIndex(int startingPageIndex) {
        this.startingPageIndex = startingPageIndex;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View contentView = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
        int bottomY = contentView.getBottom();
        int visibleHeight = nestedScrollView.getHeight() + nestedScrollView.getScrollY();
        // Gap between the last child's bottom and the visible bottom edge. For example, bottom
        // 2000, view height 800 and scroll 950 give 250, which is within 300 and triggers a load.
        int difference = bottomY - visibleHeight;
        int totalItemCount = layoutManager.getItemCount();

        // A shrunken item count means the list was reset, so paging restarts at the starting
        // index. An empty list waits in the loading state until items arrive.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) this.loading = true;
        }
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        if (!loading && (difference <= visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage, int totalItemCount);
}
