/*
 * Logs a user in with a phone number and a one-time code. requestCode checks the number and asks
 * the server for a code sent by SMS (mode "0", from the code button) or by voice call (mode "1",
 * through requestVoiceCode). It then stores the returned codeId and starts a 60-second countdown,
 * either on the button or on the activity's voice link. login sends the number, the typed code and
 * that codeId, so a code request must have succeeded first. onDestroyView stops any running
 * countdown.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Login with phone number and a code sent by SMS (or, from the activity's link, by voice call),
 * shown in MGNewLoginActivity. The activity's login button calls login(); a success goes to
 * afterLoginSuccess, which stores the account.
 */
public class MGFastLoginFragment extends BaseFragment {

    /**
     * codeType of a login code; codeMode "0" sends it by SMS, "1" by voice call.
     */
    static final String CODE_TYPE_LOGIN = "1";

    /**
     * Receives the user, session id and token on a "0000" reply. login calls it without a null
     * check, so the activity must set it before its login button is used.
     */
    public MGNewLoginActivity.AfterLoginSuccess afterLoginSuccess;
    /**
     * Switches to the password login; set by the activity.
     */
    public View.OnClickListener switchLoginListener;

    EditText phoneEt;
    EditText codeEt;
    Button getCodeBtn;
    /**
     * Holds the number while no view exists. getLoginName refreshes it from the field whenever the
     * field exists.
     */
    String loginName = "";
    /**
     * Server id of the last code sent. It stays "" until a code request succeeds, and login
     * refuses to proceed while it is "".
     */
    String codeId = "";
    CountDownTimer smsTimer;
    CountDownTimer voiceTimer;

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
        LinearLayout codeRow = new LinearLayout(getActivity());
        codeEt = new EditText(getActivity());
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEt.setHint("请输入验证码");
        // A width of 0 with weight 1 gives the code field all the row's space left after the
        // button.
        codeRow.addView(codeEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        getCodeBtn = new Button(getActivity());
        getCodeBtn.setText(R.string.get_verifycode);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the SMS countdown runs, the button is disabled until onFinish, so no
                // second SMS request can start from here.
                requestCode("0");
            }
        });
        codeRow.addView(getCodeBtn);
        root.addView(codeRow);
        TextView switchTv = new TextView(getActivity());
        switchTv.setText("密码登录");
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

    @Override
    public void onDestroyView() {
        // A countdown stops with the view; the voice link gets its text back.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        if (voiceTimer != null) {
            // Only a voice request creates voiceTimer. cancel() means onFinish never runs, so the
            // link text is reset here instead.
            voiceTimer.cancel();
            ((MGNewLoginActivity) getActivity()).codeTv.setText(R.string.yuyin_yanzheng_code_text);
        }
        super.onDestroyView();
    }

    public String getLoginName() {
        if (phoneEt != null) {
            // The number is trimmed and cached, so later calls made without a view return the last
            // number read.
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

    /**
     * The activity's voice code link: the code is read out by a call.
     */
    public void requestVoiceCode() {
        requestCode("1");
    }

    private void requestCode(final String codeMode) {
        String phone = getLoginName();
        // An empty number fails on the first test and gets the same toast as a badly formed one.
        if (StringUtil.isEmpty(phone) || !StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        showDialog("正在发送验证码，请稍后...");
        bindObservable(appClient.getAuthCode(phone, CODE_TYPE_LOGIN, codeMode), new Action1<AuthCodeData>() {
            @Override
            public void call(AuthCodeData authCodeData) {
                closeDialog();
                // "0000" is the success code. Any other reply shows the server's message and
                // leaves codeId and the countdowns as they were.
                if ("0000".equals(authCodeData.getCode())) {
                    // A newer code replaces the id of an earlier one, so only the code sent last
                    // can be used to log in.
                    codeId = authCodeData.getData().getCodeId();
                    if ("1".equals(codeMode)) {
                        startVoiceCountDown();
                    } else {
                        startSmsCountDown();
                    }
                } else {
                    showToast(authCodeData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    // The code button waits 60 s before another code can be asked for.
    private void startSmsCountDown() {
        getCodeBtn.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms. For example, 59500 ms left shows "59s", because
        // the integer division drops the remainder.
        smsTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Once the wait is over, the button accepts taps again and gets its original text
                // back.
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText(R.string.get_verifycode);
            }
        };
        smsTimer.start();
    }

    // The activity's voice link ignores taps while its text is not the link text, so the
    // countdown is shown there.
    private void startVoiceCountDown() {
        // The activity is captured once, and every tick and the finish write to its link.
        final MGNewLoginActivity activity = (MGNewLoginActivity) getActivity();
        voiceTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activity.codeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                activity.codeTv.setText(R.string.yuyin_yanzheng_code_text);
            }
        };
        voiceTimer.start();
    }

    public void login() {
        String phone = getLoginName();
        // With no view, codeEt is null and the code counts as empty, so login stops at the code
        // check.
        String authCode = codeEt == null ? "" : codeEt.getText().toString().trim();
        if (StringUtil.isEmpty(phone) || !StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(authCode)) {
            showToast("请输入验证码");
            return;
        }
        // The checks run in the order phone, code, codeId. The first one that fails shows its
        // toast and ends the call before any request is sent.
        if (StringUtil.isEmpty(codeId)) {
            showToast("验证码验证失败，请重新请求验证码");
            return;
        }
        showDialog("正在登录，请稍后...");
        bindObservable(appClient.fastLogin(phone, authCode, codeId), new Action1<LoginData>() {
            @Override
            public void call(LoginData loginData) {
                closeDialog();
                if ("0000".equals(loginData.getCode())) {
                    afterLoginSuccess.handleLoginSuccess(loginData.getData().getLoginUser(), loginData.getSessionId(), loginData.getData().getToken());
                } else {
                    showToast(loginData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
