package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to uncover a menu (the delete button) at its right end. Its single
 * child holds the row content, as wide as the list, followed by the menu; the part of the child
 * wider than this view is the menu. Releasing the row past half the menu width opens the menu,
 * otherwise it slides shut.
 */
public class SlidingButtonView extends HorizontalScrollView {
    private IonSlidingButtonListener listener;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    private int menuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here rather than in onTouchEvent, because a tap on the row content goes to the
        // content's click listener and never reaches onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onDownOrMove(this);
            listener.onDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A recycled row starts closed.
        if (changed && !open) {
            scrollTo(0, 0);
        }
    }

    private void settle() {
        int menuWidth = menuWidth();
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            open = true;
            if (listener != null) {
                listener.onMenuIsOpen(this);
                listener.onMenuOpen(this);
            }
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    /**
     * Told when a row starts being touched and when its menu has opened, so the list can keep at
     * most one menu open. The two screens that use rows name these callbacks differently
     * (onDownOrMove/onMenuIsOpen and onDown/onMenuOpen); the row calls both pairs, and each
     * screen overrides its own.
     */
    public interface IonSlidingButtonListener {
        default void onMenuIsOpen(View view) {
        }

        default void onDownOrMove(SlidingButtonView slidingButtonView) {
        }

        default void onMenuOpen(View view) {
        }

        default void onDown(SlidingButtonView slidingButtonView) {
        }
    }
}
