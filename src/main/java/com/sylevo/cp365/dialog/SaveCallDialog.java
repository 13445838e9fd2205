/*
 * A dialog for confirming the phone number to call. It shows the given number split into groups,
 * and the other-number link switches it to a text field whose OK button enables once the input is
 * long enough. The OK button's label picks the action: "呼叫" sends the original number, and "确认"
 * sends a validated typed number. Cancel reports -1, and a send or a cancel also dismisses the
 * dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.StringUtil;

public class SaveCallDialog extends BaseDialog {
    @Bind(R.id.save_call_mobile_tv)
    TextView saveCallMobileTv;
    @Bind(R.id.save_call_other_tv)
    TextView saveCallOtherTv;
    @Bind(R.id.save_call_usephone_tv)
    TextView saveCallUsephoneTv;
    @Bind(R.id.save_call_mobile_et)
    EditText saveCallMobileEt;
    @Bind(R.id.save_call_cancle_tv)
    TextView saveCallCancleTv;
    @Bind(R.id.save_call_ok_tv)
    TextView saveCallOkTv;
    @Bind(R.id.save_call_centen_ll)
    LinearLayout saveCallCentenLl;
    private IRespCallBack callback;
    private String mobile = "";

    public SaveCallDialog(Context context, IRespCallBack iRespCallBack, String mobile) {
        super(context);
        setCanceledOnTouchOutside(false);
        inflateLayout(R.layout.savecall_layout);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        callback = iRespCallBack;
        this.mobile = mobile;
        // Numbers of 11 or more characters get a space after the 3rd and 7th characters, so
        // "12345678901" becomes "123 4567 8901"; shorter ones keep the layout's text. A null
        // number throws here.
        if (this.mobile.length() >= 11) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < this.mobile.length(); i++) {
                sb.append(this.mobile.charAt(i));
                if (i == 2 || i == 6)
                    sb.append(' ');
            }
            saveCallMobileTv.setText(sb.toString());
        }

        saveCallOtherTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        saveCallMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 13 is 11 digits plus the two spaces of the grouped form, so a typed "123 4567
                // 8901" enables the button while 11 bare digits do not.
                if (s.toString().length() >= 11 + 2) {
                    saveCallOkTv.setEnabled(true);
                } else {
                    saveCallOkTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.save_call_other_tv, R.id.save_call_cancle_tv, R.id.save_call_ok_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_call_other_tv:
                // Switches to manual entry: it hides the number row, disables OK and relabels it
                // "确认", which the OK branch below checks.
                saveCallCentenLl.setVisibility(View.INVISIBLE);
                saveCallUsephoneTv.setText("填写本机号");
                saveCallOkTv.setEnabled(false);
                saveCallOkTv.setText("确认");
                saveCallMobileEt.setVisibility(View.VISIBLE);
                break;
            case R.id.save_call_cancle_tv:
                callback.onResult(-1);
                dismiss();
                break;
            case R.id.save_call_ok_tv:
                if (saveCallOkTv.getText().toString().equals("确认")) {
                    // Validation strips all spaces first, but the value sent below keeps inner
                    // spaces and only trims the ends.
                    if (!TextUtils.isEmpty(saveCallMobileEt.getText().toString().trim()) && StringUtil.isMobileNumber(saveCallMobileEt.getText().toString().replace(" ", ""))) {
                        callback.onResultWithValue(0, saveCallMobileEt.getText().toString().trim());
                        dismiss();
                    }
                } else if (saveCallOkTv.getText().toString().equals("呼叫")) {
                    // Sends the number passed to the constructor, without the grouping spaces.
                    callback.onResultWithValue(0, mobile);
                    dismiss();
                }
                break;
        }
    }
}
