/*
 * Builds a title-less result dialog in code from the view model's last draw, and gives its button
 * three steps in order. First it starts a wallet reload into the callback passed at construction,
 * then it calls the optional listener from setClickListener, then it dismisses the dialog, which
 * fires any listener given to setOnDismiss. The texts are fixed when the dialog is built, so they
 * show the draw the view model held at that moment.
 */
package com.sylevo.cp365.games.tiger;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.bean.BaseBean;
import com.sylevo.cp365.bean.MGDrawInfoBean;
import com.sylevo.cp365.bean.MagrateWalletBean;
import com.sylevo.cp365.viewModel.MGViewModelCallback;

/**
 * Shows the outcome of the draw the screen's view model made last: the points won, or that
 * nothing was won. Its button reloads the wallet into the given callback, tells the click listener
 * and closes the dialog.
 */
public class MGTigerResultDialog extends Dialog {

    private final MainSceneActivity activity;
    private final MGViewModelCallback<BaseBean<MagrateWalletBean>> walletCallback;
    private View.OnClickListener clickListener;

    public MGTigerResultDialog(MainSceneActivity activity, MGViewModelCallback<BaseBean<MagrateWalletBean>> walletCallback) {
        super(activity);
        this.activity = activity;
        this.walletCallback = walletCallback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // All padding comes from one 20 dp value converted to pixels; the detail line uses half of
        // it above and below.
        int padding = activity.dip2px(20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        // A missing draw counts as a loss, so the win-only reads of the draw on the detail line
        // never touch null; a multiple of 0 or less also counts as a loss.
        MGDrawInfoBean draw = activity.viewModel.getLastDraw();
        boolean won = draw != null && draw.getMultiple() > 0;

        TextView title = new TextView(activity);
        title.setTextSize(20);
        title.setTextColor(Color.parseColor(won ? "#ff3b30" : "#5f5e5e"));
        title.setText(won ? "恭喜中奖" : "很遗憾，未中奖");
        content.addView(title);

        TextView detail = new TextView(activity);
        detail.setTextSize(15);
        detail.setTextColor(Color.parseColor("#5f5e5e"));
        detail.setPadding(0, padding / 2, 0, padding / 2);
        detail.setText(won ? "中" + draw.getMultiple() + "倍奖励，赢得" + format(draw.getReward()) + "积分" : "再来一次吧");
        content.addView(detail);

        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the listener and dismiss(), so the wallet request has already been
                // issued when the dismiss listener sees the dialog close.
                MGTigerResultDialog.this.activity.viewModel.loadWallet(MGTigerResultDialog.this.activity, MGTigerResultDialog.this.walletCallback);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        content.addView(ok);

        setContentView(content);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDismiss(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * Whole values are shown without a decimal part, and others as Double gives them: 150.0
     * becomes "150", while 12.5 stays "12.5".
     */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
