/*
 * Hides a RecyclerView's controls when the user scrolls down and shows them again when the user
 * scrolls up or reaches the top. It reports each change once through onHide or onShow. The layout
 * manager must be a LinearLayoutManager, or the cast fails.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public HidingScrollListener() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // When the first item is visible, the controls are always shown, whatever the accumulated
        // distance.
        if (firstVisibleItem == 0) {
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
        } else {
            // The distance is tested before dy is added. With two scrolls of dy 15, the first
            // leaves 15, the second passes the test at 15 and leaves 30, and the third sees 30 >
            // 20 and hides.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }
        }

        // Only movement against the current state is added, so scrolling further down while hidden
        // never builds toward another hide.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
