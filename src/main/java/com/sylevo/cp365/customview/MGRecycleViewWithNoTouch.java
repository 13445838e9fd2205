package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView the user cannot scroll or tap: touches are neither intercepted nor handled, so
 * only code moves it (the slot machine reels).
 */
public class MGRecycleViewWithNoTouch extends RecyclerView {

    public MGRecycleViewWithNoTouch(Context context) {
        super(context);
    }

    public MGRecycleViewWithNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRecycleViewWithNoTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
