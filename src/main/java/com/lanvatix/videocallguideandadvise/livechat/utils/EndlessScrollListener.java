/*
 * Calls onLoadMore each time a downward scroll leaves the last visible row within five rows of the
 * end of the list. It passes a page counter that goes up by one on every such call, together with
 * the current item count.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more rows when a list is scrolled to within a few rows of its end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager layoutManager;
    /**
     * Starts at 0, so the first onLoadMore gets page 1; nothing here resets it.
     */
    private int page;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // Example: with 20 rows, a downward scroll that shows row 15 gives 15 + 5 >= 20 and fires.
        // Scrolls with dy <= 0 never fire, but every further qualifying scroll event fires again
        // and raises the page.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            onLoadMore(++page, total, view);
        }
    }
}
