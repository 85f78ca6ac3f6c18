/*
 * A layout manager for a non-scrolling grid of four vertical columns. Turning off scrolling both
 * ways lets the grid show all its items as one fixed block.
 */
package com.vallavan.hktk.videochat.mvvm.info;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class UserInfoEditActivity$initHeadAdapter$staggeredGridLayoutManager$1 extends StaggeredGridLayoutManager {
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public UserInfoEditActivity$initHeadAdapter$staggeredGridLayoutManager$1() {
        // Span count 4, orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        super(4, 1);
    }
}
