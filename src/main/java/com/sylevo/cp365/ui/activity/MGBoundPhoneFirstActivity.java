/*
 * Collects a phone number for a third-party login and forwards it to MGBoundPhoneSecond, together
 * with the three third-party values this screen was started with. newIntent and onCreate share the
 * extra keys "key_formthird", "key_loginsource" and "key_thirdLoginId". The input and button are
 * built in code on the layout that PlainScreen.show returns. The second step is started for a
 * result under request code 1.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylevo.cp365.util.StringUtil;

/**
 * First step of binding a phone to a third-party login: the phone number is typed here, the code
 * is checked in MGBoundPhoneSecond. When that step succeeds both return RESULT_OK.
 */
public class MGBoundPhoneFirstActivity extends BaseActivity {

    String thirdForm;
    String loginSource;
    String thirdLoginId;
    EditText phoneEt;

    public static Intent newIntent(Context context, String thirdForm, String loginSource, String thirdLoginId) {
        Intent intent = new Intent(context, MGBoundPhoneFirstActivity.class);
        intent.putExtra("key_formthird", thirdForm);
        intent.putExtra("key_loginsource", loginSource);
        intent.putExtra("key_thirdLoginId", thirdLoginId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thirdForm = getIntent().getStringExtra("key_formthird");
        loginSource = getIntent().getStringExtra("key_loginsource");
        thirdLoginId = getIntent().getStringExtra("key_thirdLoginId");
        LinearLayout list = PlainScreen.show(this);
        phoneEt = new EditText(this);
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        list.addView(phoneEt);
        Button nextBtn = new Button(this);
        nextBtn.setText(android.R.string.ok);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                // The empty check runs first, then isMobileNumber decides. A rejected number shows
                // a toast, starts nothing, and leaves the screen open.
                if (StringUtil.isEmpty(phone) || !StringUtil.isMobileNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The extras are copied under the same keys newIntent used, so the second step can
                // read them the same way.
                Intent intent = new Intent(MGBoundPhoneFirstActivity.this, MGBoundPhoneSecond.class);
                intent.putExtra("phone", phone);
                intent.putExtra("key_formthird", thirdForm);
                intent.putExtra("key_loginsource", loginSource);
                intent.putExtra("key_thirdLoginId", thirdLoginId);
                startActivityForResult(intent, 1);
            }
        });
        list.addView(nextBtn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 must match the one passed to startActivityForResult. Any other outcome,
        // such as RESULT_CANCELED after a back press, keeps this screen open so another number can
        // be tried.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
