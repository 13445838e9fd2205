/*
 * A HorizontalScrollView that copies its horizontal offset to one other view. After setScrollView,
 * every scroll change here sets that view's scrollX to the same value; with no view set, it just
 * scrolls. isRight compares this view's offset with a given one.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

    /*
     * 需要进行同步的view
     */
    private View mView;
    private ScrollListener mListener;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动接口
     */
    public void setScrollListener(ScrollListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置要同步的view
     */
    public void setScrollView(View view) {
        this.mView = view;
    }


    /**
     * 滚动的回调方法，当滚动的时候，同步另外一个View的滚动状态
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        Log.e("devtag", "SyncHorizontalScrollView" + l + "------" + t + "------" + oldl + "------" + oldt);
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            // View.scrollTo skips onScrollChanged when the offset is unchanged, so two such views
            // linked to each other stop after one round.
            mView.setScrollX(l);
        }
    }

    /**
     * 判断当前view的scrollX是否等于传入的scrollX
     */
    public boolean isRight(int scrollX) {
        return this.getScrollX() == scrollX;
    }


    public interface ScrollListener {
    }
}
