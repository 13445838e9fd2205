/*
 * Logs a user in with phone number and password, using a view built in code. login reads both
 * fields, then checks the number's format and that the password is not empty, in that order. It
 * then shows a progress dialog and sends both with appClient.login. A "0000" reply goes to
 * afterLoginSuccess; any other reply shows the server's message. While no view exists, loginName
 * keeps the number so it can be set early and shown later.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Login with phone number and password, shown in MGNewLoginActivity. The activity's login button
 * calls login(); a success goes to afterLoginSuccess, which stores the account.
 */
public class MGPasswordLoginFragment extends BaseFragment {

    /**
     * Called on success without a null check, so the activity must set it before a login can
     * complete.
     */
    public MGNewLoginActivity.AfterLoginSuccess afterLoginSuccess;
    /**
     * Switches to the SMS code login; set by the activity.
     */
    public View.OnClickListener switchLoginListener;

    EditText phoneEt;
    EditText passwordEt;
    String loginName = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        phoneEt = new EditText(getActivity());
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEt.setHint("请输入手机号");
        // Restores a number that setLoginName stored before the view was built.
        phoneEt.setText(loginName);
        root.addView(phoneEt);
        passwordEt = new EditText(getActivity());
        // The password variation masks the typed characters.
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEt.setHint("请输入密码");
        root.addView(passwordEt);
        TextView switchTv = new TextView(getActivity());
        switchTv.setText("验证码登录");
        switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the activity sets the listener, tapping the switch text does nothing.
                if (switchLoginListener != null) {
                    switchLoginListener.onClick(v);
                }
            }
        });
        root.addView(switchTv);
        return root;
    }

    public String getLoginName() {
        if (phoneEt != null) {
            // The number is trimmed and cached, so calls made after the view is gone still return
            // the last number read.
            loginName = phoneEt.getText().toString().trim();
        }
        return loginName;
    }

    /**
     * Kept until the view exists, so it can be set before the fragment is shown.
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName == null ? "" : loginName;
        if (phoneEt != null) {
            phoneEt.setText(this.loginName);
        }
    }

    public void login() {
        String phone = getLoginName();
        // Unlike the number, the password is not trimmed, so leading or trailing spaces are sent
        // as part of it.
        String password = passwordEt == null ? "" : passwordEt.getText().toString();
        if (StringUtil.isEmpty(phone) || !StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        showDialog("正在登录，请稍后...");
        bindObservable(appClient.login(phone, password), new Action1<LoginData>() {
            @Override
            public void call(LoginData loginData) {
                closeDialog();
                // On any other code the typed fields stay as they are, so the user can correct
                // them and tap login again.
                if ("0000".equals(loginData.getCode())) {
                    afterLoginSuccess.handleLoginSuccess(loginData.getData().getLoginUser(), loginData.getSessionId(), loginData.getData().getToken());
                } else {
                    showToast(loginData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
