/*
 * Sizes a RecyclerView to its items whenever either measure spec is not exact. onMeasure fetches
 * items through the Recycler, and measureChild measures each one with its margins and decorations.
 * The sizes are summed along the orientation axis until the parent's limit is reached, then padded
 * and clamped. Both methods share cachedChildSize, so an item that isn't measured reuses the last
 * recorded size. clearInsetsDirty uses reflection on RecyclerView.LayoutParams to force decoration
 * insets to be recomputed around each measurement, and setOrientation empties the cache so the
 * next measure reseeds it for the new axis.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class CiciFullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Once the reflective lookup fails, this stays false for the rest of the process, so every
     * later measurement skips the reflection.
     */
    private static boolean insetsFixAvailable = true; //控制布局反射是否可用
    /**
     * Shared by all instances after the first successful lookup.
     */
    private static Field insetsDirtyField = null; //控制布局反射
    private boolean measureSkipped; //为true时跳过子项测量
    /**
     * Last measured item size as [width, height], including decorations and margins. onMeasure
     * seeds it with defaults and measureChild overwrites it, so an item that is skipped or can't
     * be fetched counts with the previous item's size.
     */
    private final int[] cachedChildSize = new int[2];
    /**
     * Placeholder length along the scroll axis, used until the first item has been measured.
     */
    private int defaultChildSize = 100;

    private int overScrollSetting = 0;
    private final Rect tempRect = new Rect();
    private final RecyclerView recyclerView = null;

    public CiciFullyLinearLayoutManager(Context context) {
        super(context);
    }

    /* 通过反射把LayoutParams的mInsetsDirty置为true，强制重新计算装饰区域；
     * 反射失败后不再尝试
     */
    private static void clearInsetsDirty(RecyclerView.LayoutParams params) {
        if (insetsFixAvailable) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(params, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                insetsFixAvailable = false;
            }
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        View child;
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            //取不到该位置的View时不测量
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int hPadding = this.getPaddingLeft() + this.getPaddingRight();
        int vPadding = this.getPaddingTop() + this.getPaddingBottom();
        int hMargin = params.leftMargin + params.rightMargin;
        int vMargin = params.topMargin + params.bottomMargin;
        // The flag is set before computing decorations so calculateItemDecorationsForChild
        // recomputes the insets instead of reusing stored ones, and set again after measuring so
        // the next layout pass recomputes them as well.
        clearInsetsDirty(params);
        this.calculateItemDecorationsForChild(child, this.tempRect);
        int hDecoration = this.getRightDecorationWidth(child) + this.getLeftDecorationWidth(child);
        int vDecoration = this.getTopDecorationHeight(child) + this.getBottomDecorationHeight(child);
        // Padding, margins and decorations are subtracted from the parent size; along a scrolling
        // axis getChildMeasureSpec lets the item choose its own size, so wrap_content items report
        // their full length.
        int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration, params.width, this.canScrollHorizontally());
        int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration, params.height, this.canScrollVertically());
        child.measure(childWidthSpec, childHeightSpec);
        // Example: a decorated item of 300 by 80 with 8 px top and bottom margins stores a height
        // of 96, and a width of 300 plus its side margins.
        measuredSize[0] = this.getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
        measuredSize[1] = this.getDecoratedMeasuredHeight(child) + params.bottomMargin + params.topMargin;
        clearInsetsDirty(params);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED, so these are true whenever the parent imposes a
        // limit; the mode 1073741824 below is MeasureSpec.EXACTLY.
        boolean hasWidthSize = widthMode != 0;
        boolean hasHeightSize = heightMode != 0;
        boolean isExactWidth = widthMode == 1073741824;
        boolean isExactHeight = heightMode == 1073741824;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
        // Only when both sides are exact is the size already known, so super handles that case;
        // otherwise the items are measured one by one.
        if (!isExactWidth || !isExactHeight) {
            boolean vertical = this.getOrientation() == 1;
            // Seeding happens only while the cache is empty, including after setOrientation resets
            // it: vertical lists assume the full width and an item height of 100 px.
            if (this.cachedChildSize[0] == 0 && this.cachedChildSize[1] == 0) {
                if (vertical) {
                    this.cachedChildSize[0] = widthSize;
                    this.cachedChildSize[1] = this.defaultChildSize;
                } else {
                    this.cachedChildSize[0] = this.defaultChildSize;
                    this.cachedChildSize[1] = heightSize;
                }
            }

            int width = 0;
            int height = 0;
            // Scrap views are dropped before items are fetched for measuring.
            recycler.clear();
            int stateItemCount = state.getItemCount();
            int adapterItemCount = this.getItemCount();

            // Items beyond state.getItemCount() are not measured and add the cached size instead.
            // Example: vertical, AT_MOST 500, items 120 tall: the height runs 120, 240, 360, 480,
            // then 600 at the fifth item, which reaches the limit and ends the loop.
            for (int i = 0; i < adapterItemCount; ++i) {
                if (vertical) {
                    if (!this.measureSkipped && i < stateItemCount) {
                        //测量子布局，并给其赋值
                        this.measureChild(recycler, i, widthSize, unspecified, this.cachedChildSize);
                    }
                    //计算出需要绘制的总高度
                    height += this.cachedChildSize[1];
                    // The cross-axis size comes from the first item only.
                    if (i == 0) {
                        width = this.cachedChildSize[0];
                    }
                    if (hasHeightSize && height >= heightSize) {
                        break;
                    }
                } else {
                    if (!this.measureSkipped && i < stateItemCount) {
                        this.measureChild(recycler, i, unspecified, heightSize, this.cachedChildSize);
                    }
                    width += this.cachedChildSize[0];
                    if (i == 0) {
                        height = this.cachedChildSize[1];
                    }
                    if (hasWidthSize && width >= widthSize) {
                        break;
                    }
                }
            }

            if (isExactWidth) {
                width = widthSize;
            } else {
                width += this.getPaddingLeft() + this.getPaddingRight();
                if (hasWidthSize) {
                    width = Math.min(width, widthSize);
                }
            }

            if (isExactHeight) {
                height = heightSize;
            } else {
                // Continuing the example, 600 plus 20 px of vertical padding gives 620, which is
                // clamped to 500; with an UNSPECIFIED height the full sum is kept.
                height += this.getPaddingTop() + this.getPaddingBottom();
                if (hasHeightSize) {
                    height = Math.min(height, heightSize);
                }
            }

            //设置测量宽高度
            this.setMeasuredDimension(width, height);
            if (this.recyclerView != null && this.overScrollSetting == 1) {
                boolean needTopOverScroll = vertical && (!hasHeightSize || height < heightSize) || !vertical && (!hasWidthSize || width < widthSize);
                ViewCompat.setOverScrollMode(this.recyclerView, needTopOverScroll ? 2 : 0);
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Changing orientation swaps which cached value is the scroll-axis length, so the cache is
        // zeroed and reseeded on the next measure.
        if (this.cachedChildSize != null && this.getOrientation() != orientation) {
            this.cachedChildSize[0] = 0;
            this.cachedChildSize[1] = 0;
        }

        super.setOrientation(orientation);
    }
}
