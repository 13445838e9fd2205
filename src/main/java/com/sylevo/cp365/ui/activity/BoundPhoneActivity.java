/*
 * Runs a phone registration screen that can also bind a phone number after a third-party login.
 * The user first requests a text or voice verification code; the codeId from a successful reply is
 * stored on the activity, and registration needs it. A successful registration logs in with the
 * same phone and password, saves the account, and requests an IM token before connecting to
 * RongIM. The callbacks are static nested classes that hold the activity and pass results through
 * its fields. When the token request fails, or the connection attempt succeeds or fails, a message
 * to the handler opens the next screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.caibodata.RongTokenData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

import retrofit.mime.TypedString;

import rx.functions.Action1;

public class BoundPhoneActivity extends BaseActivity {
    /**
     * Created anew by each successful text-code request in startCountDown; it drives the code
     * button's label and enabled state.
     */
    CountDownTimer countDownTimer;
    /**
     * Set from the login reply in LoginResultAction and shown as a toast in onLoginFinished once
     * the user moves to the main screen.
     */
    String loginMessage = "";
    @Bind(R.id.register_btn_register)
    Button register_btn;
    @Bind(R.id.register_callphone_ll)
    LinearLayout register_callphone_ll;
    @Bind(R.id.register_reference_rl)
    RelativeLayout register_reference_rl;
    @Bind(R.id.register_et_inputconfirmcode)
    EditText et_Inputconfirmcode;
    @Bind(R.id.register_et_password)
    MyAutoCompleteTextView et_Password;
    @Bind(R.id.register_et_reference)
    MyAutoCompleteTextView registerEtReference;
    @Bind(R.id.register_et_username)
    MyAutoCompleteTextView et_phone;
    @Bind(R.id.register_tv_getconfirmcode)
    Button registerGetconfirmcode;
    @Bind(R.id.register_lockmobile_ll)
    LinearLayout register_lockmobile_ll;
    /**
     * Holds the code of the most recent verification code reply, from either the text path or the
     * voice path.
     */
    String resultCode;
    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;
    RegisterYuyinDialog yuyinDialog;
    /**
     * Read from the launching intent; when it equals "0", onCreate switches the layout into
     * binding mode.
     */
    String thirdForm = "";
    String loginSource = "";
    String thirdLoginId = "";
    String reference = "";
    String password = "";
    String phone = "";
    /**
     * Filled only by a code reply with code 0000; doBoundPhone refuses to register while codeId is
     * still empty.
     */
    String authCode = "";
    String codeId = "";
    /**
     * codeType and codeMode are sent with each verification code request; getVetifycode sets
     * codeMode to "0" and getYuyinCode sets it to "1" before sending.
     */
    String codeType = "2";
    String codeMode = "0";
    String sourceType = "2";
    private String protocolUrl = "http://m.app.example/yhb/project-yhxy.shtml";
    /**
     * Chooses the branch in onLoginFinished: when true, the complete-info screen opens for result
     * instead of the main screen.
     */
    boolean completeInfoFlow = false;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper even if an IM callback arrives on another thread.
     */
    Handler handler = new LoginFinishedHandler(this);

    /**
     * The three extras are read back in onCreate under the same keys; any extra left out keeps its
     * field's empty-string default.
     */
    public static Intent newIntent(Context context, String thirdForm, String loginSource, String thirdLoginId) {
        Intent intent = new Intent(context, BoundPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_formthird", thirdForm);
        bundle.putString("key_loginsource", loginSource);
        bundle.putString("key_thirdLoginId", thirdLoginId);
        intent.putExtras(bundle);
        return intent;
    }

    // Starts the countdown shown on the auth code button.
    static void startCountDown(BoundPhoneActivity activity) {
        // Replaces the field on each call; AuthCodeCountDown writes the remaining seconds onto the
        // code button.
        activity.countDownTimer = new AuthCodeCountDown(activity);
        activity.countDownTimer.start();
    }

    // Called once login and the IM connection attempt are done.
    static void onLoginFinished(BoundPhoneActivity activity) {
        // The main-screen branch also finishes this activity. The complete-info branch keeps it
        // open so that onActivityResult can pass the result on.
        if (activity.completeInfoFlow) {
            if (activity.isLogin()) {
                // Request code 1 is matched in onActivityResult.
                activity.startActivityForResult(new Intent(activity, CompleteUserInfoActivity.class), 1);
            }
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            activity.showToast(activity.loginMessage);
        }
    }

    @OnClick(R.id.register_callphone_ll)
    public void callPhone(View v) {
        // ACTION_CALL starts the call to the fixed number straight away, instead of only opening
        // the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4000-000-000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.register_btn_register)
    public void doBoundPhone(View view) {
        // Each check runs only if the ones before it passed, so the user sees one toast at a time.
        // For example, a valid number entered again as the password stops at the same-value check,
        // before the rule check in Util.checkPassword.
        boolean canRegister = false;
        this.phone = this.et_phone.getText().toString();
        this.password = this.et_Password.getText().toString();
        this.reference = this.registerEtReference.getText().toString();
        if (StringUtil.isEmpty(this.phone)) {
            showToast("请输入手机号");
        } else if (!StringUtil.isMobileNumber(this.phone)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.isEmpty(this.password)) {
            showToast("请输入密码");
        } else if (Util.isSame(this.phone, this.password)) {
            showToast("密码不能和手机号相同");
        } else if (Util.checkPassword(this.password) == Util.PASSWORD_OK) {
            canRegister = true;
        } else {
            showToast("密码不符合规则");
        }
        if (!canRegister) {
            return;
        }
        // These checks run only after the phone and password pass. The codeId check catches a code
        // that was typed in before any code request succeeded.
        if (TextUtils.isEmpty(this.et_Inputconfirmcode.getText().toString())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(this.codeId)) {
            showToast("验证码验证失败，请重新请求验证码");
        } else if (!this.cbProtocal.isChecked()) {
            showToast("请同意使用协议");
        } else {
            showDialog("正在注册，请稍后...");
            // The first step of a chain: RegisterResultAction logs in on success, and its login
            // callback then starts the IM token request.
            bindObservable(this.mAppClient.register(this.phone, this.password, this.et_Inputconfirmcode.getText().toString() == null ? "" : this.et_Inputconfirmcode.getText().toString(), this.codeId == null ? "" : this.codeId, this.reference == null ? "" : this.reference, this.sourceType, this.loginSource, this.thirdLoginId), new RegisterResultAction(this), new RegisterErrorAction(this, this));
        }
    }

    @OnClick(R.id.register_tv_protocal)
    public void getProtocal(View view) {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.app.example/hzb/project-yhxy1.shtml");
        startActivity(intent);
    }

    @OnClick(R.id.register_tv_getconfirmcode)
    public void getVetifycode() {
        this.phone = this.et_phone.getText().toString();
        this.codeMode = "0";
        // The progress dialog is shown before validation, so the invalid-number branch has to
        // close it again.
        showDialog("正在发送验证码，请稍后...");
        if (StringUtil.isEmpty(this.phone) || !StringUtil.isMobileNumber(this.phone)) {
            closeDialog();
            showToast("请输入正确的手机号");
            // Leaves the button usable, so a corrected number can be tried without waiting for a
            // countdown.
            this.registerGetconfirmcode.setEnabled(true);
            return;
        }
        bindObservable(this.mAppClient.getAuthCode(this.phone, this.codeType, this.codeMode), new AuthCodeResultAction(this), new AuthCodeErrorAction(this, this));
    }

    @OnClick(R.id.register_tv_yuyincode)
    public void getYuyinCode(View view) {
        this.phone = this.et_phone.getText().toString();
        this.codeMode = "1";
        // Unlike the text path, this path shows no progress dialog and starts no countdown. The
        // reply opens a dialog instead.
        if (!StringUtil.isEmpty(this.phone) && StringUtil.isMobileNumber(this.phone)) {
            bindObservable(this.mAppClient.getAuthCode(this.phone, this.codeType, this.codeMode), new VoiceCodeResultAction(this), new VoiceCodeErrorAction(this, this));
        } else {
            showToast("请输入正确的手机号");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android defines -1 as RESULT_OK. Success from the complete-info screen is passed on to
        // this activity's own caller, and the screen closes. Any other result leaves this screen
        // open.
        if (requestCode == 1 && resultCode == -1) {
            setResult(-1);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boundphone);
        // The code button starts disabled; PhoneTextWatcher enables it once the field holds a
        // mobile number.
        this.registerGetconfirmcode.setEnabled(false);
        if (getIntent().hasExtra("key_formthird")) {
            this.thirdForm = getIntent().getExtras().getString("key_formthird");
        }
        if (getIntent().hasExtra("key_loginsource")) {
            this.loginSource = getIntent().getExtras().getString("key_loginsource");
        }
        if (getIntent().hasExtra("key_thirdLoginId")) {
            this.thirdLoginId = getIntent().getExtras().getString("key_thirdLoginId");
        }
        // Binding mode relabels the submit button, hides the reference and call-phone rows, and
        // shows the lock-mobile row. The registration request itself does not change.
        if (!StringUtil.isEmpty(this.thirdForm) && this.thirdForm.equals("0")) {
            this.register_btn.setText("绑定手机号");
            this.register_reference_rl.setVisibility(View.GONE);
            this.register_callphone_ll.setVisibility(View.GONE);
            this.register_lockmobile_ll.setVisibility(View.VISIBLE);
        }
        this.et_phone.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * The code button is disabled in onCreate; it becomes usable once the phone field holds a
     * mobile number.
     */
    static class PhoneTextWatcher implements TextWatcher {
        final BoundPhoneActivity activity;

        PhoneTextWatcher(BoundPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the whole text on every edit, so deleting one digit from a valid number
            // disables the button again.
            this.activity.registerGetconfirmcode.setEnabled(StringUtil.isMobileNumber(s.toString()));
        }
    }

    static class AuthCodeResultAction implements Action1 {
        final BoundPhoneActivity activity;

        AuthCodeResultAction(BoundPhoneActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            AuthCodeData authCodeData = (AuthCodeData) o;
            this.activity.closeDialog();
            this.activity.resultCode = authCodeData.getCode();
            // Success disables the button and starts the countdown. Failure shows the server's
            // message and enables the button again. In either case the dialog opened in
            // getVetifycode is closed first.
            if ("0000".equals(this.activity.resultCode)) {
                this.activity.registerGetconfirmcode.setEnabled(false);
                BoundPhoneActivity.startCountDown(this.activity);
                // codeId is what doBoundPhone sends with the registration. authCode is stored but
                // is not sent by any code in this class.
                this.activity.authCode = authCodeData.getData().getAuthCode();
                this.activity.codeId = authCodeData.getData().getCodeId();
                return;
            }
            this.activity.showToast(authCodeData.getMessage());
            this.activity.registerGetconfirmcode.setEnabled(true);
        }
    }

    static class AuthCodeErrorAction extends ErrorAction {
        final BoundPhoneActivity activity;

        AuthCodeErrorAction(BoundPhoneActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        // The code request failed, so the button may be pressed again.
        public void call(Throwable throwable) {
            super.call(throwable);
            this.activity.registerGetconfirmcode.setEnabled(true);
        }
    }

    static class VoiceCodeResultAction implements Action1 {
        final BoundPhoneActivity activity;

        VoiceCodeResultAction(BoundPhoneActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            AuthCodeData authCodeData = (AuthCodeData) o;
            this.activity.resultCode = authCodeData.getCode();
            // The dialog is created on the first successful voice request and reused after that.
            // No dialog is closed here because getYuyinCode never opens one.
            if ("0000".equals(this.activity.resultCode)) {
                this.activity.authCode = authCodeData.getData().getAuthCode();
                this.activity.codeId = authCodeData.getData().getCodeId();
                if (this.activity.yuyinDialog == null) {
                    this.activity.yuyinDialog = new RegisterYuyinDialog(this.activity);
                }
                this.activity.yuyinDialog.show();
                return;
            }
            this.activity.showToast(authCodeData.getMessage());
        }
    }

    static class VoiceCodeErrorAction extends ErrorAction {
        VoiceCodeErrorAction(BoundPhoneActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
        }
    }

    static class RegisterResultAction implements Action1 {
        final BoundPhoneActivity activity;

        RegisterResultAction(BoundPhoneActivity activity) {
            this.activity = activity;
        }

        public void call(Object o) {
            RegisterData registerData = (RegisterData) o;
            this.activity.closeDialog();
            // Only code 0000 goes on to log in. It uses the phone and password fields that
            // doBoundPhone captured, so the user is not asked for them again. Any other code only
            // shows the server's message.
            if ("0000".equals(registerData.getCode())) {
                String cityCode = CaiboSetting.getString2(this.activity, "CITYCODE", "");
                if (!TextUtils.isEmpty(cityCode)) {
                    CaiboSetting.getString2(this.activity, "CITYCODE", "");
                }
                // The registration dialog was closed above; from here, LoginResultAction and then
                // the IM callbacks carry the flow.
                this.activity.bindObservable(this.activity.mAppClient.login(this.activity.phone, this.activity.password), new LoginResultAction(this), new LoginErrorAction(this, this));
                return;
            }
            this.activity.showToast(registerData.getMessage());
        }
    }

    static class LoginResultAction implements Action1 {
        final RegisterResultAction parent;

        LoginResultAction(RegisterResultAction parent) {
            this.parent = parent;
        }

        public void call(Object o) {
            LoginData loginData = (LoginData) o;
            this.parent.activity.closeDialog();
            // A login that fails after registration only shows the message. No message is sent to
            // the handler, so the user stays on this screen.
            if ("0000".equals(loginData.getCode())) {
                com.sylevo.cp365.caibodata.UserInfo userInfo = loginData.getData().getLoginUser();
                Account account = new Account();
                account.userId = ("" + userInfo.getUserId());
                account.userMobile = userInfo.getUserMobile();
                account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                CaiboApp.getInstance();
                // The login token is stored through setUserPassword, and the session id goes to
                // the shared client so that later requests carry it.
                CaiboApp.setUserPassword(loginData.getData().getToken());
                this.parent.activity.mAppClient.setSessionId(loginData.getSessionId());
                this.parent.activity.mAccountManager.saveAccount(account);
                // These preferences save the user id and the mobile number as the last login name.
                CaiboSetting.putString(this.parent.activity, "userid", account.userId);
                CaiboSetting.putString(this.parent.activity, "lastAccout_loginname", account.userMobile);
                this.parent.activity.loginMessage = loginData.getMessage();
                String portraitUrl = account.userHeadPicUrl;
                String userName = account.userName;
                String userId = account.userId;
                // The token request runs alongside the push and background service start below.
                // Navigation waits for the handler message sent from the token or connection
                // callbacks.
                this.parent.activity.bindObservable(this.parent.activity.mAppClient.getRongToken(userId, userName, portraitUrl), new RongTokenAction(this.parent.activity, portraitUrl, userName, userId), new RongTokenErrorAction(this.parent.activity, this.parent.activity));
                ServiceManager serviceManager = new ServiceManager(this.parent.activity.getApplicationContext());
                serviceManager.start();
                // The same user id is passed as both arguments of bindUser.
                serviceManager.bindUser(account.userId, account.userId);
                Intent intent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                this.parent.activity.startService(intent);
                // Other screens subscribed on the default EventBus can use this event to refresh
                // the home list after the login.
                EventBus.getDefault().post(new FreshHomeListEvent());
                return;
            }
            this.parent.activity.showToast(loginData.getMessage());
        }
    }

    /**
     * Login after a successful registration failed; the error is shown on the activity of the
     * registration callback.
     */
    static class LoginErrorAction extends ErrorAction {
        LoginErrorAction(RegisterResultAction parent, RegisterResultAction owner) {
            super(owner.activity);
        }
    }

    static class RegisterErrorAction extends ErrorAction {
        RegisterErrorAction(BoundPhoneActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
        }
    }

    static class LoginFinishedHandler extends Handler {
        final BoundPhoneActivity activity;

        LoginFinishedHandler(BoundPhoneActivity activity) {
            this.activity = activity;
        }

        /**
         * The message contents are ignored; every message from the token and connection callbacks
         * leads to onLoginFinished.
         */
        public void handleMessage(Message message) {
            BoundPhoneActivity.onLoginFinished(this.activity);
        }
    }

    static class RongTokenAction implements Action1<TypedString> {
        final BoundPhoneActivity activity;
        final String portraitUrl;
        final String userName;
        final String userId;

        RongTokenAction(BoundPhoneActivity activity, String portraitUrl, String userName, String userId) {
            this.activity = activity;
            this.portraitUrl = portraitUrl;
            this.userName = userName;
            this.userId = userId;
        }

        public void call(TypedString typedString) {
            // The bytes are decoded with the platform default charset before Gson parses the token
            // JSON.
            String json = new String(typedString.getBytes());
            RongTokenData rongTokenData = new Gson().fromJson(json, RongTokenData.class);
            Log.i("RongIM RongTokenData :", "token received");
            // The token, portrait and name are saved before the connection is tried. The user id
            // is saved only in onSuccess.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
            editor.putString("DEMO_TOKEN", rongTokenData.getToken());
            editor.putString("DEMO_USER_PORTRAIT", this.portraitUrl);
            editor.putString("DEMO_USER_NAME", this.userName);
            editor.apply();
            // RongConnectCallback sends an empty message to the handler from each of its three
            // outcomes, so a failed connection still ends the login.
            RongIM.connect(rongTokenData.getToken(), new RongConnectCallback(this));
        }
    }

    static class RongConnectCallback extends RongIMClient.ConnectCallback {
        final RongTokenAction parent;

        RongConnectCallback(RongTokenAction parent) {
            this.parent = parent;
        }

        public void onTokenIncorrect() {
            Log.i("RongIM onToken :", "111");
            this.parent.activity.handler.sendEmptyMessage(0);
        }

        public void onSuccess(String s) {
            Log.i("RongIM onSuccess :", s);
            // The cached user information is cleared and loaded again for the newly connected
            // account.
            DemoContext.getInstance().deleteUserInfos();
            DemoContext.getInstance().loadAllUserInfos();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
            editor.putString("DEMO_USERID", this.parent.userId);
            editor.apply();
            // The portrait URL saved at login becomes the current user's avatar;
            // setMessageAttachedUserInfo(true) has the SDK attach this user info to outgoing
            // messages.
            Uri uri = Uri.parse(this.parent.portraitUrl);
            UserInfo userInfo = new UserInfo(this.parent.userId, this.parent.userName, uri);
            RongIM.getInstance().setCurrentUserInfo(userInfo);
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            RongCloudEvent.init(this.parent.activity.getApplicationContext());
            RongCloudEvent.getInstance().setOtherListener();
            this.parent.activity.handler.sendEmptyMessage(0);
        }

        public void onError(RongIMClient.ErrorCode errorCode) {
            Log.i("RongIM onError :", String.valueOf(errorCode));
            this.parent.activity.handler.sendEmptyMessage(0);
        }
    }

    static class RongTokenErrorAction extends ErrorAction {
        final BoundPhoneActivity activity;

        RongTokenErrorAction(BoundPhoneActivity activity, BaseActivity baseActivity) {
            super(baseActivity);
            this.activity = activity;
        }

        public void call(Throwable throwable) {
            super.call(throwable);
            // A failed token request still moves the user on once the base action has handled the
            // error, so an IM failure never blocks the login.
            this.activity.handler.sendEmptyMessage(0);
        }
    }

    /**
     * 60 second countdown on the code button, like MGBoundPhoneSecond's: disabled while it runs,
     * usable again at the end.
     */
    static class AuthCodeCountDown extends CountDownTimer {
        final BoundPhoneActivity activity;

        AuthCodeCountDown(BoundPhoneActivity activity) {
            // A 60000 ms span with a 1000 ms tick. Whole seconds come from integer division: with
            // 59987 ms left, the label shows "59s".
            super(60000, 1000);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on each tick, so it stays unusable until onFinish.
            this.activity.registerGetconfirmcode.setEnabled(false);
            this.activity.registerGetconfirmcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The label is put back from the get_verifycode string resource, which replaces the
            // last seconds value.
            this.activity.registerGetconfirmcode.setEnabled(true);
            this.activity.registerGetconfirmcode.setText(this.activity.getString(R.string.get_verifycode));
        }
    }
}
