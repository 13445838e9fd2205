/*
 * Collects an appointment inquiry: a patient archive picked on a list screen, a text description
 * that is typed or dictated, and up to five pictures taken with the camera or picked from the
 * gallery. Picture state is kept in parallel lists: local paths, original and thumbnail URIs, and
 * thumbnail bitmaps. onActivityResult fills these lists, and refreshImageViews draws them into
 * five image slots. On submit the text is checked and each local picture is uploaded; when every
 * upload has succeeded, the returned URLs go with the intent extras to the inquiry submission
 * call, which opens a success screen. Request codes 6, 100, 101 and 5 tie each started screen to
 * its branch in onActivityResult.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.iflytek.cloud.SpeechUtility;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.customview.CCRatioImageView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CommonContract;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.recognizer.RecognizerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Implements the layout-change listener so the root view can be watched for the soft keyboard, and
 * the touch listener so the text box can scroll inside a scrolling parent.
 */
public class IHAppointmentInquiryActivity extends BaseActivity implements  View.OnLayoutChangeListener,View.OnTouchListener{

    //添加图片图标的宽高
    float bitmapWidth , bitmapHeight;

    /**
     * A new dialog is built on every call to showChoosePicDialog, and its button listeners dismiss
     * whichever instance is current.
     */
    AlertDialog choosePicDialog;
    public static final String logTag = LogUtils.makeLogTag(IHAppointmentInquiryActivity.class);

    /**
     * Its hint is cleared once an archive comes back from the archive list screen.
     */
    @Bind(R.id.onlineinquiry_personinfo)
    TextView tv_personinfoTip; // 就诊人信息是否完善
    /**
     * Shown by the speech button and hidden again after a final recognition result.
     */
    @Bind(R.id.ih_appotinment_recognizerview)
    RecognizerView mRecognizerView; // 语音识别view

    /**
     * The inquiry description: commitInquiry accepts 10 to 500 characters, and dictated text is
     * appended to whatever is already here.
     */
    @Bind(R.id.text_et)
    EditText et_info;
    //就诊人信息+档案id
    @Bind(R.id.patient_info_tv)
    TextView tvPatientInfo;
    //从就诊人列表过来的档案id
    String archivesId = "" , doctorUserId = "" , departmentName = "" , secondDepartmentName = "" ,firstDepartmentId = "" , inquiryText = "" ,
            price = "" , secondDepartmentId = "" , sourceType = "0";
    /**
     * Read from intent extras and passed straight to the submission call; an empty serviceLength
     * is sent as "".
     */
    private String serviceStartTime = "", serviceLength = "";

    //选择的图片的本地路径ArrayList
    ArrayList<String> localPicPaths = new ArrayList<>();
    //添加的缩略图小图bitmap列表
    ArrayList<Bitmap> thumbBitmaps = new ArrayList<>();
    //选择的图片的本地原图和缩略图uri
    ArrayList<Uri> originalUris = new ArrayList<>(),thumbUris = new ArrayList<>();
    //所有图片上传成功后的图片访问路径
    ArrayList<String> uploadedPicUrls = new ArrayList<>();
    String currentUploadUrl = "";
    String pendingText = "";

    /**
     * Kept in a field so its own click listener can dismiss it.
     */
    AlarmDialog alarmDialog;

    /**
     * Counts successful uploads in the current submission; reset to 0 on each commit tap.
     */
    int uploadedCount = 0 ;
    int picCount = 0;
    /**
     * Set when a submit starts with no pictures; upload callbacks record a URL only while it is
     * false.
     */
    boolean noPicsSelected = false;

    boolean submitFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each optional extra below overwrites its field only when present, so a missing extra
        // leaves the field at "".
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ih_appointment_inquiry);
        et_info.setOnTouchListener(this);
        Intent intent = getIntent();
        if (intent.hasExtra("doctorUserId")) {
            doctorUserId = intent.getStringExtra("doctorUserId");
        }
        if (intent.hasExtra("departmentName")) {
            departmentName = intent.getStringExtra("departmentName");
        }
        if (intent.hasExtra("firstDepartmentId")) {
            firstDepartmentId = intent.getStringExtra("firstDepartmentId");
        }
        if (intent.hasExtra("secondDepartmentId")) {
            secondDepartmentId = intent.getStringExtra("secondDepartmentId");
        }
        if (intent.hasExtra("secondDepartmentName")) {
            secondDepartmentName = intent.getStringExtra("secondDepartmentName");
            // When a second-level department name is passed, it also becomes the toolbar title.
            setActionBarTitleMethod(secondDepartmentName);
        }

        if (intent.hasExtra("price")) {
            price = intent.getStringExtra("price");
        }
        if (intent.hasExtra("serviceStartTime")) {
            serviceStartTime = intent.getStringExtra("serviceStartTime");
        }
        if (intent.hasExtra("serviceLength")) {
            serviceLength = intent.getStringExtra("serviceLength");
        }

        // The add-picture icon is decoded only to record its width and height in bitmapWidth and
        // bitmapHeight.
        addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_inquiry_add_pic);

        bitmapWidth = addPicBitmap.getWidth();
        bitmapHeight = addPicBitmap.getHeight();

        if (sourceType.equals("1") ) { //免费的详情页面请求过来的界面
            StringUtil.isEmpty(departmentName);
        }

        //返回
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHAppointmentInquiryActivity.this.finish();
            }
        });

        // keyboardThreshold is a third of the screen height, e.g. a 1920 px screen gives 640 px;
        // onLayoutChange treats a larger shrink of the root view as the keyboard opening.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight/3;


        /********************* 语音识别 Recognizer 初始化***************/
        if(PermissionCheckUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
            // The speech utility is created once per process; an existing instance is reused.
            if (SpeechUtility.getUtility() == null){
                SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");
            }
            mRecognizerView.setResultCallBack(new RecognizerView.ResultCallBack() {
                @Override
                public void resultCallBack(String text, boolean isLast) {
                    // Partial results are ignored; only the final one is appended, the cursor is
                    // moved to the end, and the recognizer view is hidden.
                    if(isLast){
                        text = et_info.getText().toString()+text;
                        et_info.setText(text);
                        et_info.setSelection(text.length());
                        mRecognizerView.setVisibility(View.GONE);
                    }
                }
            });
        }
        /****************************************************/
    }

    @OnClick(R.id.speech_iv)
    void ShowSpeechView() {
        // The keyboard is hidden first so it does not cover the recognizer; recording starts only
        // when the view was hidden, so repeated taps do not restart a session.
        hideKeyBoadr(et_info);
        if(mRecognizerView.getVisibility() == View.GONE){
            mRecognizerView.setVisibility(View.VISIBLE);
            mRecognizerView.startRecord();
        }
    }

    @OnClick(R.id.commit_btn)
    void commitInquiry() {

        // 档案是否完善
        if (StringUtil.isEmpty(archivesId)) {
            // Checks run in order (archive, then minimum length, then maximum length) and the
            // first failure stops the submit with a toast.
            showToast("请选择患者档案");
            return;
        }

        // 判断病例描述是否为空
        if (StringUtil.isEmpty(et_info.getText())
                || et_info.getText().length() < 10) {
            // Accepted lengths are 10 to 500 characters inclusive: 9 characters stop here, while
            // 500 passes the next check and 501 fails it.
            showToast("问题描述少于10个字，请详细描述后提交");
            return;
        }
        if (!StringUtil.isEmpty(et_info.getText()) && et_info.getText().length() > 500) {
            showToast("问题描述多于500个字，请删减一些后提交");
            return;
        }


        // The progress dialog stays up during uploads and submission; the upload error path closes
        // it.
        showDialog("提交中...");

        //进行上传图片
        uploadedCount = 0;
        // Upload state is reset so that a second tap after a failed attempt counts from zero.
        uploadedPicUrls.clear();
        noPicsSelected = false;

        if (localPicPaths.size() == 0) {
            noPicsSelected = true;
        }

        //没选择图片情况下不用上传图片，直接进行提交操作
        if(localPicPaths.size() == 0){
            // With no pictures the request is sent at once, and the upload loop below runs zero
            // times.
            submitInquiryRequest();
        }

        // One upload is started per local path. The counter rises as each upload answers, and the
        // answer that brings it to the number of paths submits, once.
        for(int i = 0; i < localPicPaths.size() ; i++){
            currentUploadUrl = "";

            // Every picture uses the UPLOADJIANCHAZILIAO service name and type.
            bindObservable(mAppClient.uploadPicture(localPicPaths.get(i), UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getServiceName(), UpLoadServiceEnmu.UPLOADJIANCHAZILIAO.getServiceType()),
                    new Action1<UploadPicData>() {
                        @Override
                        public void call(UploadPicData s) {
                            if (!noPicsSelected) {
                                // URLs are appended in the order the answers arrive, so the slot
                                // order in submitInquiryRequest follows completion order rather
                                // than selection order.
                                uploadedPicUrls.add(s.getUrl());
                                uploadedCount++;
                                // Example: with three paths, the third success raises the count to
                                // 3, which equals the list size, so the request is submitted.
                                if (uploadedCount == localPicPaths.size()) {
                                    submitInquiryRequest();
                                }
                            }
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed upload closes the dialog and shows the server message if
                            // there is one; the counter is not advanced, so this attempt does not
                            // reach the submit.
                            closeDialog();
                            String message = throwable.getMessage();
                            if(!TextUtils.isEmpty(message))
                                showToast(message);
                        }
                    }
            );
        }
    }

    @OnClick(R.id.patient_info_rl)
    void jumpToPersonInfo (){
        // The current archive id is passed to the list screen, and the chosen archive comes back
        // under request code 6.
        Intent intentTotest = new Intent(this,DossiersListActviity.class);
        intentTotest.putExtra("archivesId",archivesId);
        startActivityForResult(intentTotest, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results are dispatched by request code, and each branch acts only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // 选择档案的档案信息返回码
        if (requestCode == 6 && resultCode == RESULT_OK) {

            // 接收 患者档案
            String patientInfo = data.getStringExtra("patientInfo") == null ? ""
                    : data.getStringExtra("patientInfo");

            // Clearing the hint and darkening the text marks the archive as chosen.
            tv_personinfoTip.setHint("");
            tvPatientInfo.setText(patientInfo);
            tvPatientInfo.setTextColor(getResources().getColor(R.color.text_34));

            // 接收档案ID
            archivesId = data.getStringExtra("archivesId");
        }

        //拍照
        else if (requestCode == 100 && resultCode == RESULT_OK) {
            //图片的uri对象
            Uri originalUri;

            // The camera writes its photo to appDirectory/cameraImageName, the name set in the
            // take-photo listener; this branch runs only while external storage is mounted.
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // The path is added and the slots are refreshed before the copies are written, so
                // the slot appears even if copying later throws.
                localPicPaths.add(CommonContract.appDirectory + "/" + cameraImageName);
                refreshImageViews();

                try {
                    Bitmap headBitmap = BitmapFactory.decodeFile(CommonContract.appDirectory + "/" + cameraImageName);
                    // A full-quality JPEG copy, named with the current milliseconds plus "local",
                    // is kept as the original.
                    File headFile = new File(CommonContract.appDirectory, System.currentTimeMillis() + "local" + ".jpg");
                    headFile.createNewFile();
                    FileOutputStream fOut = new FileOutputStream(headFile);
                    headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.close();
                    //保留原图uri
                    originalUri = Uri.fromFile(headFile);

                    //按比例缩放生成缩略图
                    //rect1为原图片的大小，rect2为缩略图的大小
                    Matrix m = new Matrix();
                    // ScaleToFit.CENTER fits the photo into 160 by 160 while keeping its aspect
                    // ratio, e.g. 4000 by 3000 scales by 0.04 to 160 by 120.
                    RectF rect1 = new RectF(0, 0, headBitmap.getWidth(),
                            headBitmap.getHeight());
                    RectF rect2 = new RectF(0, 0, 160,
                            160);
                    m.setRectToRect(rect1, rect2, Matrix.ScaleToFit.CENTER);
                    Bitmap bitmap2 = Bitmap.createBitmap(headBitmap, 0, 0, headBitmap.getWidth(),
                            headBitmap.getHeight(), m, true);
                    File headThumbFile = new File(CommonContract.appDirectory, System.currentTimeMillis() +"thumb"+".jpg");
                    // The original URI is added only after its copy has been written, and the
                    // thumbnail URI only after the thumbnail file has been closed.
                    originalUris.add(originalUri);
                    // 然后保存裁剪后的图片
                    headThumbFile.createNewFile();
                    fOut = new FileOutputStream(headThumbFile);
                    // The thumbnail is stored at JPEG quality 60.
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                    fOut.close();
                    thumbUris.add(Uri.fromFile(headThumbFile));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //从相册中获取图片
        else if (requestCode == 101 && resultCode == RESULT_OK) {
            //图片的uri对象
            Uri originalUri;

            // Gallery branch: the picker returns a content URI, and the file path is read from the
            // MediaStore DATA column; path stays "" when that column is absent.
            originalUri = data.getData();

            String path = "";

            Cursor cursor;

            cursor = getContentResolver().query(originalUri, null, null, null, null);
            // 获得用户选择的图片的路径
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    path = cursor.getString(column_index);
                }
            }
            cursor.close();
            // The path is shown at once and then checked by decoding it.
            localPicPaths.add(path);
            refreshImageViews();

            try {
                Bitmap headBitmap = BitmapFactory.decodeFile(path);
                // If the file cannot be decoded (for example an empty path), the path just added
                // is removed and the slots are redrawn, so no slot stays on an unreadable picture.
                if (headBitmap == null) {
                    localPicPaths.remove(localPicPaths.size() - 1);
                    refreshImageViews();
                    return;
                }

                // From here on the copy and thumbnail steps match the camera branch: a
                // full-quality original plus a 160 px, quality-60 thumbnail.
                File headFile = new File(CommonContract.appDirectory, System.currentTimeMillis() + "local" + ".jpg");
                headFile.createNewFile();
                FileOutputStream fOut = new FileOutputStream(headFile);
                headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                //保留原图uri
                originalUri = Uri.fromFile(headFile);


                //按比例缩放生成缩略图
                //rect1为原图片的大小，rect2为缩略图的大小
                Matrix m = new Matrix();
                RectF rect1 = new RectF(0, 0, headBitmap.getWidth(), headBitmap.getHeight());
                RectF rect2 = new RectF(0, 0, 160, 160);
                m.setRectToRect(rect1, rect2, Matrix.ScaleToFit.CENTER);
                Bitmap bitmap2 = Bitmap.createBitmap(headBitmap, 0, 0, headBitmap.getWidth(),
                        headBitmap.getHeight(), m, true);
                File headThumbFile = new File(CommonContract.appDirectory, System.currentTimeMillis() + "thumb" + ".jpg");
                originalUris.add(originalUri);
                // 然后保存裁剪后的图片
                headThumbFile.createNewFile();
                fOut = new FileOutputStream(headThumbFile);
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.close();
                thumbUris.add(Uri.fromFile(headThumbFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //点击大图进行了图片删除操作或无操作，进行统一刷新
        else if (requestCode == 5 && resultCode == RESULT_OK) {
            // The big-picture screen returns the paths it still holds and the indices the user
            // deleted.
            ArrayList<String> localPicList = data.getStringArrayListExtra("picLocalList");
            ArrayList<Integer> deletePicList = data.getIntegerArrayListExtra("deletePicList");

            //进行图片删除重新加载操作
            if (localPicList.size() != localPicPaths.size()) {
                if (deletePicList.size() > 0) {
                    for (int i = 0; i < deletePicList.size(); i++) {
                        // Each deleted index is removed from all four lists, and each removal
                        // checks that list's bounds, so an index past the end of a list is skipped
                        // for that list.
                        int index = deletePicList.get(i);
                        //分别删除缩略图列表，原图路径列表和缩略图和原图的uri列表
                        if (thumbBitmaps.size() > index) {
                            thumbBitmaps.remove(index);
                        }

                        if (localPicPaths.size() > index) {
                            localPicPaths.remove(index);
                        }

                        if (originalUris.size() > index) {
                            originalUris.remove(index);
                        }

                        if (thumbUris.size() > index) {
                            thumbUris.remove(index);
                        }
                        //刷新浏览图片空间
                        refreshImageViews();
                    }
                }
                //进行图片加载刷新内容
                refreshImageViews();
            }
        }

    }

    //提交问诊数据
    final void submitInquiryRequest() {
        // The text is read again when the request is sent, so edits made during the uploads are
        // included.
        inquiryText = et_info.getText() == null ? "" : et_info.getText().toString();

        // Five fixed picture slots; unused slots are sent as empty strings.
        String supplementPic1 = "";
        String supplementPic2 = "";
        String supplementPic3 = "";
        String supplementPic4 = "";
        String supplementPic5 = "";

        //图片路径对应到具体位置
        for (int m = 0; m < uploadedPicUrls.size(); m++) {
            // Index 0 to 4 maps to slots 1 to 5, and any index from 5 on matches no case; with two
            // URLs, slots 3 to 5 stay "".
            switch (m) {
                case 0 : supplementPic1 =  uploadedPicUrls.get(m);break;
                case 1 : supplementPic2 =  uploadedPicUrls.get(m);break;
                case 2 : supplementPic3 =  uploadedPicUrls.get(m);break;
                case 3 : supplementPic4 =  uploadedPicUrls.get(m);break;
                case 4 : supplementPic5 =  uploadedPicUrls.get(m);break;
            }
        }

        // price and serviceLength are sent as "" when null or empty; serviceStartTime and the
        // department ids are sent as received.
        bindObservable(mAppClient.submitAppointmentInquiry(doctorUserId,
                        inquiryText,
                        archivesId, TextUtils.isEmpty(price) ? "" : price,
                        TextUtils.isEmpty(serviceLength) ? "" : serviceLength, serviceStartTime, firstDepartmentId, secondDepartmentId, supplementPic1, supplementPic2, supplementPic3, supplementPic4, supplementPic5),
                new Action1<BaseRespone>() {
                    @Override
                    public void call(BaseRespone baseRespone) {
                        // On success the success screen opens and this form finishes, so Back does
                        // not return to the filled form.
                        Intent intent = new Intent(IHAppointmentInquiryActivity.this, IHInquirySuccessActivity.class);
                        startActivity(intent);
                        IHAppointmentInquiryActivity.this.finish();
                    }
                },
                new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to ErrorAction's default handling.
                        super.call(throwable);
                    }
                });
    }

    //点击图片进入大图界面
    private void showBigPic(int index) {
        // Passes the local paths and the tapped index; edits come back under request code 5.
        Intent intent = new Intent(IHAppointmentInquiryActivity.this,IHAppointmentInquiryShowBigPicActivity.class);
        intent.putStringArrayListExtra("picLocalList",localPicPaths);
        intent.putExtra("nowIndex",index);
        startActivityForResult(intent,5);
    }

    //预约时间已被占用时的提示框
    private void showTimeTakenDialog(String message) {
        // Type-2 alarm dialog; confirming dismisses it and finishes the activity so another time
        // can be chosen.
        alarmDialog = new AlarmDialog(this, 2, new AlarmDialog.DialogClickListener() {
            @Override
            public void onClick() {
                alarmDialog.dismiss();
                finish();
            }
        }, "抱歉，手速慢了", message);
        alarmDialog.setOkButtonText("重新选择时间");
        alarmDialog.show();
    }

    private TextView takePhotoView;
    private TextView galleryView;
    private TextView cancelView;

    //显示选择图片窗口
    private void showChoosePicDialog(){
        // show() is called first so the dialog's window exists before its content is replaced with
        // the custom layout.
        choosePicDialog = new AlertDialog.Builder(this).show();

        choosePicDialog.getWindow().setContentView(R.layout.include_choosepic_layout);

        WindowManager.LayoutParams params = choosePicDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        choosePicDialog.getWindow().setAttributes(params);

        // Outside taps do not close it; the three buttons dismiss it.
        choosePicDialog.setCanceledOnTouchOutside(false);

        takePhotoView = (TextView) choosePicDialog.findViewById(R.id.takephoto);
        galleryView = (TextView) choosePicDialog.findViewById(R.id.gallery);
        cancelView = (TextView) choosePicDialog.findViewById(R.id.photodialog_cancle_btn);

        //调用系统图库
        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 19 the gallery is opened with ACTION_GET_CONTENT in a chooser, and
                // from 19 on with ACTION_OPEN_DOCUMENT; both return under code 101.
                if (Build.VERSION.SDK_INT < 19) {
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setType("image/*");
                    /* 使用Intent.ACTION_GET_CONTENT这个Action */
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    /* 取得相片后返回本画面 */
                    Intent wrapperIntent = Intent.createChooser(intent, null);
                    startActivityForResult(wrapperIntent, 101);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, 101);
                }
                choosePicDialog.dismiss();
            }
        });
        //进行拍照返回处理
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //设置保存路径和进行保存文件名称
                File file = new File(CommonContract.appDirectory);
                file.mkdirs();	// 创建照片的存储目录
                // The name is kept in a field because the camera branch of onActivityResult
                // rebuilds the same path from it.
                cameraImageName = System.currentTimeMillis() + ".png";
                File file2 = new File(file, cameraImageName);

                Uri uri;
                // 判断Android版本是否是7.0及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(IHAppointmentInquiryActivity.this, getPackageName() + ".fileProvider", file2);
                } else {
                    uri = Uri.fromFile(file2);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //启动相机程序
                startActivityForResult(intent, 100);
                choosePicDialog.dismiss();
            }
        });
        //点击消失
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicDialog.dismiss();
            }
        });
    }

    //图片加载逻辑方法，显示view中逻辑都在这里
    //未添加满时在已选图片后显示+号，其余图片框隐藏
    private void refreshImageViews() {
        // Example: with 2 paths, slots 0 and 1 show pictures, slot 2 shows the add icon, and slots
        // 3 and 4 are hidden; with 5 paths every slot shows a picture and there is no add icon.
        int localSize = localPicPaths.size();

        for (int i = 0; i < imageViews.length; i++) {
            if(i < localSize){
                Glide.with(this).load("file://"+localPicPaths.get(i)).priority(Priority.HIGH).centerCrop().crossFade().into(imageViews[i]);
                imageViews[i].setVisibility(View.VISIBLE);
            }else if(i == localSize){
                imageViews[i].setImageResource(R.drawable.icon_inquiry_add_pic);
                imageViews[i].setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the layout space, and showPic relies on the
                // INVISIBLE state to find the add slot.
                imageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    Bitmap addPicBitmap;
    //点击所有的图片进行处理操作
    @OnClick({R.id.insert_pic_one, R.id.insert_pic_two, R.id.insert_pic_three, R.id.insert_pic_four, R.id.insert_pic_five})
    public void showPic(View view){
        //id对应的图片位置
        for(int i = 0; i < imageViews.length; i++){
            // A slot acts as the add button when it is visible and the next slot is invisible, or,
            // for the last slot, when fewer than five pictures exist; any other tap opens the
            // big-picture view at that index. Example: with 2 pictures, tapping slot 2 opens the
            // chooser and tapping slot 1 opens the viewer.
            if(view.equals(imageViews[i])){
                //进行viewid判断
                if(i < imageViews.length-1){
                    if(imageViews[i].getVisibility() == View.VISIBLE && imageViews[i+1].getVisibility() == View.INVISIBLE){
                        showChoosePicDialog();
                    }else {
                        showBigPic(i);
                    }
                }else {
                    if(imageViews[i].getVisibility() == View.VISIBLE && localPicPaths.size() != imageViews.length){
                        showChoosePicDialog();
                    }else {
                        showBigPic(i);
                    }
                }
                // Only one slot can match the clicked view, so the search stops there.
                break;
            }
        }
    }

    //图片选择框
    @Bind({R.id.insert_pic_one, R.id.insert_pic_two, R.id.insert_pic_three, R.id.insert_pic_four, R.id.insert_pic_five})
    CCRatioImageView[] imageViews;

    //相机保存图片的名字
    String lastImageName = "" ,cameraImageName = "";

    /**
     * Screen height in pixels, read once in onCreate.
     */
    private int screenHeight = 0; //屏幕高度
    private int keyboardThreshold = 0; //键盘高度阈值

    //监听键盘弹起
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyboardThreshold)){
            // Reached only when both bottoms are non-zero, which skips the first layout pass, and
            // the root shrank by more than keyboardThreshold; e.g. with a 640 px threshold, a
            // bottom moving from 1800 to 1000 qualifies.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The root view is watched for layout changes from each resume onward.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Bind(R.id.inquiry_ll_top)
    View activityRootView;

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the default Back handling finishes the activity, so a caller
        // that started it for a result sees OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) { // 输入框内容可滚动时阻止父布局拦截触摸事件
        // scrollRange is the height of the laid-out text, and scrollExtent is the visible inner
        // height; e.g. 600 px of text in a 400 px box with 20 px padding top and bottom gives an
        // extent of 360 and a difference of 240.
        if(v.getId() == R.id.text_et){
            int scrollY = et_info.getScrollY();
            int scrollRange = et_info.getLayout().getHeight();
            int scrollExtent = et_info.getHeight()-et_info.getCompoundPaddingTop()-et_info.getCompoundPaddingBottom();
            int scrollDifference = scrollRange - scrollExtent;

            if(scrollDifference != 0) {
                // While the text can scroll, the parent is asked not to intercept touches, and on
                // ACTION_UP it may intercept again.
                if((scrollY > 0) || (scrollY < (scrollDifference - 1))){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

        }
        // Returning false lets the EditText handle the touch itself as usual.
        return false;
    }
}
