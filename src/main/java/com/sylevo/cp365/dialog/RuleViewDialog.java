/*
 * A dialog for picking a value on a TuneWheel. The wheel works in tenths: its raw value is divided
 * by 10 and shown with one decimal place. The save button passes the shown text to the callback
 * and dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.TuneWheel;

import java.text.DecimalFormat;

/**
 * Des: 选择弹窗
 */
public class RuleViewDialog extends BaseDialog {

    @Bind(R.id.rule_title_tv)
    TextView titleTv;

    @Bind(R.id.tunewheel)
    TuneWheel tuneWheel;

    @Bind(R.id.value_tv)
    TextView valueTv;

    @Bind(R.id.rule_save_btn)
    Button saveBtn;

    private IRespCallBack callback;
    private String title;
    private int initialValue;
    float currentValue;
    public RuleViewDialog(Context context, int initialValue, String title, IRespCallBack callBack) {
        super(context, (byte) 0);
        setCanceledOnTouchOutside(false);
        inflateLayout(R.layout.rule_dialog_layout);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        callback = callBack;
        this.title = title;
        this.initialValue = initialValue;

        titleTv.setText(this.title);

        tuneWheel.initViewParam(this.initialValue, Integer.MAX_VALUE, TuneWheel.MOD_TYPE_ONE);
        // The initial value is also in tenths, so 365 shows as "36.5" and 5 shows as "0.5".
        valueTv.setText(new DecimalFormat("0.0").format(((float)this.initialValue) / 10));


        tuneWheel.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(float i) {
                valueTv.setText(new DecimalFormat("0.0").format(i / 10));
                // Kept in whole units, so a raw value of 372 gives 37.2; saving reads the text
                // view instead.
                currentValue=i / 10;
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.rule_save_btn)
    void setSaveBtn() {
        // Sends result code 0 with the formatted string, such as "37.2"; if the wheel never moved,
        // this is the initial text.
        callback.onResultWithValue(0,valueTv.getText().toString());
        dismiss();
    }
}
