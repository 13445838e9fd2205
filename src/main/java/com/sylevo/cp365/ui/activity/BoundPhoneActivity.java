package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

public class BoundPhoneActivity extends BaseActivity {
    CountDownTimer countDownTimer;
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
    String resultCode;
    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;
    RegisterYuyinDialog yuyinDialog;
    String thirdForm = "";
    String loginSource = "";
    String thirdLoginId = "";
    String reference = "";
    String password = "";
    String phone = "";
    String authCode = "";
    String codeId = "";
    String codeType = "2";
    String codeMode = "0";
    String sourceType = "2";
    private String protocolUrl = "http://m.app.example/yhb/project-yhxy.shtml";
    boolean completeInfoFlow = false;

    Handler handler = new BoundPhoneActivity$8(this);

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
        activity.countDownTimer = new BoundPhoneActivity$11(activity);
        activity.countDownTimer.start();
    }

    // Called once login and the IM connection attempt are done.
    static void onLoginFinished(BoundPhoneActivity activity) {
        if (activity.completeInfoFlow) {
            if (activity.isLogin()) {
                activity.startActivityForResult(new Intent(activity, CompleteUserInfoActivity.class), 1);
            }
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            activity.showToast(activity.loginMessage);
        }
    }

    @OnClick({2131755460})
    public void callPhone(View v) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4000-000-000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({2131755457})
    public void doBoundPhone(View view) {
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
        } else if (Util.checkPassword(this.password) == 0) {
            canRegister = true;
        } else {
            showToast("密码不符合规则");
        }
        if (!canRegister) {
            return;
        }
        if (TextUtils.isEmpty(this.et_Inputconfirmcode.getText().toString())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(this.codeId)) {
            showToast("验证码验证失败，请重新请求验证码");
        } else if (!this.cbProtocal.isChecked()) {
            showToast("请同意使用协议");
        } else {
            showDialog("正在注册，请稍后...");
            bindObservable(this.mAppClient.register(this.phone, this.password, this.et_Inputconfirmcode.getText().toString() == null ? "" : this.et_Inputconfirmcode.getText().toString(), this.codeId == null ? "" : this.codeId, this.reference == null ? "" : this.reference, this.sourceType, this.loginSource, this.thirdLoginId), new BoundPhoneActivity$6(this), new BoundPhoneActivity$7(this, this));
        }
    }

    @OnClick({2131755455})
    public void getProtocal(View view) {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.app.example/hzb/project-yhxy1.shtml");
        startActivity(intent);
    }

    @OnClick({2131755448})
    public void getVetifycode() {
        this.phone = this.et_phone.getText().toString();
        this.codeMode = "0";
        showDialog("正在发送验证码，请稍后...");
        if (StringUtil.isEmpty(this.phone) || !StringUtil.isMobileNumber(this.phone)) {
            closeDialog();
            showToast("请输入正确的手机号");
            this.registerGetconfirmcode.setEnabled(true);
            return;
        }
        bindObservable(this.mAppClient.getAuthCode(this.phone, this.codeType, this.codeMode), new BoundPhoneActivity$2(this), new BoundPhoneActivity$3(this, this));
    }

    @OnClick({2131755456})
    public void getYuyinCode(View view) {
        this.phone = this.et_phone.getText().toString();
        this.codeMode = "1";
        if (!StringUtil.isEmpty(this.phone) && StringUtil.isMobileNumber(this.phone)) {
            bindObservable(this.mAppClient.getAuthCode(this.phone, this.codeType, this.codeMode), new BoundPhoneActivity$4(this), new BoundPhoneActivity$5(this, this));
        } else {
            showToast("请输入正确的手机号");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        if (!StringUtil.isEmpty(this.thirdForm) && this.thirdForm.equals("0")) {
            this.register_btn.setText("绑定手机号");
            this.register_reference_rl.setVisibility(View.GONE);
            this.register_callphone_ll.setVisibility(View.GONE);
            this.register_lockmobile_ll.setVisibility(View.VISIBLE);
        }
        this.et_phone.addTextChangedListener(new BoundPhoneActivity$1(this));
    }
}
