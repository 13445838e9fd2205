/*
 * Shows and edits the signed-in user's profile. On creation it loads the user's data, fills the
 * avatar, name and ID-card fields, and locks the name and ID fields once the server already holds
 * them. Picking a new avatar by camera or gallery decodes a downsampled preview, stores the file
 * path in headPicPath and starts an upload whose callback fills uploadedPicUrl. saveInfo checks
 * the name and ID card, refuses to save while an upload is pending, sends the update and writes
 * the returned values into the stored account. It then either offers a dialog leading to the
 * dossier screen or closes, and the click handlers are reached through the generated view binder.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.IHUserData;
import com.sylevo.cp365.caibodata.UpdateUcUserData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.BottomTwoSelectionDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;

import rx.functions.Action1;

public class PersonalInfoActivity extends BaseActivity {

    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.username_et)
    EditText et_username;
    @Bind(R.id.useridcard_et)
    EditText et_useridcard;
    @Bind(R.id.head_img)
    CiciCircleImageView img_head;
    @Bind(R.id.user_records_tv)
    TextView tvUserRecords;
    @Bind(R.id.user_records_ll)
    LinearLayout llUserRecords;
    @Bind(R.id.user_address_tv)
    TextView tvUserAddress;
    @Bind(R.id.right_tv)
    TextView right_tv;
    /**
     * Stays "" until loadUserInfo finds a health id, so the dossier screen never receives a null
     * extra.
     */
    String healthInfoId = "";
    /**
     * Read from the account in onCreate; it is empty when there is no account, and saveInfo
     * refuses to save in that case.
     */
    private String userId;
    String flowRateUrl = "http://app.example/flowRateActivity.action?userId=";
    /**
     * realName and idCardNo hold the server's values; once non-empty, the matching field is
     * disabled and saveInfo sends these values instead of the field text.
     */
    String realName = "";
    String idCardNo = "";
    String username = "";
    private String idCard = "";
    /**
     * Local path of the chosen picture; a non-empty value means an upload was started, and it is
     * cleared when that upload fails so a later save is not blocked.
     */
    String headPicPath = "";
    /**
     * Set only by the upload callback; a save made before the upload returns is held back.
     */
    String uploadedPicUrl = "";
    String headPicUrl = "";
    /**
     * Starts as "", so until loadUserInfo succeeds the records row shows the not-filled text and
     * saveInfo never opens the follow-up dialog.
     */
    String healthInfoFlag = "";
    String addressFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 定义xml解析。转义为view
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {

            @Override
            public View onCreateView(String name, Context context,
                                     AttributeSet attrs) {
                // 为菜单项设置文字颜色
                if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")
                        || name.equalsIgnoreCase("com.android.internal.view.menu.ActionMenuItemView")) {
                    try {
                        LayoutInflater f = getLayoutInflater();
                        // The prefix is null because the intercepted names are already fully
                        // qualified.
                        final View view = f.createView(name, null, attrs);
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(getResources().getColor(R.color.allcolor));
                        }
                        return view;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);

        // Binding has to follow setContentView, since each required view must already exist or the
        // lookup throws.
        ButterKnife.bind(this);
        if (CaiboApp.getInstance().getAccount() != null) {
            userId = CaiboApp.getInstance().getAccount().userId;
        } else {
            userId = "";
        }
        // Called after binding because its result callback writes into the bound views.
        loadUserInfo();
    }

    /**
     * Also called again when the save dialog is cancelled, to refresh the screen with the saved
     * values.
     */
    final void loadUserInfo() {
        bindObservable(mAppClient.getUserInfo(), new Action1() {
            @Override
            public void call(Object result) {
                IHUserData res = (IHUserData) result;
                // The screen is updated only when the code is "0000"; any other code leaves it
                // unchanged and shows nothing.
                if (res.getCode().equals("0000")) {
                    healthInfoFlag = res.getData().getHealthInfoFlag();
                    addressFlag = res.getData().getAddressFlag();
                    healthInfoId = StringUtil.isEmpty(res.getData().getHealthId()) ? "" :
                            res.getData().getHealthId();
                    if (!StringUtil.isEmpty(res.getData().getHeadPicUrl())) {
                        headPicUrl = res.getData().getHeadPicUrl();
                        GlideUtil.loadImageWithError(PersonalInfoActivity.this, headPicUrl, img_head, R.drawable.icon_default_man, R.drawable.icon_default_man);
                    } else {
                        // With no avatar URL, a sex value of "2" picks the female default; any
                        // other value, empty included, picks the male default.
                        if (!StringUtil.isEmpty(res.getData().getUserSex()) && res.getData().getUserSex().equals("2")) {
                            img_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_woman));
                        } else {
                            img_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_man));
                        }
                    }
                    realName = res.getData().getRealName();
                    idCardNo = res.getData().getIdcardNo();
                    if (!StringUtil.isEmpty(realName)) {
                        et_username.setText(realName);
                        et_username.setEnabled(false);
                        et_username.setTextColor(getResources().getColor(R.color.black_54));
                    } else {
                        et_username.setFocusable(true);
                    }
                    if (!StringUtil.isEmpty(idCardNo)) {
                        // The number shown comes from the locally stored account, not from the
                        // response; the response only decides whether one exists.
                        idCardNo = CaiboApp.getInstance().getAccount().userIdCardNo;
                        // For an 18-character number the mask arguments are 9 and 4; numbers of 14
                        // characters or fewer are not written to the field at all, though it is
                        // still locked.
                        if (idCardNo.length() > 14) {
                            et_useridcard.setText(StringUtil.maskMiddle(idCardNo, 9, idCardNo.length() - 14));
                        }
                        et_useridcard.setEnabled(false);
                        et_useridcard.setTextColor(getResources().getColor(R.color.black_54));
                        // The records row is shown only when an ID number is on file.
                        llUserRecords.setVisibility(View.VISIBLE);
                    } else {
                        llUserRecords.setVisibility(View.GONE);
                    }
                    // "1" shows the completed text in the darker colour; any other value shows the
                    // not-filled text in the hint colour.
                    if (healthInfoFlag.equals("1")) {
                        tvUserRecords.setText("已完善");
                        tvUserRecords.setTextColor(getResources().getColor(R.color.black_54));
                    } else {
                        tvUserRecords.setText("暂未填写");
                        tvUserRecords.setTextColor(getResources().getColor(R.color.text_hint_color));
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    @OnClick(R.id.user_records_ll)
    void goSettingRecords() {
        // Only checks that the ID field has text, so a masked number counts.
        if (!StringUtil.isEmpty(et_useridcard.getText())) {
            goDossierInfo();
        } else {
            showToast("请先填写个人资料");
        }
    }
    @OnClick(R.id.user_address_ll)
    void goSettingAddress(){
        startActivity(MyAddressListActivity.createIntent(this, 99));
    }


    /**
     * Passes idCardNo, which after a successful load holds the account's full number rather than
     * the masked text.
     */
    final void goDossierInfo() {
        Intent intent=new Intent(this,DossierUserInfoActivity.class);
        intent.putExtra("healthInfoId",healthInfoId);
        intent.putExtra("isFrom","personalInfo");
        intent.putExtra("realName", realName);
        intent.putExtra("idCardNo", idCardNo);
        startActivity(intent);
    }

    private void uploadHeadPic() {
        // Clearing the old URL first puts saveInfo into its waiting state until this upload's
        // result arrives.
        uploadedPicUrl = "";
        bindObservable(mAppClient.uploadPic(headPicPath, UpLoadServiceEnmu.UPLOADPIC.getServiceName(), UpLoadServiceEnmu.UPLOADPIC.getServiceType()), new Action1() {
            @Override
            public void call(Object result) {
                UploadPicData res = (UploadPicData) result;
                // From here on, saveInfo sends this URL as the new avatar.
                uploadedPicUrl = res.getUrl();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // Clearing the path on failure lets saveInfo stop waiting and save without a new
                // picture.
                headPicPath = "";
            }
        });
    }

    @OnClick(R.id.right_tv)
    void saveInfo() {
        // An enabled field means no ID is on file, so the typed text is used; a locked field means
        // the stored idCardNo is sent.
        if (et_useridcard.isEnabled()) {
            idCard = et_useridcard.getText().toString();
            for (int i = 0; i < et_useridcard.getText().toString().length(); i++) {
                // If any character's code equals 120, the whole text is upper-cased; otherwise
                // idCard keeps the text as typed.
                if (et_useridcard.getText().toString().charAt(i) + 0 == 120) {
                    idCard = et_useridcard.getText().toString().toUpperCase();
                }
            }
        } else {
            idCard = idCardNo;
        }

        if (et_username.isEnabled()) {
            username = et_username.getText().toString();
        } else {
            username = realName;
        }
        // The checks run only when a name or an ID is present: both empty skips them, and either
        // one alone fails. For example, a name with an empty ID fails the ID check.
        if (!TextUtils.isEmpty(username) || !StringUtil.isEmpty(idCard)) {
            //username or idcardno is not empty
            if (TextUtils.isEmpty(username)) {
                showToast("请输入真实姓名");
                return;
            }
            if (!StringUtil.isIdCard(idCard) || StringUtil.isEmpty(idCard)) {
                showToast("请输入正确身份证号");
                return;
            }
        }

        if (TextUtils.isEmpty(userId)) {
            showToast("请重新登录");
            return;
        }

        // A picked picture whose upload has not returned blocks the save; once uploadedPicUrl is
        // set, or headPicPath is cleared by a failure, the save goes ahead.
        if (!StringUtil.isEmpty(headPicPath) && StringUtil.isEmpty(uploadedPicUrl)) {
            showToast("图片上传中，请稍候");
            return;
        }
        String headpicurl = uploadedPicUrl;


        // With nothing to send, the screen closes without a request.
        if (StringUtil.isEmpty(username) && StringUtil.isEmpty(idCard) && StringUtil.isEmpty(headpicurl)) {
            finish();
            return;
        }
        bindObservable(mAppClient.updateUcUserInfo(username, idCard, headpicurl), new Action1() {
            @Override
            public void call(Object result) {
                UpdateUcUserData res = (UpdateUcUserData) result;
                if (res.getCode().equals("0000")) {
                    ContentValues cv = new ContentValues();
                    // The stored account is updated from the values the server returns, not from
                    // what was typed.
                    cv.put("userHeadPicUrl", res.getData().getHeadPicUrl());
                    cv.put("true_name", res.getData().getRealName());
                    cv.put("userIdCardNo", res.getData().getIdcardNo());
                    mAccountManager.updateAccount(CaiboApp.getInstance().getAccount().userId, cv);
                    // The dialog appears only when the health flag is "0", a name is known, and
                    // the "isdialogshow" setting is still true, which it is by default. Any other
                    // case shows a toast and closes.
                    if (healthInfoFlag.equals("0") && (!StringUtil.isEmpty(realName) ||
                            !StringUtil.isEmpty(username)) && CaiboSetting.getBoolean(BaseActivity.currActivity, "isdialogshow", true)) {
                        AlarmDialog todayDialog = new AlarmDialog(currActivity, 1, new IRespCallBack() {
                            @Override
                            public boolean onCallBack(int id, Object... params) {
                                if (id == AlarmDialog.CONFIRM) {
                                    // Confirm opens the dossier screen and cancel reloads the
                                    // profile; either way the activity stays open.
                                    goDossierInfo();
                                } else if (id == AlarmDialog.CANCEL) {
                                    loadUserInfo();
                                }
                                // Either button clears the setting, so the dialog stops appearing
                                // after its first use.
                                CaiboSetting.putBoolean(BaseActivity.currActivity, "isdialogshow", false);
                                return true;
                            }
                        }, "资料保存成功", "请填写一下本人档案吧");
                        todayDialog.setPositiveText("填写档案");
                        todayDialog.setNegativeText("暂不填写");
                        todayDialog.show();
                    } else {
                        showToast("修改成功");
                        finish();
                    }
                } else {
                    // A non-success code shows the server's message and keeps the screen open.
                    showToast(res.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    @OnClick(R.id.head_ll)
    public void selectHead() {
        BottomTwoSelectionDialog selectPhotoDialog = new BottomTwoSelectionDialog(this, new IRespCallBack() {
            @Override
            public boolean onCallBack(int code, Object... params) {
                if (code == BottomTwoSelectionDialog.FIRST) { // 拍照
                    if (!Util.hasCameraPermission(PersonalInfoActivity.this)) {
                        showToast("请在设置-应用权限管理中打开相机权限");
                    }
                    // The camera is requested with 256 and the gallery with 153; onActivityResult
                    // matches these same codes.
                    startActivityForResult(CameraUtil.getTakePhotoIntent(), 256);

                } else if (code == BottomTwoSelectionDialog.SECOND) { // 相册选择
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 153);
                }
                return true;
            }
        }, "拍照", "从相册选择");
        selectPhotoDialog.show();

        //手动设置dalog的大小
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // The width is changed after show(), making the dialog window as wide as the screen.
        WindowManager.LayoutParams p = selectPhotoDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕宽度

        selectPhotoDialog.getWindow().setAttributes(p);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 &&
                resultCode == Activity.RESULT_OK) {
            // The camera result's path comes from CameraUtil rather than from the returned Intent.
            String picPath = CameraUtil.getPhotoPath();
            File file = new File(picPath);
            //如果图片存在
            if (file.exists()) {
                //设置图片缩放的参数      可以防止大图出现OOM的异常
                BitmapFactory.Options op = new BitmapFactory.Options();
                // This first decode only fills outWidth and outHeight; the bitmap it returns is
                // not used.
                op.inJustDecodeBounds = true;
                //只读取图片尺寸
                Bitmap bitmap = BitmapFactory.decodeFile(picPath, op);
                // The sample size is the width divided by 300, truncated. A 4000 px wide photo
                // gives 13; anything under 300 px gives 0, which is raised to 1 for full size.
                int width = (int) (op.outWidth / 300f);
                if (width <= 0) {
                    width = 1;
                }
                op.inSampleSize = width;
                op.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(picPath, op);

                img_head.setImageBitmap(bitmap);
                // The path is set before the upload starts, so saveInfo sees a pending picture.
                headPicPath = picPath;
                uploadHeadPic();
            }
        } else if (requestCode == 153 && resultCode == Activity.RESULT_OK && data != null) {
            //根据返回的Uri读取图片文件
            Uri uri = data.getData();
            // Asks the content resolver for the file path column; if there are several rows, the
            // loop keeps the last one's value.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            String imagePath = null;

            if (cursor.moveToFirst()) {
                do {
                    imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                } while (cursor.moveToNext());
            }
            cursor.close();
            // With no path found, the avatar and headPicPath stay as they were.
            if (!StringUtil.isEmpty(imagePath)) {
                //设置图片缩放的参数      可以防止大图出现OOM的异常
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, op);
                int width = (int) (op.outWidth / 300f);
                if (width <= 0) {
                    width = 1;
                }
                op.inSampleSize = width;
                op.inJustDecodeBounds = false;
                //将图片读入Bitmap
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, op);

                img_head.setImageBitmap(bitmap);
                headPicPath = imagePath;
                uploadHeadPic();
            }

        }

    }

}
