/*
 * A titled dialog with a caller-supplied content view and either a left-and-right button pair or a
 * single full-width button. The constructor chooses the mode and whether the title shows, and the
 * chained setters set labels and listeners. Each button click runs its listener if one is set and
 * then always dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class CustomDialog extends Dialog {
    @Bind(R.id.customdialog_rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.customdialog_tv_title)
    TextView tv_title;
    @Bind(R.id.customdialog_container)
    FrameLayout fl_container;
    @Bind(R.id.customdialog_pfl_bottom)
    PercentFrameLayout pfr_bottom;
    @Bind(R.id.customdialog_btn_left)
    Button btn_left;
    @Bind(R.id.customdialog_btn_right)
    Button btn_right;
    @Bind(R.id.customdialog_btn_full)
    Button btn_full;
    boolean fullMode;
    /**
     * Shared by the right button and the full-width button; setRightButton writes it in either
     * mode.
     */
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener leftClickListener;

    public CustomDialog(Context context, boolean isFullMode, boolean isShowTitle, String titles) {
        super(context, R.style.noTitleDialog);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_custom, null));
        // Must follow setContentView, since binding looks up the views in the content just set.
        ButterKnife.bind(this);
        rl_title.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        if (isShowTitle) {
            tv_title.setText(titles);
        }
        fullMode = isFullMode;
        // Full mode hides the bottom bar and keeps the full button; otherwise the full button is
        // hidden.
        if (isFullMode) {
            pfr_bottom.setVisibility(View.GONE);
        } else {
            btn_full.setVisibility(View.GONE);
        }
    }

    /**
     * Adds to the container without clearing it, so each call stacks another view on top.
     */
    public final CustomDialog addContentView(View v) {
        fl_container.addView(v);
        return this;
    }

    public final CustomDialog setLeftButton(String leftTitle, View.OnClickListener clickListener) {
        btn_left.setText(leftTitle);
        leftClickListener = clickListener;
        return this;
    }

    public final CustomDialog setRightButton(String rightTitle, View.OnClickListener clickListener) {
        // The label goes to whichever primary button the mode shows, and the listener goes to the
        // same field either way.
        if (fullMode) {
            btn_full.setText(rightTitle);
            primaryClickListener = clickListener;
        } else {
            btn_right.setText(rightTitle);
            primaryClickListener = clickListener;
        }
        return this;
    }


    @OnClick(R.id.customdialog_btn_full)
    void fullclick(View view) {
        if (primaryClickListener != null) {
            primaryClickListener.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_left)
    void leftClick(View view) {
        if (leftClickListener != null) {
            leftClickListener.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_right)
    void rightClick(View view) {
        if (primaryClickListener != null) {
            primaryClickListener.onClick(view);
        }
        dismiss();
    }
}
