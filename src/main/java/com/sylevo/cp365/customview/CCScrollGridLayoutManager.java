/*
 * GridLayoutManager fixed at three spans whose smooth scrolling always snaps the target to the
 * top, whatever the scroll direction; the default snap depends on that direction. The other
 * overrides only delegate.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class CCScrollGridLayoutManager extends GridLayoutManager {

    public CCScrollGridLayoutManager(Context context) {
        // 3 is the span count; orientation stays GridLayoutManager's default.
        super(context, 3);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller asks this manager for the direction toward the target, so
        // GridLayoutManager's own vector logic picks up or down.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CCScrollGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;   //强制滚动到屏幕顶部
            }
        };
        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
