package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.callback.IRespCallBack;

import java.util.List;

/**
 * Offers a new app version in CustomDialog's frame: its title, the numbered lines of what changed,
 * and two buttons. "立即更新" answers 0 and "以后再说" answers -1; the caller decides what each
 * means for a forced or an optional update and dismisses the dialog. Back and outside touches are
 * ignored, so the user has to pick one.
 */
public class VersionUpdateDialog extends CustomDialog {
    private final IRespCallBack callBack;

    public VersionUpdateDialog(Context context, IRespCallBack callBack, String title, List<UpdateData.UpdateInfo> info) {
        super(context, false, true, TextUtils.isEmpty(title) ? "发现新版本" : title);
        this.callBack = callBack;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        // "1.line\n2.line" as MainActivity numbers them
        StringBuilder lines = new StringBuilder();
        if (info != null) {
            int num = 0;
            for (UpdateData.UpdateInfo item : info) {
                num++;
                if (lines.length() > 0) {
                    lines.append("\n");
                }
                lines.append(num).append(".").append(item.getLine());
            }
        }
        TextView infoView = new TextView(context);
        infoView.setText(lines.toString());
        infoView.setLineSpacing(4 * density, 1f);
        infoView.setPadding(padding, padding, padding, padding);
        // A long list scrolls inside at most half the screen height.
        infoView.setMaxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f));
        infoView.setMovementMethod(new ScrollingMovementMethod());
        addContentView(infoView);

        // Own listeners in place of CustomDialog's, which would dismiss the dialog.
        button(btn_left, "以后再说", -1);
        button(btn_right, "立即更新", 0);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void button(TextView button, String text, final int code) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onResult(code);
                } else {
                    dismiss();
                }
            }
        });
    }
}
