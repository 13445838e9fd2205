package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sylevo.cp365.R;

/**
 * Base of the app's layout dialogs: a dialog without a title (R.style.noTitleDialog) whose
 * subclass inflates its layout with inflateLayout and sets it with
 * setContentView(getLayoutView()).
 */
public class BaseDialog extends Dialog {
    private View layoutView;

    public BaseDialog(Context context) {
        super(context, R.style.noTitleDialog);
    }

    /**
     * The same dialog; the byte is a dummy argument that only gives this constructor a signature
     * of its own.
     */
    public BaseDialog(Context context, byte unused) {
        this(context);
    }

    /**
     * Inflates the layout without attaching it; getLayoutView returns it afterwards.
     */
    protected void inflateLayout(int layoutId) {
        layoutView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    protected View getLayoutView() {
        return layoutView;
    }
}
