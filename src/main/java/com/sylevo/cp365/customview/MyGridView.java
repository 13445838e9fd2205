/*
 * GridView that measures to the full height of its content and copies its horizontal scroll onto
 * another view.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	private View mView;
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, so with AT_MOST the
        // grid reports the height of all its rows instead of scrolling within a bounded height.
        int measureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
    
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	Log.e("hauye", "MyGridView" + l+ "------" + t+ "------" + oldl+ "------" + oldt);
    	if (mView != null) {
    		// Only the horizontal offset is copied to the view given to setScrollView.
    		mView.setScrollX(l);
		}
    	
    }
    
    public void setScrollView(View view){
    	mView = view;
    }
}
