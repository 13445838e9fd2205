/*
 * ImageView whose measured height follows from the width it is offered: height = round(width ×
 * ratio), so the default ratio 1.0 makes it square.
 */
package com.sylevo.cp365.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CCRatioImageView extends ImageView {
    private double ratio = 1.0;

    public CCRatioImageView(Context context) {
        super(context);
    }

    public CCRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public CCRatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so ImageView still does its own measuring, and its result is then
        // replaced; e.g. width 300 and ratio 0.75 give height 225.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) Math.round(width * ratio);

        setMeasuredDimension(width, height);
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }
}
