package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Prompt with a title, a message and one or two buttons. Type 2 shows one button; any other type
 * shows two. The first (left) button answers 0 (CONFIRM), the second (right) one -1 (CANCEL).
 * The screens name the buttons differently: confirm, positive, first, left, ok and ok button all
 * set the first button's text; cancel, negative, second and right the second one's.
 * <p>
 * After a button has been answered the dialog dismisses itself. An IRespCallBack or an
 * OnDialogEventListener hears both buttons; a DialogClickListener or an IDialogButtonClick only
 * the first, the second button just closing the dialog.
 */
public class AlarmDialog extends Dialog {
    public static final int CONFIRM = 0;
    public static final int CANCEL = -1;

    public TextView titleView;
    private TextView messageView;
    private TextView firstButton;
    private TextView secondButton;

    private IRespCallBack respCallBack;
    private OnDialogEventListener eventListener;
    private DialogClickListener clickListener;
    private IDialogButtonClick buttonClick;

    public AlarmDialog(Context context, int type, IRespCallBack callBack, String title, String message) {
        super(context);
        this.respCallBack = callBack;
        build(context, type, title, message);
    }

    public AlarmDialog(Context context, int type, OnDialogEventListener listener, String title, String message) {
        super(context);
        this.eventListener = listener;
        build(context, type, title, message);
    }

    public AlarmDialog(Context context, int type, DialogClickListener listener, String title, String message) {
        super(context);
        this.clickListener = listener;
        build(context, type, title, message);
    }

    public AlarmDialog(Context context, int type, IDialogButtonClick listener, String title, String message) {
        super(context);
        this.buttonClick = listener;
        build(context, type, title, message);
    }

    private void build(Context context, int type, String title, String message) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        card.setBackgroundDrawable(background);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.parseColor("#555555"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        card.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = (int) (46 * density);
        firstButton = button(context, "确定", "#2bc3a4");
        buttons.addView(firstButton, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        secondButton = button(context, "取消", "#666666");
        if (type != 2) {
            View separator = new View(context);
            separator.setBackgroundColor(Color.parseColor("#e5e5e5"));
            buttons.addView(separator, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
            buttons.addView(secondButton, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        }
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(CONFIRM, v);
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(CANCEL, v);
            }
        });

        setContentView(card);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void answer(int which, View view) {
        if (respCallBack != null) {
            respCallBack.onResult(which);
        } else if (eventListener != null) {
            eventListener.onClick(this, which);
        } else if (which == CONFIRM && clickListener != null) {
            clickListener.onClick();
        } else if (which == CONFIRM && buttonClick != null) {
            buttonClick.onDialogButtonClick(view);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    public void setConfirmText(String text) {
        firstButton.setText(text);
    }

    public void setPositiveText(String text) {
        firstButton.setText(text);
    }

    public void setFirstButtonText(String text) {
        firstButton.setText(text);
    }

    public void setLeftButtonText(String text) {
        firstButton.setText(text);
    }

    public void setOkText(String text) {
        firstButton.setText(text);
    }

    public void setOkButtonText(String text) {
        firstButton.setText(text);
    }

    public void setCancelText(String text) {
        secondButton.setText(text);
    }

    public void setNegativeText(String text) {
        secondButton.setText(text);
    }

    public void setSecondButtonText(String text) {
        secondButton.setText(text);
    }

    public void setRightButtonText(String text) {
        secondButton.setText(text);
    }

    /** Answer of the two-button dialog: CONFIRM or CANCEL. */
    public interface OnDialogEventListener {
        void onClick(AlarmDialog dialog, int which);
    }

    /** The first (or only) button was pressed. */
    public interface DialogClickListener {
        void onClick();
    }

    /** The first (or only) button was pressed; view is that button. */
    public interface IDialogButtonClick {
        void onDialogButtonClick(View view);
    }
}
