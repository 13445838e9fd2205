// Stand-in for the FlowLayout library's tag view (com.zhy.view.flowlayout.TagFlowLayout), which can't be had here:
// no registry serves it. The app's FlowLayout: its views left to right, a new row when the next one does not fit.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.sylevo.cp365.customview.FlowLayout;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
