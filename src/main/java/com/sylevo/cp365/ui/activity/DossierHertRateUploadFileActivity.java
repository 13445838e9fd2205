/*
 * Shows the upload and reading state of one heart-rate measurement, keyed by measureTime, and lets
 * the user start, pause or discard the upload of its ECG files. State is kept in CaiboSetting
 * under two keys: measureTime holds a JSON list of file paths, and "uploaded" + measureTime holds
 * a JSON UploadEcgData record with the start flag, finish flag, current count and text URL.
 * DossierHeartRateUploadEcgFileService does the uploading. The activity starts it, sends it a
 * broadcast to begin, and reacts to its progress, busy, finish and missing-file broadcasts. On
 * finish, the text URL is committed through mAppClient, the record is marked finished, and
 * updateViewVisibility picks which of the three panels to show.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.GetHeartResultData;
import com.sylevo.cp365.caibodata.HeartRateTimesData;
import com.sylevo.cp365.caibodata.UploadEcgData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.DossierHeartRateUploadEcgFileService;
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DossierHertRateUploadFileActivity extends BaseActivity {
    /**
     * The first action is only sent to the service; the other four are the ones registered for in
     * onCreate and handled by uploadReceiver.
     */
    private final String UPLOADECGBROADCAST = "com.example.localbroadcastdemo.UPLOADECGBROADCAST";
    private final String INUPLOADECGBROADCAST = "com.example.localbroadcastdemo.INUPLOADECGBROADCAST";
    private final String HAVEUPLOADECGPROGRESSBROADCAST = "com.example.localbroadcastdemo.HAVEUPLOADECGPROGRESSBROADCAST";
    private final String UPLOADFINISHBROADCAST = "com.example.localbroadcastdemo.UPLOADFINISHBROADCAST";
    private final String NOFILEBROADCAST = "com.example.localbroadcastdemo.NOFILEBROADCAST";

    /**
     * Key for this measurement in CaiboSetting and the value passed to the service and to
     * commitEcgTxt.
     */
    String measureTime;
    private String userId, monitorId, healthInfoId;
    private int staticId;
    private Context context;
    private String isRead, isHasResult, isUpLoad, readType;
    String from;

    /**
     * Stays 0 unless the result request succeeds; 1 is the only value updateViewVisibility treats
     * as having a result.
     */
    int resultState;

    @Bind(R.id.tv_top_text)
    TextView tvTopText;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.tv_progress)
    TextView tvProgress;

    @Bind(R.id.tv_load_progress)
    TextView tvLoadProgress;

    @Bind(R.id.tv_total_progress)
    TextView tvTotalProgress;

    @Bind(R.id.img_start_pause)
    ImageView imgStartPause;

    @Bind(R.id.img_delete)
    ImageView imgDelete;

    @Bind(R.id.ll_progress)
    LinearLayout llProgress;
    @Bind(R.id.ll_reading)
    LinearLayout llReading;

    @Bind(R.id.tv_heart_rate_result)
    TextView tvHeartRateResult;

    @Bind(R.id.ll_readed)
    LinearLayout llReaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_hert_rate_upload_file);

        // The receiver is registered before the service is started, so broadcasts sent as the
        // service comes up are not lost; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(INUPLOADECGBROADCAST);
        filter.addAction(HAVEUPLOADECGPROGRESSBROADCAST);
        filter.addAction(UPLOADFINISHBROADCAST);
        filter.addAction(NOFILEBROADCAST);
        registerReceiver(uploadReceiver, filter);
        context = this;
        // Starting the service again when it already runs only redelivers a start command, so this
        // is repeated on every create.
        startUploadService();

        measureTime = getIntent().getStringExtra("measureTime");
        userId = getIntent().getStringExtra("userId");
        monitorId = getIntent().getStringExtra("monitorId");
        healthInfoId = getIntent().getStringExtra("healthInfoId");
        // staticId defaults to 0 when the extra is absent and is sent to the server as a string.
        staticId = getIntent().getIntExtra("staticId", 0);
        isRead = getIntent().getStringExtra("isRead");
        readType = getIntent().getStringExtra("readType");
        from = getIntent().getStringExtra("from");
        isUpLoad = getIntent().getStringExtra("isUpLoad");
        isHasResult = getIntent().getStringExtra("isHasResult");
        // readType "2" is the only branch that loads local file paths and upload state, so
        // ecgFilePaths stays empty for any other type.
        if (TextUtils.equals("2", readType)) {
            String conpound = CaiboSetting.getStringOrNull(this, measureTime);
            // Gson returns null for a null string, so a missing setting gives a null list, which
            // the next check skips.
            List<String> list = new Gson().fromJson(conpound, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                ecgFilePaths.addAll(list);
            }

            String data = CaiboSetting.getStringOrNull(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
            UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
            if (uploadEcgData != null) {
                // The icon follows the persisted start flag: pause while an upload is marked
                // running, start otherwise or when no record exists.
                if (uploadEcgData.isStart()) {
                    imgStartPause.setImageResource(R.drawable.icon_pause_white);
                } else {
                    imgStartPause.setImageResource(R.drawable.icon_start_white);
                }
            } else {
                imgStartPause.setImageResource(R.drawable.icon_start_white);
            }

            if (ecgFilePaths != null) {
                // Fills the counters from the stored record, or zeros when none exists; nothing is
                // drawn when the path list is empty.
                updateUploadProgress(uploadEcgData);
            }

            // When the caller says a result exists, the server is told via updateHeartResult
            // before the panels are set.
            if (TextUtils.equals("1", isHasResult)) {
                Observable cai = mAppClient.updateHeartResult("" + staticId);
                bindObservable(cai, new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        TextUtils.equals("0000", baseData.getCode());
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
            }

        }
        // isRead "0" sets the panels straight from the extras; otherwise every panel is hidden
        // until getHeartResult answers.
        if (TextUtils.equals("0", isRead)) {
            updateViewVisibility();
        } else {
            showDialog("加载中");

            llProgress.setVisibility(View.GONE);
            llReading.setVisibility(View.GONE);
            llReaded.setVisibility(View.GONE);

            Observable cai = mAppClient.getHeartResult("" + staticId);
            bindObservable(cai, new Action1<GetHeartResultData>() {
                @Override
                public void call(GetHeartResultData obj) {
                    if (TextUtils.equals("0000", obj.getCode())) {
                        // The result text is filled only when resultState is 1, which is also when
                        // updateViewVisibility shows the result panel.
                        resultState = obj.getData().getResultState();
                        updateViewVisibility();
                        if (obj.getData().getResultState() == 1) {
                            tvHeartRateResult.setText(obj.getData().getResult());
                        }
                    } else {
                        // On a non-success code resultState keeps its old value, so the panels
                        // fall back to readType and the upload record.
                        updateViewVisibility();
                    }
                    closeDialog();
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                    // Errors still close the loading dialog and recompute the panels, so the
                    // screen is not left with every panel hidden.
                    updateViewVisibility();
                }
            });
        }

        // The toolbar back arrow follows the same path as onBackPressed.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(from, "finish")) {
                    openHistory();
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the extra from is "finish", the history screen is opened before this one closes.
        if (TextUtils.equals(from, "finish")) {
            openHistory();
        }
        finish();
    }

    /**
     * Passes the three ids to the history screen; finish is also called by both callers after this
     * returns.
     */
    final void openHistory() {
        Intent intent = new Intent(this, DossierHertRateHistoryActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("monitorId", monitorId);
        intent.putExtra("healthInfoId", healthInfoId);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.img_start_pause, R.id.img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_start_pause:
                // Whether this click pauses or starts depends on the persisted start flag, not on
                // the icon shown.
                String conpound = CaiboSetting.getStringOrNull(this, "uploaded" + measureTime);
                UploadEcgData ecgData = new Gson().fromJson(conpound, UploadEcgData.class);
                // Pausing saves the flag as false and stops the service; a later start restarts
                // it.
                if (ecgData != null && ecgData.isStart()) {
                    imgStartPause.setImageResource(R.drawable.icon_start_white);
                    saveUploadStartState(false);
                    stopService(new Intent(this, DossierHeartRateUploadEcgFileService.class));
                } else {
                    // Starting first asks the server how many reads the user has left, behind a
                    // loading dialog.
                    showDialog("查询剩余读图次数...");
                    Observable cai = mAppClient.getReadTimes(userId);
                    bindObservable(cai, new Action1<HeartRateTimesData>() {
                        @Override
                        public void call(HeartRateTimesData jo) {
                            if (TextUtils.equals("0000", jo.getCode())) {
                                // Only a positive count starts the upload; 0 or less opens the
                                // purchase prompt instead.
                                if (jo.getData().getTimes() > 0) {
                                    imgStartPause.setImageResource(R.drawable.icon_pause_white);
                                    saveUploadStartState(true);
                                    startUploadService();
                                    // give the service time to start before asking it to upload
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The broadcast carries measureTime, the same key
                                            // under which the path list and upload record are
                                            // stored.
                                            Intent intent = new Intent(UPLOADECGBROADCAST);
                                            intent.putExtra("measureTime", measureTime);
                                            sendBroadcast(intent);
                                        }
                                    }, 1000);
                                } else {
                                    AlarmDialog alarmDialog = new AlarmDialog(DossierHertRateUploadFileActivity.this, 1, new IRespCallBack() {
                                        @Override
                                        public boolean onCallBack(int type, Object... obj) {
                                            // Only the CONFIRM result opens the purchase screen;
                                            // any other result just closes the dialog.
                                            if (type == AlarmDialog.CONFIRM) {
                                                Intent intent = new Intent(DossierHertRateUploadFileActivity.this, DossierHertRateBuyTimesActivity.class);
                                                startActivity(intent);
                                            }
                                            return true;
                                        }
                                    }, "", "读图次数已用尽，是否前往购买读图次数？");
                                    alarmDialog.titleView.setVisibility(View.GONE);
                                    alarmDialog.setFirstButtonText("是，前往购买");
                                    alarmDialog.setSecondButtonText("否，先不购买");
                                    alarmDialog.show();
                                }
                            } else {
                                // A non-success code shows the server message and leaves the icon
                                // and start flag unchanged.
                                showToast(jo.getMessage());
                            }
                            // The dialog is closed on every path of the success callback; the
                            // error path closes it too.
                            closeDialog();
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            closeDialog();
                            super.call(throwable);
                        }
                    });
                }
                break;
            case R.id.img_delete:
                AlarmDialog alarmDialog = new AlarmDialog(DossierHertRateUploadFileActivity.this, 1, new IRespCallBack() {
                    @Override
                    public boolean onCallBack(int type, Object... obj) {
                        // Deletion runs only when the dialog reports CANCEL; any other result
                        // leaves the files and settings in place.
                        if (type == AlarmDialog.CANCEL) {
                            showDialog("删除中...");
                            // The handler is created on the main thread, so closeDialog runs there
                            // when the worker thread sends message 0.
                            final Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 0)
                                        closeDialog();
                                    super.handleMessage(msg);
                                }
                            };
                            // Files are deleted on a background thread so file I/O stays off the
                            // UI thread; paths that are not regular files are skipped.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < ecgFilePaths.size(); i++) {
                                        File file = new File(ecgFilePaths.get(i));
                                        if (file.isFile()) {
                                            file.delete();
                                        }
                                        file.exists();
                                    }
                                    handler.sendEmptyMessage(0);
                                }
                            }).start();
                            // Both settings are removed and the activity finishes right away,
                            // without waiting for the delete thread.
                            CaiboSetting.removeSetting(DossierHertRateUploadFileActivity.this, measureTime);
                            CaiboSetting.removeSetting(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
                            finish();
                        }
                        return true;
                    }
                }, "", "您是否想要撤销本次上传，撤销后将无法对本次测量进行读图。");
                alarmDialog.titleView.setVisibility(View.GONE);
                alarmDialog.setFirstButtonText("否，点错了");
                alarmDialog.setSecondButtonText("是，不读了");
                alarmDialog.show();
                break;
        }
    }

    /**
     * Hides all three panels, then shows at most one. Example: resultState 0, readType "2",
     * isUpLoad "0" and a stored record with uploadFinish false shows the progress panel. With
     * uploadFinish true it shows the reading panel, and resultState 1 shows the result panel
     * whatever the other values. Any readType other than "1" or "2" leaves every panel hidden.
     */
    final void updateViewVisibility() {
        llProgress.setVisibility(View.GONE);
        llReading.setVisibility(View.GONE);
        llReaded.setVisibility(View.GONE);
        if (resultState == 1) {
            llReaded.setVisibility(View.VISIBLE);
        } else {
            // readType "1" has no local upload step, so it goes straight to the reading panel.
            if (TextUtils.equals("1", readType)) {
                llReading.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals("2", readType)) {
                if (TextUtils.equals("1", isUpLoad)) {
                    llReading.setVisibility(View.VISIBLE);
                } else {
                    // With no stored record the upload counts as unfinished, so the progress panel
                    // is shown.
                    String data = CaiboSetting.getStringOrNull(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
                    UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
                    if (uploadEcgData == null || !uploadEcgData.isUploadFinish()) {
                        llProgress.setVisibility(View.VISIBLE);
                    } else {
                        if (uploadEcgData.isUploadFinish())
                            llReading.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is checked separately, with the action string on the left, so a null
            // action would throw here.
            if (intent.getAction().equals(INUPLOADECGBROADCAST)) {
                // The progress record arrives as JSON in the ecgData extra and is drawn without
                // being saved here.
                String data = intent.getStringExtra("ecgData");
                UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
                updateUploadProgress(uploadEcgData);
            }
            // The service reports another task already running, so the start flag and icon go back
            // to paused.
            if (intent.getAction().equals(HAVEUPLOADECGPROGRESSBROADCAST)) {
                showToast("已经有任务在进行");
                imgStartPause.setImageResource(R.drawable.icon_start_white);
                saveUploadStartState(false);
            }
            if (intent.getAction().equals(UPLOADFINISHBROADCAST)) {
                // On finish the text URL is read from the persisted record rather than the intent,
                // and is committed only when it is not empty.
                String data = CaiboSetting.getStringOrNull(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
                UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
                if (uploadEcgData != null && !TextUtils.isEmpty(uploadEcgData.getTxtUrl())) {
                    uploadEcgTxt(uploadEcgData.getTxtUrl());
                }
            }
            if (intent.getAction().equals(NOFILEBROADCAST)) {
                // Missing files reset the start flag and icon so the user can try again.
                showToast("文件或已丢失");
                imgStartPause.setImageResource(R.drawable.icon_start_white);
                saveUploadStartState(false);
            }
        }
    };

    /**
     * Filled only in the readType "2" branch of onCreate and used for progress totals and
     * deletion.
     */
    List<String> ecgFilePaths = new ArrayList<>();

    private void updateUploadProgress(UploadEcgData uploadEcgData) {

        // An empty list returns here, which also keeps the percentage below from dividing by zero.
        if (ecgFilePaths.size() == 0) {
            return;
        }

        if (uploadEcgData == null) {
            int uploadEcgTotalNum = ecgFilePaths.size();
            tvLoadProgress.setText(0 + "");
            tvTotalProgress.setText("/" + (uploadEcgTotalNum));
            progressBar.setProgress(0);
            tvProgress.setText(0 + "%");
        } else {
            int uploadEcgTotalNum = ecgFilePaths.size();
            // Percentage is computed with integer division: 3 of 8 files gives 300 / 8 = 37, shown
            // as "3", "/8" and "37%".
            int uploadEcgTotalNum1 = uploadEcgData.getCurrentSize() * 100 / ecgFilePaths.size();
            int uploadEcgTotalNum2 = uploadEcgData.getCurrentSize() * 100 / ecgFilePaths.size();

            tvLoadProgress.setText(uploadEcgData.getCurrentSize() + "");
            tvTotalProgress.setText("/" + (uploadEcgTotalNum));
            progressBar.setProgress(uploadEcgTotalNum1);
            tvProgress.setText(uploadEcgTotalNum2 + "%");
        }

    }

    /**
     * Commits the uploaded text URL with a fixed type of "2". On success the stored record is
     * marked finished so onResume will not commit it again.
     */
    private void uploadEcgTxt(String txtUrl) {
        showDialog("加载中...");
        Observable cai = mAppClient.commitEcgTxt(userId, txtUrl, healthInfoId, measureTime, staticId + "", "2");
        bindObservable(cai, new Action1<BaseData>() {
            @Override
            public void call(BaseData obj) {
                // Only a success code updates the record and panels; any other code shows the
                // server message and leaves the record unfinished.
                if (TextUtils.equals("0000", obj.getCode())) {
                    String data = CaiboSetting.getStringOrNull(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
                    UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
                    if (uploadEcgData != null) {
                        uploadEcgData.setUploadFinish(true);
                    }
                    // The updated record is written back under the same key before
                    // updateViewVisibility reads it again.
                    CaiboSetting.putString(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime, new Gson().toJson(uploadEcgData));
                    updateViewVisibility();
                } else {
                    showToast(obj.getMessage());
                }
                closeDialog();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(uploadReceiver);
        super.onDestroy();
    }

    /**
     * Reads the stored record, changes only the start flag and writes it back, so the count, text
     * URL and finish flag are kept. A new record is created when none exists.
     */
    private void saveUploadStartState(boolean isStart) {
        String data = CaiboSetting.getStringOrNull(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
        UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
        if (uploadEcgData == null) {
            uploadEcgData = new UploadEcgData();
        }
        uploadEcgData.setStart(isStart);
        CaiboSetting.putString(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime, new Gson().toJson(uploadEcgData));
    }

    @Override
    protected void onResume() {
        // On every resume, including the first, a record that has a text URL but is not finished
        // triggers the commit again.
        String data = CaiboSetting.getStringOrNull(DossierHertRateUploadFileActivity.this, "uploaded" + measureTime);
        UploadEcgData uploadEcgData = new Gson().fromJson(data, UploadEcgData.class);
        if (uploadEcgData != null && !TextUtils.isEmpty(uploadEcgData.getTxtUrl()) && !uploadEcgData.isUploadFinish()) {
            uploadEcgTxt(uploadEcgData.getTxtUrl());
        }
        super.onResume();
    }

    /**
     * Called from onCreate and before each start; the upload itself only begins on the
     * UPLOADECGBROADCAST sent afterwards.
     */
    final void startUploadService() {
        startService(new Intent(DossierHertRateUploadFileActivity.this, DossierHeartRateUploadEcgFileService.class));
    }
}
