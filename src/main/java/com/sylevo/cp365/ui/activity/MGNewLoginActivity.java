/*
 * Runs the login screen: it hosts either a verification-code fragment or a password fragment in
 * R.id.fragment, and it also offers QQ, WeChat and Huawei sign-in. The field fastLogin ties these
 * together: onCreate reads it from preferences, the fragment switch listeners flip it, onLogin and
 * onYuYinCode route by it, and every success handler writes it back. QQ and WeChat results reach
 * loginThirdParty with an openid; WeChat first goes through a broadcast receiver and
 * WechatAuthAsyncTask. loginThirdParty, the Huawei callback and AfterLoginSuccess each save the
 * account, start the push and background services, post FreshHomeListEvent, and then navigate by
 * mode and password status.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.QQUserInfo;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.ui.fragment.MGFastLoginFragment;
import com.sylevo.cp365.ui.fragment.MGPasswordLoginFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HuaweiUtil;
import com.sylevo.o2o.hulianwangyy_guizhou.demander.wxapi.wxutil.WeixinUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MGNewLoginActivity extends BaseActivity {
    @Bind(R.id.login_btn_confirm)
    public Button btnLoginConfirm;
    @Bind(R.id.yuyin_yanzheng_text)
    public TextView codeTextTv;

    @Bind(R.id.register_tv_yuyincode)
    public TextView codeTv;

    @Bind(R.id.rl_voice_verify_code)
    RelativeLayout rlVoiceVerifyCode;

    /**
     * True while the code-login fragment is shown. Success handlers save it as isFastLogin, so the
     * next launch opens the same fragment.
     */
    boolean fastLogin = true;

    public QQAuth qqAuth;

    private Tencent tencent;

    BaseUiListener uiListener;

    BroadcastReceiver weixinReceiver;

    WeixinUtil weixinUtil;
    MGFastLoginFragment fastLoginFragment;
    MGPasswordLoginFragment passwordLoginFragment;
    private IWXAPI wxApi;

    /**
     * Read only after a login in password mode: true opens MainActivity, false just finishes this
     * screen. onCreate overrides it from the intent extra of the same name.
     */
    boolean needJumpToHome = true;
    /**
     * Shown after a fast-mode login only when non-empty; with the default empty string no toast
     * appears.
     */
    String toastMessage = "";

    /**
     * Static, so there is one random value per process. The WeChat receiver accepts an auth result
     * only when its state equals this value, which ties each response to a request sent from
     * doWechatLogin.
     */
    public static final String wechatLoginState = UUID.randomUUID() + "wechat_login_bydemoapp";

    /**
     * Signs in with a third-party openid and a type code; a null openid returns without making a
     * request. The first Action1 handles the response and the ErrorAction handles failures, and
     * both close the progress dialog.
     */
    public final void loginThirdParty(final String openId, final String type) {

        if (openId == null) {
            return;
        }

        bindObservable(mAppClient.thirdPartyLogin(openId, type, CaiboApp.getInstance().getCityCodeOrDefault()), new Action1<ThirdLoginData>() {
            @Override
            public void call(ThirdLoginData thirdLoginData) {
                closeDialog();
                String code = thirdLoginData.getCode();
                // Only code "0000" counts as success; any other code closes the dialog and does
                // nothing else.
                if ("0000".equals(code)) {
                    UserInfo userInfo = thirdLoginData.getUser();
                    String sessionId = thirdLoginData.getSessionId();
                    String token = thirdLoginData.getToken();

                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext());
                    SharedPreferences.Editor editor = preference.edit();
                    // commit writes synchronously, so the saved mode is stored before any
                    // navigation starts.
                    editor.putBoolean("isFastLogin", fastLogin);
                    editor.commit();
                    Account account = new Account();
                    account.userId = userInfo.getUserId() + "";
                    account.userMobile = userInfo.getUserMobile();
                    account.trueName = userInfo.getUserRealName();
                    account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                    account.userIdCardNo = userInfo.getUserIdcardNo();
                    account.passwordStatus = userInfo.getIsPwdStatus();

                    // Credentials are stored first, and then the user id becomes both alias
                    // arguments of the ServiceManager. The same order appears in the Huawei
                    // handler and in AfterLoginSuccess, so a change here usually belongs in all
                    // three.
                    CaiboApp.getInstance().setUserPassword(token);
                    mAppClient.setSessionId(sessionId);
                    mAccountManager.saveAccount(account);
                    CaiboSetting.putString(CaiboApp.getInstance(), "userid", account.userId);
                    CaiboSetting
                            .putString(CaiboApp.getInstance(), "lastAccout_loginname", account.userMobile);
                    ServiceManager serviceManager = new ServiceManager(
                            getApplicationContext());
                    serviceManager.start();
                    serviceManager.setAlias(
                            account.userId,
                            account.userId
                    );
                    startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));

                    EventBus.getDefault().post(new FreshHomeListEvent());

                    // Password mode goes to MainActivity or finishes, depending on needJumpToHome.
                    // Fast mode checks the one-time gosettingps flag (default true), which the
                    // first fast login clears; on that login, a password status other than "1"
                    // sends the user to set a password. For example, status "0" on the first login
                    // posts message 0, which opens IHSetPasswordActivity, while a second login
                    // goes straight to MainActivity.
                    if (!fastLogin) {
                        if (needJumpToHome) {
                            startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                        } else {
                            finish();
                        }

                    } else {

                        if (CaiboSetting.getBooleanWithDefault(MGNewLoginActivity.this, "gosettingps", true)) {
                            CaiboSetting.putBoolean(MGNewLoginActivity.this, "gosettingps", false);
                            if (!TextUtils.isEmpty(userInfo.getIsPwdStatus())
                                    && userInfo.getIsPwdStatus().equals("1")) {
                                startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                            } else {
                                Message msg = new Message();
                                msg.what = 0;
                                setPasswordHandler.sendMessage(msg);
                            }
                        } else {
                            startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                        }
                        // In this path the toast comes after navigation, and it is also shown when
                        // the user is sent to set a password.
                        if (toastMessage != null && toastMessage.length() > 0) {
                            showToast(toastMessage);
                        }
                    }


                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // Error code "0014" opens MGBoundPhoneFirstActivity with this openid and type,
                // using request code 2. onActivityResult finishes this screen when that activity
                // returns RESULT_OK; other errors only fall through to the lines below.
                if (throwable instanceof ServiceErrorThrowable) {
                    String errorCode = ((ServiceErrorThrowable) throwable).getErrorCode();
                    if (errorCode.equals("0014")) {
                        Intent intent = MGBoundPhoneFirstActivity.newIntent(MGNewLoginActivity.this, "0", type, openId);
                        startActivityForResult(intent, 2);
                    }
                }

                // The push ServiceManager is started on every failure as well, but without an
                // alias.
                new ServiceManager(
                        getApplicationContext()).start();
                closeDialog();
            }
        });
    }

    /**
     * Handles only what == 0, which opens IHSetPasswordActivity with type "1". Posting through the
     * handler runs that start on the looper after the current callback returns.
     */
    Handler setPasswordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Intent intent = new Intent(MGNewLoginActivity.this, IHSetPasswordActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        }
    };

    /**
     * Receives QQ login results. Cancel and error are ignored, so the user stays on this screen
     * with no message.
     */
    private class BaseUiListener
            implements IUiListener {

        @Override
        public final void onCancel() {
        }

        @Override
        public final void onError(UiError uiError) {
        }

        @Override
        public final void onComplete(Object o) {
            // The result's string form is parsed as JSON into QQUserInfo, and its openid goes to
            // loginThirdParty with type "0005". A missing openid makes loginThirdParty return
            // early.
            String json = o.toString();
            final QQUserInfo qqUserInfo = new Gson().fromJson(json, QQUserInfo.class);
            loginThirdParty(qqUserInfo.getOpenid(), "0005");
        }
    }

    @OnClick({R.id.login_third_qq})
    void doQQLogin() {
        // QQ login needs SSO support on the device; without it, a toast says QQ is not installed.
        // When a session is already valid the click only logs out, so the next click starts a
        // fresh login.
        if (Tencent.isSupportSSOLogin(this)) {
            if (!qqAuth.isSessionValid()) {
                BaseUiListener listener = new BaseUiListener();
                qqAuth.login(this, "all", listener);
            } else {
                qqAuth.logout(this);
            }
        } else {
            Toast.makeText(this, "未安装ＱＱ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信登录
     */
    @OnClick({R.id.login_third_wechat})
    public void doWechatLogin() {

        // The request carries wechatLoginState. The reply comes back as a broadcast, handled by
        // the receiver registered in onCreate, not as a return value here.
        if (WeixinUtil.isWeixinInstalled(this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = wechatLoginState;
            this.wxApi.sendReq(req);
        } else {
            showToast("未安装微信");
        }

    }

    /*
    * 华为手机登陆
    * */
    @OnClick(R.id.login_third_huawei)
    void onHuaweiLogin() {
        // Result 0 counts as success and any other value is ignored. The success path matches
        // AfterLoginSuccess except that no session id is set and the password status, not a token,
        // goes to setUserPassword. passwordStatus is also not copied into Account, and the toast
        // is shown before MainActivity opens but not when the set-password screen is chosen.
        HuaweiUtil.signIn(this, new OnResultListener() {
            @Override
            public void onResult(int result, UserInfo user) {
                if (result == 0) {
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext());
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putBoolean("isFastLogin", fastLogin);
                    editor.commit();
                    CaiboApp.getInstance().setUserPassword(user.getIsPwdStatus());
                    Account account = new Account();
                    account.userId = user.getUserId() + "";
                    account.userMobile = user.getUserMobile();
                    account.trueName = user.getUserRealName();
                    account.userHeadPicUrl = user.getUserHeadPicUrl();
                    account.userIdCardNo = user.getUserIdcardNo();
                    mAccountManager.saveAccount(account);
                    CaiboSetting.putString(MGNewLoginActivity.this, "userid",
                            account.userId);

                    CaiboSetting.putString(CaiboApp.getInstance(), "lastAccout_loginname", account.userMobile);

                    ServiceManager serviceManager = new ServiceManager(
                            MGNewLoginActivity.this.getApplicationContext());
                    serviceManager.start();
                    serviceManager.setAlias(
                            account.userId,
                            account.userId
                    );
                    startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));

                    EventBus.getDefault().post(new FreshHomeListEvent());

                    if (!fastLogin) {
                        if (needJumpToHome) {
                            startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                        } else {
                            finish();
                        }
                    } else {
                        if (CaiboSetting.getBooleanWithDefault(MGNewLoginActivity.this, "gosettingps", true)) {
                            CaiboSetting.putBoolean(MGNewLoginActivity.this, "gosettingps", false);
                            if (!TextUtils.isEmpty(user.getIsPwdStatus())
                                    && user.getIsPwdStatus().equals("1")) {
                                if (toastMessage != null && toastMessage.length() > 0) {
                                    showToast(toastMessage);
                                }
                                startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                            } else {
                                Message msg = new Message();
                                msg.what = 0;
                                setPasswordHandler.sendMessage(msg);
                            }
                        } else {
                            if (toastMessage != null && toastMessage.length() > 0) {
                                showToast(toastMessage);
                            }
                            startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                        }
                    }
                }
            }
        });
        HuaweiUtil.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK results are forwarded to uiListener before normal handling. Request code 2 with
        // RESULT_OK comes from the bound-phone screen opened on error "0014" and ends this screen.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgnew_login);
        // The WeChat API object is created once per activity and shared by WeixinUtil and
        // doWechatLogin.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        weixinUtil = new WeixinUtil(this,wxApi);
        weixinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the WeChat auth action is handled, and only errorCode 0; a missing extra
                // reads as -1. A result whose state differs from wechatLoginState is dropped, and
                // otherwise the code is exchanged for an openid on a background task.
                if ("com.sylevo.o2o.hulianwangyy_guizhou.demander.weixinauth.RECEIVER_ACTION".equals(intent.getAction())) {
                    int errorCode = intent.getIntExtra("errorCode", -1);
                    switch (errorCode) {
                        case 0: {
                            String state = intent.getStringExtra("state");
                            if (wechatLoginState.equals(state)) { //防csrf攻击
                                String code = intent.getStringExtra("code");
                                new WechatAuthAsyncTask().execute(new String[]{code});
                            }

                        }
                        break;
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.o2o.hulianwangyy_guizhou.demander.weixinauth.RECEIVER_ACTION");

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(weixinReceiver, intentFilter);


        // The QQ app id goes to both QQAuth, which doQQLogin uses, and Tencent. uiListener
        // receives the results forwarded in onActivityResult.
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        uiListener = new BaseUiListener();


        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext());
        // The mode saved after the last successful login picks the first fragment; with no saved
        // value, code login is shown.
        fastLogin = preference.getBoolean("isFastLogin", true);
        if (fastLogin) {
            fastLoginFragment = new MGFastLoginFragment();
            fastLoginFragment.afterLoginSuccess = new AfterLoginSuccess();
            // Switching to password login creates that fragment only once and gives it its own
            // switch-back listener. It then copies the typed login name, replaces the container,
            // clears fastLogin and hides the voice-code row. Both fragments are reused after they
            // are first created.
            fastLoginFragment.switchLoginListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (passwordLoginFragment == null) {
                        passwordLoginFragment = new MGPasswordLoginFragment();
                        passwordLoginFragment.switchLoginListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fastLoginFragment.setLoginName(passwordLoginFragment.getLoginName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.fragment, fastLoginFragment);
                                transaction.commit();
                                // fastLogin changes together with the fragment swap, so onLogin
                                // and onYuYinCode follow the visible fragment.
                                fastLogin = true;
                                rlVoiceVerifyCode.setVisibility(View.VISIBLE);
                            }
                        };
                        passwordLoginFragment.afterLoginSuccess = new AfterLoginSuccess();
                    }
                    passwordLoginFragment.setLoginName(fastLoginFragment.getLoginName());
                    transaction.replace(R.id.fragment, passwordLoginFragment);
                    transaction.commit();
                    fastLogin = false;
                    rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
                }
            };
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, fastLoginFragment);
            transaction.commit();
            rlVoiceVerifyCode.setVisibility(View.VISIBLE);
        } else {
            // Mirrors the branch above with password login shown first; the code fragment is
            // created on the first switch and reused after that.
            passwordLoginFragment = new MGPasswordLoginFragment();

            passwordLoginFragment.switchLoginListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fastLoginFragment == null) {
                        fastLoginFragment = new MGFastLoginFragment();
                        fastLoginFragment.afterLoginSuccess = new AfterLoginSuccess();
                        fastLoginFragment.switchLoginListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                passwordLoginFragment.setLoginName(fastLoginFragment.getLoginName());
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.fragment, passwordLoginFragment);
                                transaction.commit();
                                fastLogin = false;
                                rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
                            }
                        };
                    }
                    fastLoginFragment.setLoginName(passwordLoginFragment.getLoginName());
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment, fastLoginFragment);
                    transaction.commit();
                    fastLogin = true;
                    rlVoiceVerifyCode.setVisibility(View.VISIBLE);
                }
            };
            passwordLoginFragment.afterLoginSuccess = new AfterLoginSuccess();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, passwordLoginFragment);
            transaction.commit();
            rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
        }

        // needJumpToHome keeps its default of true unless the caller passes the extra.
        if (getIntent().hasExtra("needJumpToHome")) {
            needJumpToHome = getIntent().getBooleanExtra("needJumpToHome", true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(weixinReceiver);
    }

    @OnClick(R.id.login_btn_confirm)
    void onLogin() {
        // The fragment for the current mode is non-null here. onCreate creates the one matching
        // fastLogin, and each switch creates its target fragment before setting the flag.
        if (fastLogin) {
            fastLoginFragment.login();
        } else {
            passwordLoginFragment.login();
        }
    }

    @OnClick(R.id.register_tv_protocal)
    void onProtocalClick() {

        Intent intent = new Intent(this, ServiceProductionActivity.class);
        // The agreement page is opened by passing its URL and title as extras to
        // ServiceProductionActivity.
        intent.putExtra("h5_url", "http://www.hospital.example/xieyi.shtml");
        intent.putExtra("servetitle", "示例诊所服务协议");
        startActivity(intent);

    }


    @Override
   public void onResume() {
        super.onResume();
        // logoutDemo runs each time this screen comes back to the foreground, including after a
        // third-party screen or the bound-phone screen closes.
        CaiboApp.getInstance().logoutDemo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Success callback handed to both fragments. Each instance reads the outer fastLogin when it
     * is called, so the mode saved is that of the fragment showing at that moment.
     */
    public class AfterLoginSuccess {


        /**
         * Same steps as the success branch of loginThirdParty: save the mode and account, store
         * the token and session id, start the push and background services, and post
         * FreshHomeListEvent. It then navigates by mode, the gosettingps flag and password status
         * "1".
         */
        public final void handleLoginSuccess(UserInfo userInfo, String sessionId, String token) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext());
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("isFastLogin", fastLogin);
            editor.commit();
            Account account = new Account();
            account.userId = userInfo.getUserId() + "";
            account.userMobile = userInfo.getUserMobile();
            account.trueName = userInfo.getUserRealName();
            account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
            account.userIdCardNo = userInfo.getUserIdcardNo();
            account.passwordStatus = userInfo.getIsPwdStatus();

            CaiboApp.getInstance().setUserPassword(token);
            mAppClient.setSessionId(sessionId);
            mAccountManager.saveAccount(account);
            CaiboSetting.putString(CaiboApp.getInstance(), "userid", account.userId);
            CaiboSetting
                    .putString(CaiboApp.getInstance(), "lastAccout_loginname", account.userMobile);
            ServiceManager serviceManager = new ServiceManager(
                    getApplicationContext());
            serviceManager.start();
            serviceManager.setAlias(
                    account.userId,
                    account.userId
            );
            startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));

            EventBus.getDefault().post(new FreshHomeListEvent());

            if (!fastLogin) {
                if (needJumpToHome) {
                    startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                } else {
                    finish();
                }

            } else {

                if (CaiboSetting.getBooleanWithDefault(MGNewLoginActivity.this, "gosettingps", true)) {
                    CaiboSetting.putBoolean(MGNewLoginActivity.this, "gosettingps", false);
                    if (!TextUtils.isEmpty(userInfo.getIsPwdStatus())
                            && userInfo.getIsPwdStatus().equals("1")) {
                        startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                    } else {
                        Message msg = new Message();
                        msg.what = 0;
                        setPasswordHandler.sendMessage(msg);
                    }
                } else {
                    startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                }
                if (toastMessage != null && toastMessage.length() > 0) {
                    showToast(toastMessage);
                }
            }
        }

    }

    /**
     * Raw AsyncTask. doInBackground takes the auth code and returns the response body or
     * "exception", and onPostExecute runs on the main thread and turns that into an openid for
     * loginThirdParty.
     */
    public class WechatAuthAsyncTask
            extends AsyncTask {
        private String requestAccessToken(String... params) {
            String code = params[0];
            // The system property cp365.weixin.api.url can replace the API base, and the code is
            // appended without escaping.
            String url = System.getProperty("cp365.weixin.api.url", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
            String result;
            HttpURLConnection connection = null;
            BufferedReader bufferedReader = null;

            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setDoInput(true);
                InputStreamReader inputStreamReader = new InputStreamReader(
                        connection.getInputStream());
                bufferedReader = new BufferedReader(inputStreamReader);
                result = "";
                // Lines are joined without line breaks, and onPostExecute parses the result as one
                // JSON object.
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    result += line;
                }
                inputStreamReader.close();
                bufferedReader.close();
                return result;
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O failure becomes the sentinel "exception", which onPostExecute reports as
                // a failed WeChat login. The finally block closes the reader and disconnects on
                // both paths.
                result = "exception";
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The varargs array is cast to String[], and only element 0, the WeChat code, is used.
            return requestAccessToken((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((String) o);
            String result = (String) o;
            // Three outcomes show the same failure toast: the "error" or "exception" sentinel, a
            // body without openid, and a body that is not JSON. Otherwise the openid goes to
            // loginThirdParty with type "0004".
            if (result.equals("error") || result.equals("exception")) {
                Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String token = json.optString("access_token");
                    //发送openid
                    String openId = json.optString("openid");
                    if (TextUtils.isEmpty(openId)) {
                        Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
                    } else {
                        loginThirdParty(openId, "0004");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    @OnClick(R.id.register_tv_yuyincode)
    public void onYuYinCode(View view) {

        // Voice codes exist only in code-login mode, so in password mode the click does nothing.
        if (!fastLogin) {
            return;
        }

        // The request is sent only while codeTv shows the yuyin_yanzheng_code_text string; with
        // any other text on the label, the click does nothing.
        if (codeTv.getText().equals(getResources().getString(R.string.yuyin_yanzheng_code_text))) {
            fastLoginFragment.requestVoiceCode();
        }


    }

}
