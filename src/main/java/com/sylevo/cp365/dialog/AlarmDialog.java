package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Prompt with a title, a message and one or two buttons, in CustomDialog's frame. Type 2 shows one
 * button (CustomDialog's full-width one); any other type shows two. The first (left) button
 * answers 0 (CONFIRM), the second (right) one -1 (CANCEL). The screens name the buttons
 * differently: confirm, positive, first, left, ok and ok button all set the first button's text;
 * cancel, negative, second and right the second one's.
 * <p>
 * After a button has been answered the dialog dismisses itself. An IRespCallBack or an
 * OnDialogEventListener hears both buttons; a DialogClickListener or an IDialogButtonClick only
 * the first, the second button just closing the dialog.
 */
public class AlarmDialog extends CustomDialog {
    public static final int CONFIRM = 0;
    public static final int CANCEL = -1;

    public TextView titleView;
    private TextView firstButton;
    private TextView secondButton;

    private IRespCallBack respCallBack;
    private OnDialogEventListener eventListener;
    private DialogClickListener clickListener;
    private IDialogButtonClick buttonClick;

    public AlarmDialog(Context context, int type, IRespCallBack callBack, String title, String message) {
        this(context, type, title, message);
        this.respCallBack = callBack;
    }

    public AlarmDialog(Context context, int type, OnDialogEventListener listener, String title, String message) {
        this(context, type, title, message);
        this.eventListener = listener;
    }

    public AlarmDialog(Context context, int type, DialogClickListener listener, String title, String message) {
        this(context, type, title, message);
        this.clickListener = listener;
    }

    public AlarmDialog(Context context, int type, IDialogButtonClick listener, String title, String message) {
        this(context, type, title, message);
        this.buttonClick = listener;
    }

    private AlarmDialog(Context context, int type, String title, String message) {
        super(context, type == 2, !TextUtils.isEmpty(title), title);
        titleView = tv_title;
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        addContentView(messageView);

        // Type 2 shows CustomDialog's full-width button alone. The buttons get plain listeners in
        // place of CustomDialog's debounced ones, so every tap is answered.
        firstButton = type == 2 ? btn_full : btn_left;
        secondButton = btn_right;
        firstButton.setText("确定");
        secondButton.setText("取消");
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
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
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
