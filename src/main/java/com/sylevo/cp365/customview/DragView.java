/*
 * Lets the user drag this layout with a finger and snaps it back to where the drag began on
 * release. onTouchEvent moves the view by laying it out again, records its starting bounds in
 * normal on the first move, and restores them on up or cancel. animation() instead slides the
 * first child back to those bounds.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class DragView extends LinearLayout {
    private int lastX;
    private int lasty;
    private View inner;
    private Rect normal = new Rect();
    private int screenWidth;
    private int screenHeight;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Screen size is read only by this constructor; the other two leave both fields at 0.
        screenHeight = metrics.heightPixels - 50;
    }

    /**
     * 以动画把内部视图移回初始位置
     */
    public void animation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                inner.getTop() - normal.top, 0);
        animation.setDuration(200);
        inner.startAnimation(animation);
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        // Emptying normal lets the next drag record a fresh start position.
        normal.setEmpty();
    }

    @Override
    public void bringToFront() {
        super.bringToFront();
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0)
            inner = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Coordinates are relative to this view, which moves under the finger.
        int dragx = (int) ev.getX();
        int dragy = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = dragx;
                lasty = dragy;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (normal.isEmpty())
                    // 设置初始位置
                    normal.set(getLeft(), getTop(), getRight(), getBottom());
                // 计算每次移动的位置
                int left = getLeft() + dragx - lastX;
                int top = getTop() + dragy - lasty;
                int right = getRight() + dragx - lastX;
                int bottom = getBottom() + dragy - lasty;
                // Because the view follows the finger, the relative x comes back to about lastX
                // after each layout, so the offset stays the distance from the down point.
                // Example: down at x=40, the finger moves 10 px right, the event reads 50, the
                // view shifts 10 px, and the next event reads 40 again.
                layout(left, top, right, bottom);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 松手后回到初始位置
                if (!normal.isEmpty()) {
                    layout(normal.left, normal.top, normal.right, normal.bottom);
                }
                normal.setEmpty();
            }
            break;
        }
        // Consuming every event keeps the whole gesture, including MOVE and UP, arriving here.
        return true;
    }

}
