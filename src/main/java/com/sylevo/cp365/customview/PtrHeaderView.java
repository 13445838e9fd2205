/*
 * Adds nothing to the library's classic default header. Each constructor passes its arguments
 * straight to the matching super constructor, so look and behaviour are entirely the library's.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh header of MyHomePtrFrameLayout: the classic arrow, text and last-update time.
 */
public class PtrHeaderView extends PtrClassicDefaultHeader {

    public PtrHeaderView(Context context) {
        super(context);
    }

    public PtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
