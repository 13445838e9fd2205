/*
 * Runs one ECG measurement screen. A tap on the start image logs into the ECG SDK, and the login
 * callback starts either a 60-second recording or a manually stopped one, depending on the
 * measureType from the launching intent. Record callbacks hand their results to the shared handler
 * as Message codes, so the views, the progress dialog, pngPath and ecgFilePath are updated on the
 * main thread. When a record ends, auto mode saves an .ecg file and renders a PNG from it on a
 * worker thread. Manual mode instead saves the file and builds text reports on two threads,
 * storing both under keys built from the measure date text. Save uploads the PNG when one exists,
 * then the health record, and opens a follow-up screen chosen by the server's order state.
 */
package com.sylevo.cp365.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnenex.osdk.EcgOpenApiCallback;
import com.calnenex.osdk.EcgOpenApiHelper;
import com.calnenex.osdk.ecgbrowser.RealTimeEcgBrowser;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.file.EcgDataSource;
import com.sylevo.cp365.file.EcgFile;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.EcgRender;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 移动心电测量界面
 */
public class DossierHeartRateAutoMeasureActivity extends BaseActivity {

    /**
     * Filled by the generated view binder and set back to null by its unbind.
     */
    @Bind(R.id.ecg_browser)
    RealTimeEcgBrowser ecgBrowser;
    @Bind(R.id.tv_instant_heart_rate)
    TextView tvInstantHeartRate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.img_start_measure)
    ImageView imgStartMeasure;
    @Bind(R.id.fl_ecg_browser)
    FrameLayout flEcgBrowser;
    @Bind(R.id.tv_hert_rate)
    TextView tvHertRate;
    @Bind(R.id.tv_re_measure)
    TextView tvReMeasure;
    @Bind(R.id.tv_rate_unit)
    TextView tvRateUnit;
    @Bind(R.id.tv_view_ecg)
    TextView tvViewEcg;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.rl_after_testing)
    RelativeLayout rlAfterTesting;
    @Bind(R.id.tv_dossier_hert_rate_date)
    TextView tvDossierHertRateDate;
    @Bind(R.id.tv_dossier_hert_rate_not_indications)
    TextView tvDossierHertRateNotIndications;
    @Bind(R.id.tv_dossier_hert_rate_medicine)
    TextView tvDossierHertRateMedicine;
    @Bind(R.id.tv_dossier_hert_rate_type)
    TextView tvDossierHertRateType;
    @Bind(R.id.tv_dossier_hert_rate_save)
    TextView tvDossierHertRateSave;
    @Bind(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @Bind(R.id.tv_propmt)
    TextView tvPropmt;

    /**
     * Set to this in onCreate. It is used for intents and for CaiboSetting calls, including calls
     * made from handler cases and from posted runnables.
     */
    Context context;


    /**
     * SDK singleton fetched in onCreate. Its isRecording state gates back navigation, the manual
     * start/stop toggle and the release in onDestroy.
     */
    EcgOpenApiHelper ecgHelper;
    /**
     * The default of 200 is overwritten in onCreate by the ecgSample extra, which is 0 when
     * absent. The value is passed to EcgDataSource when a record starts.
     */
    int ecgSampleRate = 200;
    /**
     * Buffer for the current record. It is created in onRecordStart, appended to in onEcgPacket,
     * handed to the file and report writers in onRecordSaved, and then set to null.
     */
    EcgDataSource ecgDataSource;
    /**
     * Reset to zero in startRecord and incremented once per packet in onEcgPacket.
     */
    int ecgPacketCount;


    public final int measureTypeAuto = 1;// 60s自动测量
    public final int measureTypeManual = 2;// 手动点击停止测量
    /**
     * Comes from the measureType intent extra. A value other than 1 or 2, including 0 when the
     * extra is missing, matches neither start branch, so tapping start does nothing.
     */
    int measureType; //测量类型

    /**
     * Filled by the manual-mode report thread and drained by the msgReportSaved case, which stores
     * it as JSON and then clears it.
     */
    List<String> reportList = new ArrayList<>();

    //上传字段
    String userId = "";
    /**
     * Like userId and healthInfoId, this is replaced in onCreate by getStringExtra, which gives
     * null when the extra is missing, and it is sent unchanged with the upload.
     */
    String monitorId = "";
    String healthInfoId = "";
    /**
     * This field and the ones below it through result are read from the form views when save is
     * tapped and then passed into uploadHealthInfo.
     */
    String medicine;
    String measureDate;
    String heartRate;
    String noIndication;
    String diseaseType;
    String result;
    /**
     * Set by the msgEcgFileReady case. Manual mode passes it to the review screen, and a
     * successful upload passes it to the next screen.
     */
    String ecgFilePath; //可查看心电图的本地路径
    /**
     * The choices offered by the wheel picker for the disease-type field. initDiseaseList copies
     * them into mDiseaseList.
     */
    private String[] mDiseaseNames = {"无病史", "风湿性心脏病", "先天性心脏病", "冠心病", "高血压心脏病", "肺源性心脏病", "心肌病", "心脏肿瘤", "血管病变"};
    private ArrayList<String> mDiseaseList = new ArrayList<>();

    /**
     * Created once in onCreate. It is shown while the ECG or image is generated and dismissed by
     * the image, report and failure cases of the handler.
     */
    ProgressDialog progressDialog;


    //登录回调
    EcgOpenApiCallback.LoginCallback loginCallback = new EcgOpenApiCallback.LoginCallback() {
        // 登录成功
        @Override
        public void onLoginSuccess() {
            // Closes the preparing dialog shown by the start click before deciding whether to
            // record.
            closeDialog();
            // Recording starts only when ecgHelper.getDeviceId() is non-empty and ecgHelper.isRecording() is false.
            // Otherwise login succeeds silently and the start button stays hidden.
            if (!TextUtils.isEmpty(ecgHelper.getDeviceId()) && !ecgHelper.isRecording()) {
                // RECORD_MODE_60 matches the countdown from 60 in msgElapsed. Manual mode records
                // until the start image is tapped again and ecgHelper.release() is called.
                if (measureType == measureTypeAuto) {
                    startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_60);
                } else if (measureType == measureTypeManual) {
                    startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_MANUAL);
                }
            }
        }

        // 登录失败
        @Override
        public void onLoginFailure(EcgOpenApiCallback.LOGIN_FAIL_MSG loginFailMsg) {
            // The preparing dialog is closed on failure too, so the screen is left with the toast
            // and the re-shown start image.
            closeDialog();

            // A reason not listed in the switch leaves this empty, so the toast shows only its
            // prefix.
            String strError = "";
            if (loginFailMsg == null) {
                strError = "未知异常";
            } else {
                switch (loginFailMsg) {
                    case LOGIN_FAIL_OSDK_INIT_ERROR:
                        strError = "sdk初始化异常";
                        break;
                    case LOGIN_FAIL_PACKAGE_NAME_MISMATCH:
                        strError = "包名不匹配";
                        break;
                    case LOGIN_FAIL_ACCOUNT_FROZEN:
                        strError = "账户冻结";
                        break;
                    case LOGIN_FAIL_NO_NET:
                        strError = "无网络";
                        break;
                    case LOGIN_FAIL_NO_RESPOND:
                        strError = "服务器未响应";
                        break;
                    case LOGIN_FAIL_NO_USER:
                        strError = "无此用户";
                        break;
                    case LOGIN_FAIL_UNAUTHORIZED:
                        strError = "未授权";
                        break;
                    case LOGIN_FAIL_NO_OPENID:
                        strError = "OpenId为空值";
                        break;
                    case SYS_0:
                        strError = "系统错误";
                        break;
                    case SYS_USER_EXIST_E:
                        strError = "注册用户已回收";
                        break;
                    case SYS_THIRD_PARTY_ID_CHECKING:
                        strError = "公司id审核中";
                        break;
                    case SYS_THIRD_PARTY_ID_NOT_EXIST:
                        strError = "公司id不存在";
                        break;
                    case SYS_APP_ID_CHECKING:
                        strError = "appid审核中";
                        break;
                    case SYS_APP_ID_ERROR:
                        strError = "包名 appId 公司id 不匹配";
                        break;
                    case SYS_APP_PACKAGE_ID_NOT_EXIST:
                        strError = "包名不存在";
                        break;
                    case SYS_LOW_VERSION:
                        strError = "sdk版本低需要升级";
                        break;
                }
                // Logged only for a non-null reason, since name() needs an instance.
                Log.v("Login", "loginFailed:" + loginFailMsg.name());
            }
            // Posted to the handler so the toast and the re-shown start image are handled on the
            // main thread.
            handler.obtainMessage(msgLoginFailed, strError).sendToTarget();
        }
    };

    EcgOpenApiCallback.RecordCallback recordCallback = new EcgOpenApiCallback.RecordCallback() {
        /**
         * 开始记录后回调此方法
         */
        @Override
        public void onRecordStart() {

            try {
                // Starts the buffer with the current time and the intent's sample rate. If
                // construction throws, onEcgPacket skips appending whenever ecgDataSource is null.
                ecgDataSource = new EcgDataSource(System.currentTimeMillis(), ecgSampleRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // RR 间期
        @Override
        public void onRRInterval(int rr) {
            Log.v(getClass().getSimpleName(), "RR--- rr=" + rr);
            // Message code 8 carries the RR interval in arg1.
            handler.obtainMessage(8, rr, -1).sendToTarget();
        }

        /**
         * 开始记录失败后的回调
         *
         * @param msgEnum 错误
         */
        @Override
        public void onRecordFailure(EcgOpenApiCallback.RECORD_FAIL_MSG msgEnum) {
            Log.e(getClass().getSimpleName(), "startFailed--- " + msgEnum.name());
            // A reason not listed in the switch leaves the message empty.
            String strError = "";
            switch (msgEnum) {
                case RECORD_FAIL_OSDK_INIT_ERROR:
                    strError = "osdk没有初始化";
                    break;
                case RECORD_FAIL_NOT_LOGIN:
                    strError = "还没有登陆";
                    break;
                case RECORD_FAIL_DEVICE_NOT_READY:
                    strError = "设备没有准备好";
                    break;
                case RECORD_FAIL_DEVICE_NO_RESPOND:
                    strError = "设备没有响应";
                    break;
                case RECORD_FAIL_A_RECORD_RUNNING:
                    strError = "已经开始记录了";
                    break;
                case RECORD_FAIL_PARAMETER:
                    strError = "参数错误";
                    break;
                case RECORD_FAIL_LOW_VERSION:
                    strError = "开发者验证失败,版本低,需要升级sdk";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED_PACKAGE_NAME_MISMATCH:
                    strError = "开发者验证失败,包名不匹配";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED_ACCOUNT_FROZEN:
                    strError = "开发者验证失败,账户冻结";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED_NETWORK_UNAVAILABLE:
                    strError = "开发者验证失败,没有网络";
                    break;
                case RECORD_FAIL_VALIDATE_SDK_FAILED:
                    strError = "开发者验证失败";
                    break;
            }

            // The handler shows a toast and makes the start button visible again so the user can
            // retry.
            handler.obtainMessage(msgRecordFailed, strError).sendToTarget();
        }

        // 记录结束
        @Override
        public void onRecordSaved(String path) {
            // The end message is posted first so the UI switches to the result layout. In auto
            // mode the file is saved on this callback's thread; in manual mode it is saved on new
            // threads.
            handler.obtainMessage(msgRecordEnd, path).sendToTarget();
            if (ecgDataSource != null) {
                try {
                    Log.w(getClass().getSimpleName(), "recordEnd--- demoData:" + ecgDataSource.toString());
                    // Auto mode saves the buffer under a file name built from the current
                    // millisecond, then renders the saved file to a PNG on a background thread.
                    if (measureType == measureTypeAuto) {

                        String ecgDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/tianzeyiyuan/";
                        File directory = new File(ecgDirPath);
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        final String path1 = ecgDirPath + System.currentTimeMillis() + ".ecg";
                        File file = new File(path1);
                        // Removes a leftover file of the same name so EcgFile.save writes a fresh
                        // one.
                        if (file.exists()) {
                            file.delete();
                        }
                        boolean b = EcgFile.save(file, ecgDataSource);
                        if (b) {
                            // The handler records ecgFilePath and shows the generating dialog,
                            // which the image messages dismiss later.
                            handler.obtainMessage(msgEcgFileReady, path1).sendToTarget();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getApplicationContext();
                                    try {

                                        // Reads the saved file back. The two header lines are
                                        // parsed and discarded, and every further line is parsed
                                        // as one integer sample.
                                        InputStream in = new FileInputStream(new File(path1));
                                        InputStreamReader inputSr = new InputStreamReader(in);
                                        BufferedReader bufferedReader = new BufferedReader(inputSr);

                                        // 文件头：时间戳和采样率
                                        Long.parseLong(bufferedReader.readLine());
                                        Integer.parseInt(bufferedReader.readLine());

                                        List<int[]> dataList = new ArrayList<>();
                                        String strLine;
                                        do {
                                            strLine = bufferedReader.readLine();
                                            if (null != strLine) {
                                                dataList.add(new int[]{Integer.parseInt(strLine)});
                                            }
                                        } while (strLine != null);
                                        bufferedReader.close();
                                        in.close();
                                        int[] demoData;
                                        // An empty file leaves demoData null, so the copy below
                                        // throws and the catch posts msgImageFailed, which closes
                                        // the dialog.
                                        if (dataList.isEmpty()) {
                                            demoData = null;
                                        } else {
                                            demoData = new int[dataList.size()];
                                            for (int i = 0; i < demoData.length; i++) {
                                                demoData[i] = dataList.get(i)[0];
                                            }
                                        }

                                        // Copies exactly the first 12000 samples for rendering. A
                                        // file with fewer samples throws here, and the same catch
                                        // closes the dialog.
                                        int[] ecgdata = new int[12000];
                                        for (int i = 0; i < 12000; i++) {
                                            ecgdata[i] = demoData[i];
                                        }


                                        // Images go to a fixed directory under external storage,
                                        // which is created if it is absent.
                                        String rootPath = Environment.getExternalStorageDirectory().getPath() + "/mhealth365/demo/sdk/";
                                        ensureDirectory(rootPath);

                                        Bitmap bitmap = EcgRender.drawEcg(ecgdata);

                                        // The base name is fixed, so when it is taken
                                        // uniqueFilePath appends a counter: with 123456.png
                                        // present it tries 1234561.png, then 1234562.png, and so
                                        // on.
                                        String fileName = rootPath + "" + "123456" + ".png";
                                        String type = fileName.substring(0, fileName.lastIndexOf('.'));
                                        String ext = fileName.substring(fileName.lastIndexOf('.'));
                                        File f = new File(fileName);

                                        if (f.isFile() && f.exists()) {
                                            fileName = uniqueFilePath(type, 1, ext);
                                        }

                                        boolean ok = saveBitmap(fileName, bitmap);
                                        Log.i("Main", "fileName:" + fileName + ",ok:" + ok);

                                        // Success posts two messages: a status toast, then the
                                        // path, which becomes pngPath for viewing and upload.
                                        if (ok) {
                                            handler.obtainMessage(msgImageStatus, "生成图片成功！").sendToTarget();
                                            handler.obtainMessage(msgImagePath, fileName).sendToTarget();
                                        } else {
                                            handler.obtainMessage(msgImageStatus, "生成图片失败！").sendToTarget();
                                            handler.obtainMessage(msgImageFailed, 0).sendToTarget();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        handler.obtainMessage(msgImageFailed, 0).sendToTarget();
                                    }

                                }
                            }).start();
                        }
                    }
                    // Manual mode keeps its own reference to the buffer, because ecgDataSource is
                    // set to null right after these threads are started.
                    if (measureType == measureTypeManual) {
                        final EcgDataSource ecgDataSourceCopy = ecgDataSource;
                        //生成ecg文件
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String ecgDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/tianzeyiyuan/";
                                    File directory = new File(ecgDirPath);
                                    if (!directory.exists()) {
                                        directory.mkdirs();
                                    }
                                    final String path = ecgDirPath + System.currentTimeMillis() + ".ecg";
                                    File file = new File(path);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    boolean b = EcgFile.save(file, ecgDataSourceCopy);
                                    if (b) {
                                        handler.obtainMessage(msgEcgFileReady, path).sendToTarget();
                                        // The preference write is posted to the handler so the
                                        // date view is read on the main thread. msgRecordEnd was
                                        // posted earlier to the same handler, so the date text is
                                        // already set when this runs.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CaiboSetting.putString(context, "EcgFile" + tvDossierHertRateDate.getText().toString().trim(), path);
                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                        //生成解析文件
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Shows the progress dialog, in manual mode only, before the
                                    // report work starts.
                                    handler.obtainMessage(msgEcgGenerating).sendToTarget();
                                    List<String> tempReportList = EcgFile.createReports(ecgDataSourceCopy);
                                    // reportList is shared with the handler, which serialises it
                                    // and clears it on msgReportSaved.
                                    reportList.addAll(tempReportList);
                                    // An empty report list counts as a failure: the handler closes
                                    // the dialog and shows a toast.
                                    if (reportList.size() > 0) {
                                        handler.obtainMessage(msgReportSaved).sendToTarget();
                                    } else {
                                        handler.obtainMessage(msgEcgFailed).sendToTarget();
                                    }
                                } catch (IOException e) {
                                    handler.obtainMessage(msgEcgFailed).sendToTarget();
                                    e.printStackTrace();
                                }

                            }
                        }).start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared for the next record. The worker threads keep their own reference to the
                // buffer.
                ecgDataSource = null;
            }
        }

        // 统计分析结果
        @Override
        public void onRecordStatistics(String report,
                      int aveHr, int[] hrArray, int[] rhythmArray, int rhythmExceptionLevel) {
            if (report != null) {
                // Each of hrArray and rhythmArray must have at least three entries. They are
                // joined as percentages into one summary line after the average rate.
                String strReportContent = "平均心率：" + aveHr + "(bpm)，心率正常范围：" + hrArray[0] + "%，稍快稍慢：" + hrArray[1]
                        + "%，过快过慢：" + hrArray[2] + "%，节律正常范围：" + rhythmArray[0] + "%，疑似心率不齐或早搏：" + rhythmArray[1]
                        + "%，疑似心房颤动或早搏：" + rhythmArray[2] + "%";

                String strExceptionLevel = "";
                // Levels 2 and 3 select the medium-risk and high-risk texts. Any other value gives
                // the low-risk text.
                if (2 == rhythmExceptionLevel) {
                    strExceptionLevel = "心脏节律异常风险-中" + " --- " + "如您多次在静止、无干扰的状态下测量，异常节律仍高于10%，" +
                            "为了您的健康，请您咨询医师或专业人员。异常节律可以是心律不齐或者早搏、干扰引起，请您咨询医师或专业人员。" +
                            "请您定期或随时监测，跟踪心脏健康风险。";
                } else if (3 == rhythmExceptionLevel) {
                    strExceptionLevel = "心脏节律异常风险-高" + " --- " + "如您多次在静止、无干扰的状态下测量，异常节律仍高于20%，" +
                            "提示您的心脏可能存在心律失常风险，建议您尽快咨询医师或专业人员。请您定期和随时监测，跟踪心脏健康风险。";
                } else {
                    strExceptionLevel = "心脏节律异常风险-低" + " --- " + "您的心脏节律异常风险低。请您继续保持良好的生活习惯：清淡饮食、适量运动、保证睡眠、戒烟限酒。" +
                            "少量的异常节律可以是心律不齐或者早搏、干扰引起，请您咨询医师或专业人员。" +
                            "定期和随时监测，有助您提早发现心脏风险。";
                }
                // The average rate goes to tvHertRate. The summary and the risk text go to
                // tvResult, joined by a newline.
                handler.obtainMessage(msgHeartRate, String.valueOf(aveHr)).sendToTarget();
                handler.obtainMessage(msgResultText, strReportContent + "\n" + strExceptionLevel).sendToTarget();
            } else {
                handler.obtainMessage(msgResultText, "【统计数据异常】").sendToTarget();
            }
        }

        // x、y、z 三轴数据
        @Override
        public void onSample(short sampleX, short sampleY, short sampleZ) {
            handler.obtainMessage(msgEcgPoint, "x:" + sampleX + " y:" + sampleY + " z:" + sampleZ).sendToTarget();
        }

        @Override
        public void onLeadOff(boolean isLeadOver) {
            Log.i("导联提示", isLeadOver ? "导联脱落" : "导联正常");
        }

        // 心电数据包
        @Override
        public void onEcgPacket(int[] data) {
            // Each packet is drawn as it arrives. It is appended to the buffer only while one
            // exists, that is, between onRecordStart and onRecordSaved.
            ecgPacketCount++;

            Log.w(getClass().getSimpleName(), "ecg--- " + data[0]);
            ecgBrowser.ecgPackage(data);
            if (ecgDataSource != null) {
                ecgDataSource.append(data);
            }
        }

        // 实时心率
        @Override
        public void onHeartRate(int instantRate) {
            // Message code 3 carries the instant rate in arg1.
            handler.obtainMessage(3, instantRate, -1).sendToTarget();
        }

        // 已记录秒数
        @Override
        public void onRecordProgress(int elapsedSeconds) {
            handler.obtainMessage(msgElapsed, elapsedSeconds, -1).sendToTarget();
        }

        // 电量，0 表示电量不足
        @Override
        public void onBatteryLevel(int electricity) {
            // Message code 4 carries the battery level. A level of 0 makes the handler show a
            // low-battery toast.
            handler.obtainMessage(4, electricity, -1).sendToTarget();
        }
    };

    /**
     * Message codes for the handler, kept well apart from the small literal codes 3, 4 and 8
     * posted by the record callback.
     */
    private final int msgSpareA = 10001;
    private final int msgToast = 10002;
    private final int msgSpareB = 10003;
    private final int msgSpareC = 10004;
    private final int msgSpareD = 10005;
    private final int msgElapsed = 10006;
    private final int msgEcgFileReady = 10007;
    private final int msgResultText = 10008;
    private final int msgEcgPoint = 10009;
    private final int msgRecordEnd = 10010;
    private final int msgRecordFailed = 10011;
    private final int msgHeartRate = 10012;
    private final int msgImageStatus = 10013;
    private final int msgImagePath = 10014;
    private final int msgImageFailed = 10015;
    private final int msgLoginFailed = 10016;
    private final int msgReportSaved = 10017;
    private final int msgEcgGenerating = 10018;
    private final int msgEcgFailed = 10019;

    /**
     * Path of the rendered PNG. It is set by msgImagePath and reset on re-measure, and save checks
     * whether this file exists to pick its upload path.
     */
    String pngPath = "";

    /**
     * Created on the main thread without a Looper argument, so it uses the main looper and every
     * view update below runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    int rate = msg.arg1;
                    // Rates from 1 to 355 are shown with the unit suffix. Other values, such as 0
                    // or 400, show dashes.
                    if (rate > 0 && rate <= 355) {
                        tvInstantHeartRate.setText(rate + "bmp");
                    } else {
                        tvInstantHeartRate.setText(("---"));
                    }
                    break;
                }
                case 4: {
                    if (msg.arg1 == 0) {
                        showToast("电量不足");
                    }
                    break;
                }
                case 8: {
                    if (msg.arg1 >= 10000) {
                    }
                    break;
                }
                case msgSpareA: {
                    int arg2 = msg.arg2;
                    int arg1 = msg.arg1;
                    break;
                }
                case msgToast: // string object
                    String text = (String) msg.obj;
                    if (text != null) {
                        showToast(text);
                    }
                    break;
                case msgElapsed: {
                    // Auto mode counts down from 60, so at 15 elapsed seconds it shows 00:00:45.
                    // Manual mode counts up through formatDuration.
                    if (measureType == measureTypeAuto) {
                        tvTime.setText("00:00:" + StringUtil.formatTwoDigits(60 - msg.arg1));
                    } else {
                        tvTime.setText("" + formatDuration(msg.arg1));
                    }
                    break;
                }
                case msgEcgFileReady: {
                    ecgFilePath = (String) msg.obj;
                    // Only auto mode shows the dialog here. Manual mode shows it on
                    // msgEcgGenerating instead.
                    if (measureType == measureTypeAuto) {
                        progressDialog.setMessage("正在生成心电图");
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                    }
                    break;
                }
                case msgResultText: {
                    String text1 = (String) msg.obj;
                    if (text1 != null) {
                        tvResult.setText(text1);
                    } else {
                        tvResult.setText("-");
                    }
                    break;
                }
                case msgEcgPoint: {
                    Object point = msg.obj;
                    break;
                }
                case msgRecordEnd: {
                    String msgData = (String) msg.obj;
                    // A null path means no valid data was recorded, but the screen still switches
                    // to the result layout.
                    if (msgData == null) {
                        showToast("关闭记录，未生成有效数据");
                    } else {
                        showToast("记录结束，开始统计分析");
                    }
                    imgStartMeasure.setVisibility(View.VISIBLE);
                    tvTime.setText("");
                    tvInstantHeartRate.setText("");

                    rlAfterTesting.setVisibility(View.VISIBLE);
                    tvViewEcg.setVisibility(View.VISIBLE);
                    flEcgBrowser.setVisibility(View.GONE);
                    llBottomBtn.setVisibility(View.VISIBLE);
                    // Stamps the measure time as year-month-day hour:minute:second. Calendar.MONTH
                    // is zero-based, hence the +1. This text is also the preference key for manual
                    // reports and is sent as the measure date.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);
                    tvDossierHertRateDate.setText(year + "-" + StringUtil.formatTwoDigits(month)
                            + "-" + StringUtil.formatTwoDigits(day) + " " + StringUtil.formatTwoDigits(hour)
                            + ":" + StringUtil.formatTwoDigits(minute) + ":" + StringUtil.formatTwoDigits(second));

                    // Clears the live waveform so a later record starts from a blank browser.
                    ecgBrowser.clearEcg();
                    break;
                }
                case msgRecordFailed: {
                    String strError = (String) msg.obj;
                    // Re-shows the start image hidden by the start tap so the user can try again.
                    imgStartMeasure.setVisibility(View.VISIBLE);
                    showToast("开始记录失败：" + strError);
                    break;
                }
                case msgHeartRate: { //显示心率
                    String hr = (String) msg.obj;
                    if (TextUtils.isEmpty(hr)) {
                        tvHertRate.setText("-");
                    } else {
                        tvHertRate.setText(hr);
                    }
                    break;
                }
                case msgImageStatus: {
                    String status = (String) msg.obj;
                    showToast(status);

                    // The status and path messages both try to close the dialog, so each checks
                    // isShowing before dismissing it.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case msgImagePath: {
                    pngPath = (String) msg.obj;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case msgImageFailed: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case msgLoginFailed: {
                    String strError = (String) msg.obj;
                    imgStartMeasure.setVisibility(View.VISIBLE);
                    showToast("登录失败 " + strError);
                    break;
                }
                case msgReportSaved: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Stores the reports as a JSON array under the measure date text. Save reads
                    // the same key to confirm that reports exist, so the date text must stay
                    // unchanged in between.
                    CaiboSetting.putString(context, tvDossierHertRateDate.getText().toString().trim(), new Gson().toJson(reportList));
                    // Cleared so that reports from a later record are not mixed with this one.
                    reportList.clear();
                    break;
                }
                case msgEcgGenerating: {
                    if (measureType == measureTypeManual) {
                        progressDialog.setMessage("正在生成心电图");
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                    }
                    break;
                }
                case msgEcgFailed: {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showToast("创建心电图失败");
                    break;
                }
            }
        }
    };

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. For example, 3725
     * becomes minute 62 and second 5, then hour 1 and minute 2, giving 01:02:05. Hours of 100 or
     * more are printed in full.
     */
    public static String formatDuration(int second) {

        int hour = 0;
        int minute = 0;

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        String strHour = hour < 10 ? String.format("%02d", hour) : String.valueOf(hour);
        String strMinute = minute < 10 ? String.format("%02d", minute) : String.valueOf(minute);
        String strSecond = second < 10 ? String.format("%02d", second) : String.valueOf(second);

        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * 重复图片文件执行的方法
     */
    final String uniqueFilePath(String type, int number, String ext) {

        // Tries number as a suffix and recurses with the next number while a regular file of that
        // name exists. Each name that is already taken adds one stack frame.
        String fileName = type + number + ext;
        File file = new File(fileName);

        // 如果文件存在需要重新命名 --递归执行命名的方法
        return (file.isFile() && file.exists()) ?
                uniqueFilePath(type, ++number, ext) : fileName;

    }

    /**
     * 提交数据
     */
    void uploadHealthInfo(String uuid, String medicine, String measureDate,
                          String noIndication, String heartRate, String diseaseType, String result, final String heartPicUrl) {
        // Sends the form together with the ids from the intent. The empty strings fill request
        // fields left blank here, and measureType is sent as text.
        Observable<SaveHealthInfoData> observable1 = mAppClient.saveHealthInfo(uuid, userId, medicine
                , monitorId, healthInfoId, measureDate, "", noIndication, "", "", "", "", heartRate, "", diseaseType, result, heartPicUrl, measureType + "");
        bindObservable(observable1, new Action1<SaveHealthInfoData>() {
            @Override
            public void call(SaveHealthInfoData data) {
                data.toString();
                // Code 0000 means success. Any other code shows the server's message and leaves
                // the user on this screen.
                if (TextUtils.equals("0000", data.getCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", userId);
                    intent.putExtra("monitorId", monitorId);
                    intent.putExtra("healthInfoId", healthInfoId);
                    intent.putExtra("measureTime", tvDossierHertRateDate.getText().toString().trim());
                    intent.putExtra("ecgFile", ecgFilePath);
                    intent.putExtra("measureType", measureType);
                    intent.putExtra("heartPicUrl", heartPicUrl);
                    // The order state picks the next screen: 0 opens the history screen with
                    // mbOrderState set, and 1 opens the finish screen with staticId.
                    if (data.getData().getBuyMbOrderState() == 0) {
                        intent.putExtra("mbOrderState", "0");
                        intent.setClass(context, DossierHertRateHistoryActivity.class);
                    }
                    if (data.getData().getBuyMbOrderState() == 1) {
                        intent.putExtra("staticId", data.getData().getStaticId());
                        intent.setClass(context, DossierHeartRateAutoFinishActivity.class);
                    }
                    startActivity(intent);
                    // finish removes this screen from the back stack once the next screen is
                    // opened.
                    finish();
                } else {
                    showToast(data.getMessage());
                }
                // Both outcomes close the saving dialog and re-enable save, which the click
                // handler disabled to block a second submit.
                closeDialog();
                tvDossierHertRateSave.setEnabled(true);
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // An error closes the dialog and re-enables save before ErrorAction's own handling
                // runs.
                closeDialog();
                tvDossierHertRateSave.setEnabled(true);
                super.call(throwable);
                throwable.toString();
            }
        });
    }

    void showDiscardDialog() {
        // Only the confirm answer finishes the activity. The title view is hidden, so the dialog
        // shows just the question and its two answers.
        AlarmDialog dialog=new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public boolean onResult(int requestCode, Object... obj) {
                if (requestCode == AlarmDialog.CONFIRM) {
                    finish();
                }
                return true;
            }
        }, "", "是否放弃本次测量结果？");
        dialog.titleView.setVisibility(View.GONE);
        dialog.setPositiveText("是，放弃了");
        dialog.setNegativeText( "否，点错了");
        dialog.show();

    }

    /**
     * 保存图片
     */
    static boolean saveBitmap(String name, Bitmap bm) {

        // Returns false when the file cannot be created or opened for writing. Otherwise it
        // returns true after writing a PNG; PNG is lossless, so the quality value of 100 has no
        // effect.
        boolean bOK = false;

        File f = new File(name);
        try {
            // createNewFile returns false for an existing file, which is not treated as an error,
            // because the stream below writes over it.
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return bOK;
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            bOK = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bOK;

    }

    public static void ensureDirectory(String dirPath) {
        // Creates any missing parent directories along with the target directory.
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

    }

    /**
     * 初始化疾病列表
     */
    private void initDiseaseList() {
        // Appends every name, so each call adds the full set again. onCreate calls it once.
        for (int i = 0; i < mDiseaseNames.length; i++) {
            mDiseaseList.add(mDiseaseNames[i]);
        }
    }

    public final void startRecord(EcgOpenApiHelper.RECORD_MODE recordMode) {

        try {
            // Resets the packet count and hands recordCallback to the SDK, which then drives the
            // record through that callback.
            ecgPacketCount = 0;
            ecgHelper.startRecord(recordMode, recordCallback);
        } catch (IllegalArgumentException ex) {
            // Both exception branches re-show the start image, which the start tap hid, and show
            // the same toast.
            imgStartMeasure.setVisibility(View.VISIBLE);
            ex.printStackTrace();
            showToast("【开始记录】文件异常,开始记录失败！");
        } catch (Exception ex) {
            imgStartMeasure.setVisibility(View.VISIBLE);
            ex.printStackTrace();
            showToast("【开始记录】文件异常,开始记录失败！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches the one used in onClick: 8888 for medicine, 9990 for disease
        // type and 6666 for no-indication. A cancelled result leaves the text unchanged.
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            tvDossierHertRateMedicine.setText(data.getStringExtra("content"));
        } else if (requestCode == 9990 && resultCode == RESULT_OK) {
            tvDossierHertRateType.setText(data.getStringExtra("firstColum"));
        }else if (requestCode==6666&&resultCode==RESULT_OK){
            tvDossierHertRateNotIndications.setText(data.getStringExtra("noIndication"));
        }

    }

    @Override
    public void onBackPressed() {
        // Back is refused while recording and asks for confirmation while results are shown,
        // matching the toolbar navigation set in onCreate.
        if (ecgHelper != null && ecgHelper.isRecording()) {
            showToast("记录进行中，请先等待记录完成后操作");
        } else if (rlAfterTesting.getVisibility() == View.VISIBLE) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_dossier_hert_rate_medicine, R.id.tv_dossier_hert_rate_type, R.id.tv_dossier_hert_rate_save,
            R.id.img_start_measure, R.id.tv_re_measure, R.id.tv_view_ecg, R.id.tv_dossier_hert_rate_not_indications})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_dossier_hert_rate_not_indications:
                // Passes the current text so the next screen can start from it. The result comes
                // back through onActivityResult under 6666.
                Intent intent = new Intent(context, DossierHertrateNotIndicationsActivity.class);
                intent.putExtra("noIndication", tvDossierHertRateNotIndications.getText().toString().trim());
                startActivityForResult(intent, 6666);
                break;
            case R.id.tv_dossier_hert_rate_medicine:// 服药
                Intent i = new Intent(context, DossierDiabetesCureMedActivity.class);
                i.putExtra("content", tvDossierHertRateMedicine.getText().toString());
                startActivityForResult(i, 8888);
                break;
            case R.id.tv_dossier_hert_rate_type:// 心率异常状况
                // Opens the wheel picker over mDiseaseList. The chosen firstColum value returns
                // under 9990.
                Intent intentWheelview = DossierWheelViewActivity.newIntent(context, "", mDiseaseList);
                startActivityForResult(intentWheelview, 9990);
                break;
            case R.id.tv_dossier_hert_rate_save:// 保存
                // Every form value is read from the views at click time, so any edits made before
                // save is tapped are included.
                measureDate = tvDossierHertRateDate.getText().toString().trim();
                heartRate = tvHertRate.getText().toString().trim();
                noIndication = tvDossierHertRateNotIndications.getText().toString().trim();
                medicine = tvDossierHertRateMedicine.getText().toString().trim();
                diseaseType = tvDossierHertRateType.getText().toString().trim();
                result = tvResult.getText().toString().trim();
                try {
                    // Whether the rendered PNG exists decides the path. If it exists, it is
                    // uploaded first and its URL is sent with the record. If not, manual mode
                    // needs stored reports under the date key, and auto mode stops with a toast.
                    File f = new File(pngPath);
                    if (!f.exists()) {
                        // 手动测量
                        if (measureType == measureTypeManual) {
                            String reportJson = CaiboSetting.getStringOrNull(context, tvDossierHertRateDate.getText().toString().trim());
                            List<String> tempReportList = new Gson().fromJson(reportJson, new TypeToken<List<String>>() {
                            }.getType());
                            // If nothing parses from the stored value, the list is null or empty,
                            // and save stops before any request is sent.
                            if (tempReportList == null || tempReportList.size() == 0) {
                                showToast("心电图未生成,请重新测量");
                                return;
                            }
                        }
                        if (measureType == measureTypeAuto) {
                            showToast("心电图未生成,请重新测量");
                            return;
                        }

                        // Save stays disabled until an upload callback re-enables it, which blocks
                        // a second submit.
                        showDialog("保存中...");
                        tvDossierHertRateSave.setEnabled(false);
                        // Without a PNG, the record is sent with an empty picture URL.
                        uploadHealthInfo("", medicine, measureDate, noIndication, heartRate, diseaseType, result, "");
                    } else {
                        String pngName = pngPath;
                        showDialog("保存中...");
                        tvDossierHertRateSave.setEnabled(false);
                        final Observable<UploadPicData> observable = mAppClient.uploadPicture(pngName, UpLoadServiceEnmu.UPLOADPIC.getType(),
                                UpLoadServiceEnmu.UPLOADPIC.getValue());

                        // The URL in the upload response feeds the health-record upload. An upload
                        // error closes the dialog and re-enables save.
                        bindObservable(observable, new Action1<UploadPicData>() {//上传图片
                            @Override
                            public void call(UploadPicData data) {
                                String url = data.getUrl();
                                uploadHealthInfo("", medicine, measureDate, noIndication, heartRate, diseaseType, result, url);
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                closeDialog();
                                tvDossierHertRateSave.setEnabled(true);
                                super.call(throwable);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_start_measure:
                if (measureType == measureTypeAuto) {
                    // Auto mode hides the start image for the whole record. msgRecordEnd,
                    // msgRecordFailed or msgLoginFailed shows it again.
                    imgStartMeasure.setVisibility(View.GONE);
                    showDialog("准备中...");
                    // Login comes before every record, and the login callback is what starts the
                    // recording.
                    EcgOpenApiHelper.getInstance().login("8888", loginCallback);
                } else if (measureType == measureTypeManual) {
                    // In manual mode the same button toggles. While ecgHelper.isRecording() is true it calls
                    // ecgHelper.release() and restores the start icon; otherwise it shows the stop icon
                    // and logs in before recording.
                    if (ecgHelper != null && ecgHelper.isRecording()) {
                        try {
                            ecgHelper.release();
                            imgStartMeasure.setImageResource(R.drawable.icon_measure);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        imgStartMeasure.setImageResource(R.drawable.icon_measure_stop);
                        showDialog("准备中...");
                        EcgOpenApiHelper.getInstance().login("8888", loginCallback);
                    }
                }
                break;
            case R.id.tv_re_measure:
                // Asks before discarding. The layout reset happens only when the user confirms.
                AlarmDialog dialog=new AlarmDialog(this, 1, new IRespCallBack() {
                    @Override
                    public boolean onResult(int requestCode, Object... obj) {
                        // Confirming restores the pre-measure layout set in onCreate and clears
                        // the date key and pngPath. ecgFilePath keeps its value.
                        if (requestCode == AlarmDialog.CONFIRM) {
                            flEcgBrowser.setVisibility(View.VISIBLE);
                            rlAfterTesting.setVisibility(View.GONE);
                            llBottomBtn.setVisibility(View.GONE);
                            tvDossierHertRateDate.setText("");
                            pngPath = "";
                        }
                        return true;
                    }
                }, "", "是否放弃本次测量结果？");
                dialog.titleView.setVisibility(View.GONE);
                dialog.setPositiveText("是，放弃了");
                dialog.setNegativeText( "否，点错了");
                dialog.show();


                break;
            case R.id.tv_view_ecg:
                // Auto mode opens the rendered PNG. Manual mode opens a review of the saved .ecg
                // file.
                if (measureType == measureTypeAuto) {
                    Intent pngIntent = new Intent(context, DossierHeartRateECGPhotoActivity.class);
                    pngIntent.putExtra("pngFileName", pngPath);
                    startActivity(pngIntent);
                }
                if (measureType == measureTypeManual) {
                    Intent seconds = new Intent(context, EcgDataSourceReviewActivity.class);
                    seconds.putExtra("ecgFile", ecgFilePath);
                    startActivity(seconds);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_heart_rate_auto_measure);

        // Toolbar navigation mirrors onBackPressed but calls finish directly instead of the
        // superclass back handling.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ecgHelper != null && ecgHelper.isRecording()) {
                    showToast("记录进行中，请先等待记录完成后操作");
                } else if (rlAfterTesting.getVisibility() == View.VISIBLE) {
                    showDiscardDialog();
                } else {
                    finish();
                }
            }
        });

        context = this;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(DossierHeartRateAutoMeasureActivity.this);
        }


        // measureType and ecgSampleRate fall back to 0 when their extras are missing.
        ecgHelper = EcgOpenApiHelper.getInstance();
        //得到上个页面传来的参数值
        userId = getIntent().getStringExtra("userId");
        healthInfoId = getIntent().getStringExtra("healthInfoId");
        monitorId = getIntent().getStringExtra("monitorId");
        //判断由哪个模块进入此测量
        measureType = getIntent().getIntExtra("measureType", 0);
        ecgSampleRate = getIntent().getIntExtra("ecgSample", 0);
        // The prompt view is shown only in manual mode.
        if (measureType == measureTypeAuto) {
            tvPropmt.setVisibility(View.GONE);
        }
        if (measureType == measureTypeManual) {
            tvPropmt.setVisibility(View.VISIBLE);
        }
        // Starts in the measuring layout, with the live ECG visible and the result panel and
        // bottom buttons hidden. msgRecordEnd swaps them.
        flEcgBrowser.setVisibility(View.VISIBLE);
        rlAfterTesting.setVisibility(View.GONE);
        llBottomBtn.setVisibility(View.GONE);
        tvDossierHertRateDate.setText("");

        //心电图初始化
        ecgBrowser.setSpeedAndGain(25f, 10f);        //波形滚动速度,波形幅度
        // The browser is drawn at 500 samples per second, separately from the ecgSampleRate used
        // for the stored data.
        ecgBrowser.setSample(500);
        ecgBrowser.showFps(true);       //是否展示心电波形每秒的帧率
        ecgBrowser.setScreenDPI(ecgBrowser.getDisplayDPI());
        // Starts from a blank waveform before any packet arrives.
        ecgBrowser.clearEcg();

        //初始化疾病列表
        initDiseaseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same check as the back handling. If ecgHelper.isRecording() is still true when the screen is
        // destroyed, ecgHelper.release() is called.
        if (ecgHelper != null && ecgHelper.isRecording()) {
            try {
                ecgHelper.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
