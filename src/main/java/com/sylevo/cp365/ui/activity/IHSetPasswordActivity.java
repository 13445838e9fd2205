/*
 * Validates a new password typed twice, sends it to the server, then updates the stored account.
 * onCreate reads the "type" extra, finds the two inputs and routes the commit button to commit().
 * commit checks the input in a fixed order and calls the client only when every check passes. The
 * reply then leads either to saving the account or to a failure toast.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

/**
 * Setting a login password after an SMS-code login (MGNewLoginActivity, type "1": the account has
 * none yet). The password follows the registration rules; once the server has it, the account
 * is marked as having a password and the main screen opens.
 */
public class IHSetPasswordActivity extends BaseActivity {

    EditText passwordEt;
    EditText confirmEt;
    /**
     * Set from the intent in onCreate. If the extra is missing, getStringExtra gives null, which
     * "1".equals(type) treats like any value other than "1".
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setActionBarTitleMethod("设置密码");
        type = getIntent().getStringExtra("type");
        passwordEt = (EditText) findViewById(R.id.setpassword_password_et);
        confirmEt = (EditText) findViewById(R.id.setpassword_confirm_et);
        findViewById(R.id.setpassword_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    final void commit() {
        final String password = passwordEt.getText().toString();
        final Account account = CaiboApp.getInstance().getAccount();
        // Each branch stops at the first failing rule, so one tap shows one toast. The order is:
        // empty, equal to the account's mobile, rejected by Util.checkPassword, then different
        // from the confirm field. The mobile check is skipped when no account is loaded.
        if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
        } else if (account != null && Util.isSame(account.userMobile, password)) {
            showToast("密码不能和手机号相同");
        } else if (Util.checkPassword(password) != Util.PASSWORD_OK) {
            showToast("密码不符合规则");
        } else if (!password.equals(confirmEt.getText().toString())) {
            showToast("两次输入的密码不一致");
        } else {
            bindObservable(mAppClient.setPassword(password), new Action1<BaseData>() {
                @Override
                public void call(BaseData data) {
                    // Only reply code "0000" counts as success; any other code leaves the screen
                    // open with a failure toast.
                    if ("0000".equals(data.getCode())) {
                        if (account != null) {
                            // Marks the cached account as having a password and saves it, so later
                            // reads of the account see passwordStatus "1".
                            account.passwordStatus = "1";
                            mAccountManager.saveAccount(account);
                        }
                        showToast("密码设置成功");
                        // Only type "1" opens MainActivity before finishing; any other type just
                        // finishes.
                        if ("1".equals(type)) {
                            startActivity(new Intent(IHSetPasswordActivity.this, MainActivity.class));
                        }
                        finish();
                    } else {
                        showToast("密码设置失败");
                    }
                }
            }, new ErrorAction(this));
        }
    }
}
