/*
 * Second step of binding a phone number to a third-party login. The phone number and third-party
 * ids come in as intent extras. The user first requests an SMS code: a successful reply stores the
 * server's code id and locks the button behind a 60-second countdown. Completing sends the phone,
 * typed code and code id to bindPhone. If that succeeds and a third-party id is present, a
 * third-party login is started whose success saves the account, starts the push and background
 * services and opens the main screen. The activity then finishes with RESULT_OK.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MGBoundPhoneSecond extends BaseActivity {

    /**
     * Created anew for each successful code request and cancelled in onDestroy, so no tick can
     * touch the button after the activity is gone.
     */
    CountDownTimer countDownTimer;
    private String phone;
    String authCode;
    /**
     * Id of the sent SMS code as returned by the server; it stays null until a code request
     * succeeds, and onRegister refuses to proceed without it.
     */
    String codeId;
    String resultCode;
    private String codeMode;
    @Bind(R.id.register_et_inputconfirmcode)
    EditText etVerifyCode;
    @Bind(R.id.register_tv_getconfirmcode)
    Button btGetVerifyCode;
    String thirdLoginId;
    String loginSource;
    private String formThird;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgbound_phone_second);

        // Each extra is optional; a missing key leaves its field null.
        Intent intent = getIntent();
        if (intent.hasExtra("phone")) {

            phone = intent.getStringExtra("phone");
        }
        if (getIntent().hasExtra("key_formthird")) {
            formThird = getIntent().getExtras().getString("key_formthird");
        }
        if (getIntent().hasExtra("key_loginsource")) {
            loginSource = getIntent().getExtras().getString("key_loginsource");
        }
        if (getIntent().hasExtra("key_thirdLoginId")) {
            thirdLoginId = getIntent().getExtras().getString("key_thirdLoginId");
        }

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.register_st_getconfirmcode)
    public void getVetifycode() {
        // On success this value is replaced by the server's auth code, and onRegister reads the
        // input box again before binding, so this read only matters while a request is pending.
        authCode = etVerifyCode.getText().toString();
        codeMode = "0";
        showDialog("正在发送验证码，请稍后...");
        // Verification type "2" and mode "0" are sent unchanged with every request from this
        // screen.
        if (StringUtil.isMobileNumber(phone) && !StringUtil.isEmpty(phone)) {
            bindObservable(mAppClient.getVerifyCode(phone, "2", codeMode), new Action1<AuthCodeData>() {
                @Override
                public void call(AuthCodeData authCodeData) {

                    closeDialog();
                    resultCode = authCodeData.getCode();
                    // "0000" is the success code checked for every reply on this screen.
                    if ("0000".equals(resultCode)) {
                        // The button is disabled before the timer starts, so a second tap cannot
                        // land between the reply and the first tick.
                        btGetVerifyCode.setEnabled(false);
                        // Runs for 60000 ms and ticks every 1000 ms.
                        countDownTimer = new CountDownTimer(60000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                    //防止计时过程中重复点击
                                    btGetVerifyCode.setEnabled(false);
                                    // Integer division shows whole seconds remaining, for example
                                    // 59999 ms shows "59s".
                                    btGetVerifyCode.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                btGetVerifyCode.setEnabled(true);
                                btGetVerifyCode.setText(getString(R.string.get_verifycode));
                            }
                        };
                        countDownTimer.start();
                        authCode = authCodeData.getData().getAuthCode();
                        codeId = authCodeData.getData().getCodeId();

                    } else {
                        // On a failure code the server's message is shown, no timer runs and the
                        // button can be tapped again at once.
                        showToast(authCodeData.getMessage());
                        btGetVerifyCode.setEnabled(true);
                    }

                }
            },new ErrorAction(this){
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    // The base action handles the error; the button is then re-enabled so the user
                    // can retry.
                    btGetVerifyCode.setEnabled(true);

                }
            });
        } else {
            closeDialog();
            showToast("请输入正确的手机号");
            btGetVerifyCode.setEnabled(true);

        }
    }

    @OnClick(R.id.register_tv_complete)
    void onRegister() {
        //绑定手机号接口
        if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        // This catches a typed code with no successful code request behind it.
        if (TextUtils.isEmpty(codeId)) {
            showToast("验证码验证失败，请重新请求验证码");
            return;
        }
        showDialog("正在绑定，请稍后...");
        // The code the user typed is what gets sent, not the one the code request returned.
        authCode = etVerifyCode.getText().toString();

        bindObservable(mAppClient.bindPhone(phone, authCode, codeId == null ? "" : codeId,loginSource,thirdLoginId), new Action1<LoginData>() {
            @Override
            public void call(LoginData loginData) {
                closeDialog();
                // On any other code only the dialog closes, and the user stays on this screen.
                if ("0000".equals(loginData.getCode())) {
                    Toast.makeText(MGBoundPhoneSecond.this, "手机号绑定成功", Toast.LENGTH_LONG).show();
                    final MGBoundPhoneSecond activity = MGBoundPhoneSecond.this;
                        String thirdLoginId = activity.thirdLoginId;
                        String loginSource = activity.loginSource;
                        // Without a third-party id no login runs; the activity just finishes with
                        // RESULT_OK.
                        if (thirdLoginId != null) {
                            // The request runs on a new thread and its result is handled on the
                            // main thread, where views and preferences are touched.
                            activity.mAppClient.thirdLogin(thirdLoginId, loginSource, CaiboApp.getInstance().getCityCodeOrDefault()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ThirdLoginData>() {
                                public void call(ThirdLoginData loginData) {
                                    activity.closeDialog();
                                    if ("0000".equals(loginData.getCode())) {
                                        UserInfo userInfo = loginData.getUser();
                                        String sessionId = loginData.getSessionId();
                                        String token = loginData.getToken();
                                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext());
                                        prefs.edit().commit();
                                        Account account = new Account();
                                        String userInfo2 = "";
                                        // Concatenating with an empty string turns the user id
                                        // into a String, whatever type getUserId returns.
                                        userInfo2 = userInfo2 + userInfo.getUserId();
                                        account.userId = userInfo2;
                                        account.userMobile = userInfo.getUserMobile();
                                        account.trueName = userInfo.getUserRealName();
                                        account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                                        account.userIdCardNo = userInfo.getUserIdcardNo();
                                        account.passwordStatus = userInfo.getIsPwdStatus();
                                        CaiboApp.getInstance();
                                        // The login token is stored through setUserPassword.
                                        CaiboApp.setUserPassword(token);
                                        // The session id and account are stored before the
                                        // services start, so those services see the logged-in
                                        // user.
                                        activity.mAppClient.setSessionId(sessionId);
                                        activity.mAccountManager.saveAccount(account);
                                        CaiboSetting.putString(CaiboApp.getInstance(), "userid", account.userId);
                                        CaiboSetting.putString(CaiboApp.getInstance(), "lastAccout_loginname", account.userMobile);
                                        ServiceManager serviceManager = new ServiceManager(activity.getApplicationContext());
                                        serviceManager.start();
                                        // Registers with the user id as both arguments.
                                        serviceManager.register(account.userId, account.userId);

                                        activity.startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));

                                        // Tells subscribers to refresh the home list before the
                                        // main screen opens.
                                        EventBus.getDefault().post(new FreshHomeListEvent());
                                        activity.startActivity(new Intent(activity, MainActivity.class));
                                    }
                                }
                            }, new ErrorAction(activity) {
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                }
                            });

                        }

                    // This runs right after the thirdLogin request is started, without waiting for
                    // it. That callback therefore arrives after this activity has begun finishing,
                    // so it is subscribed without bindObservable (which drops the answers of a
                    // finishing activity) and works through the captured activity reference.
                    MGBoundPhoneSecond.this.setResult(RESULT_OK);
                    // setResult must come before finish so the caller receives RESULT_OK.
                    finish();
                }
            }
        },new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
}
