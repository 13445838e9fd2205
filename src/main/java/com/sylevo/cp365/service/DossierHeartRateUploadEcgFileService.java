/*
 * Uploads the ECG files of one measurement, one at a time, and keeps track of progress so an
 * interrupted upload can resume. A broadcast carrying a measureTime starts the work. The file path
 * list is read as JSON from settings under that time, and earlier progress under "uploaded" +
 * time. uploadFile sends each file with a signed parameter string. Its success callback advances
 * uploadIndex, saves and broadcasts progress, and chains the next upload. After the last ECG file
 * it writes a file of the returned URLs and uploads that, and a .txt URL ends the run. A non-null
 * measureTime marks an upload in progress; finishing or failing clears it.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.UploadEcgData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.file.EcgFile;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.MD5Util;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class DossierHeartRateUploadEcgFileService extends Service {

    /**
     * Broadcast that starts or resumes an upload; it is the only action the receiver registered in
     * onStart filters for.
     */
    private final String uploadAction = "com.example.localbroadcastdemo.UPLOADECGBROADCAST";
    private final String inUploadAction = "com.example.localbroadcastdemo.INUPLOADECGBROADCAST";
    private final String haveUploadProgressAction = "com.example.localbroadcastdemo.HAVEUPLOADECGPROGRESSBROADCAST";
    private final String uploadFinishAction = "com.example.localbroadcastdemo.UPLOADFINISHBROADCAST";
    private final String noFileAction = "com.example.localbroadcastdemo.NOFILEBROADCAST";
    AppClient appClient;
    /**
     * Paths of the files to send, read from settings for the current measureTime.
     */
    List<String> ecgFilePaths;
    /**
     * start当前上传第几张图片
     */
    int uploadIndex = 0;
    private Context context;
    String measureTime;//测量时间
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            new StringBuilder().append(intent.getAction());
            if (intent.getAction().equals(uploadAction)) {
                //取得广播携带的测量时间
                String time = intent.getStringExtra("measureTime");

                // Another measurement is still in progress, so the request is refused with
                // haveUploadProgressAction. A repeat of the same time, or an idle service, goes
                // on.
                if (measureTime != null && !TextUtils.equals(measureTime, time)) {
                    Intent intent1 = new Intent(haveUploadProgressAction);
                    intent1.setPackage(getPackageName());
                    sendBroadcast(intent1);
                } else {
                    // Adopting the time marks the service busy until success, failure or an empty
                    // list clears it.
                    measureTime = time;
                    // 读取数据
                    String ecgDataStr = CaiboSetting.getStringOrNull(context, measureTime);
                    Gson gson = new Gson();
                    ecgFilePaths = gson.fromJson(ecgDataStr, new TypeToken<List<String>>() {
                    }.getType());

                    //上传过的
                    String upLoadString = CaiboSetting.getStringOrNull(context, "uploaded" + measureTime);

                    // Saved progress from an earlier run, or null if this measurement was never
                    // started.
                    uploadData = gson.fromJson(upLoadString, UploadEcgData.class);
                    uploadedUrls = new ArrayList<>();
                    //说明：上传第0个
                    if (null != ecgFilePaths && ecgFilePaths.size() > 0 ) {
                        // Resume rules: with no saved progress or a saved count of 0, start at
                        // file 0. With a count below the list size, continue from that index.
                        // Otherwise every ECG file is done and only the URL list remains.
                        if (uploadData != null){
                            if (uploadData.getCurrentSize() == 0) {
                                uploadIndex = 0;
                                uploadFile(ecgFilePaths.get(0), UpLoadServiceEnmu.UPLOADECGFILE.getServiceName(), UpLoadServiceEnmu.UPLOADECGFILE.getServiceType());
                            } else {
                                // Example: 3 paths and a saved count of 2 resume with paths[2]. A
                                // saved count of 3 skips straight to uploading the URL list file.
                                uploadIndex = uploadData.getCurrentSize();
                                /**
                                 * 之前上传过的，继续上传剩余的文件
                                 */
                                if(uploadIndex < ecgFilePaths.size()){
                                    uploadFile(ecgFilePaths.get(uploadIndex), UpLoadServiceEnmu.UPLOADECGFILE.getServiceName(), UpLoadServiceEnmu.UPLOADECGFILE.getServiceType());
                                } else {
                                    try {
                                        // Rebuilds the URL list file from the URLs saved earlier,
                                        // so a resumed run does not send the ECG files again.
                                        uploadFile(EcgFile.writeUrlListFile(uploadData.url), UpLoadServiceEnmu.UPLOADECGFILE.getServiceName(), UpLoadServiceEnmu.UPLOADECGFILE.getServiceType());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        measureTime = null;
                                    }
                                }
                            }
                        }else{
                            uploadData=new UploadEcgData();
                            uploadIndex=0;
                            //从前往后传
                            uploadFile(ecgFilePaths.get(0), UpLoadServiceEnmu.UPLOADECGFILE.getServiceName(), UpLoadServiceEnmu.UPLOADECGFILE.getServiceType());
                        }
                    } else {
                        // No paths are stored for this time, so the sender is told there is
                        // nothing to upload and the service goes idle.
                        Intent intent1 = new Intent(noFileAction);
                        intent1.setPackage(getPackageName());
                        sendBroadcast(intent1);
                        measureTime = null;
                    }
                }
            }

        }
    };

    /**
     * Progress for the current measurement: files done, total, uploaded URLs, the URL of the
     * uploaded list file and a start flag; it is saved as JSON after each step.
     */
    UploadEcgData uploadData;
    List<String> uploadedUrls;


    /**
     * 上传单个文件
     *
     * @param imagePath   要上传的文件路径
     * @param serviceName
     * @param serviceType
     */
    private void uploadFile(final String imagePath, String serviceName, String serviceType) {

        Hashtable<String, Object> otherKeyValuePairs = new Hashtable<>();
        final TypedFile uploadfile = new TypedFile("multipart/form-data", new File(imagePath));
        // Current time in milliseconds divided by AppClient.timeStampUnit. The same value goes
        // into the parameters and the signature.
        String timeStamp = String.valueOf(new Date().getTime() / AppClient.timeStampUnit);
        otherKeyValuePairs.put("timeStamp", timeStamp);
        otherKeyValuePairs.put("service_name", serviceName);
        otherKeyValuePairs.put("service_type", serviceType);
        otherKeyValuePairs.put("get_access", "011");
        otherKeyValuePairs.put("phone_model", Build.MODEL);
        otherKeyValuePairs.put("storagetime", "0");
        otherKeyValuePairs.put("souce_id", CaiboApp.getInstance().getChannelId());
        otherKeyValuePairs.put("source", "1");
        otherKeyValuePairs.put("remark", "");

        // The signature is built as MD5 of the encoded parameters, then DefaultEncryption, then
        // lowercased. That result has the timestamp appended, then goes through MD5, encryption
        // and lowercasing again, so the server can check both parameters and timestamp.
        String parameter = AppClient.encodeParams(otherKeyValuePairs);
        String parameterMd5 = MD5Util.md5(parameter);
        String encryptedMd5 = DefaultEncryption.encrypt(parameterMd5);
        String signSource = encryptedMd5.toLowerCase() + timeStamp;
        String sign = DefaultEncryption.encrypt(MD5Util.md5(signSource)).toLowerCase();

        appClient.getUploadService().uploadPic(uploadfile,
                parameter,
                sign,
                true,
                new Callback() {

                    @Override
                    public void success(Object o, Response response) {
                        UploadPicData uploadPicData = (UploadPicData) o;
                        // Only code "0000" counts as success. Any other code clears measureTime
                        // but keeps the saved progress, so a later request resumes from the same
                        // index.
                        if (TextUtils.equals("0000", uploadPicData.getCode())) {
                            uploadIndex++;
                            // The returned URL's extension tells the two phases apart: .ecg is one
                            // measurement file, .txt is the final URL list file.
                            if(uploadPicData.getUrl().endsWith(".ecg")){
                                Intent intent = new Intent(inUploadAction);
                                intent.setPackage(getPackageName());

                                uploadData.setCurrentSize(uploadIndex);
                                uploadData.setTotalSize(ecgFilePaths.size());
                                uploadData.url.add(uploadPicData.getUrl());
                                intent.putExtra("ecgData",new Gson().toJson(uploadData));

                                Gson gson = new Gson();
                                gson.toJson(uploadData);
                                sendBroadcast(intent);
                                // Saving after every file is what lets the resume rules in the
                                // receiver pick up from uploadIndex.
                                saveUploadProgress(new Gson().toJson(uploadData));

                                // Chains the next upload from inside the callback, so only one
                                // request is in flight at a time. Example: with 3 paths, index 3
                                // stops the chain and uploads the URL list instead.
                                if(uploadIndex < ecgFilePaths.size() ){
                                    uploadFile(ecgFilePaths.get(uploadIndex), UpLoadServiceEnmu.UPLOADECGFILE.getServiceName(), UpLoadServiceEnmu.UPLOADECGFILE.getServiceType());
                                }else{
                                    try {
                                        String filePath = EcgFile.writeUrlListFile(uploadData.url);
                                        uploadFile(filePath, UpLoadServiceEnmu.UPLOADECGFILE.getServiceName(), UpLoadServiceEnmu.UPLOADECGFILE.getServiceType());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        measureTime = null;
                                    }
                                }
                            }else if(uploadPicData.getUrl().endsWith(".txt")){
                                // The list file has been accepted, so its URL completes the
                                // record. It is saved before measureTime is cleared because the
                                // settings key depends on measureTime.
                                uploadData.setCurrentSize(uploadIndex);
                                uploadData.setTxtUrl(uploadPicData.getUrl());
                                saveUploadProgress(new Gson().toJson(uploadData));

                                Gson gson = new Gson();
                                gson.toJson(uploadData);
                                Intent intent = new Intent(uploadFinishAction);
                                intent.setPackage(getPackageName());
                                intent.putExtra("ecgData", new Gson().toJson(uploadData));
                                sendBroadcast(intent);
                                // Clearing the time lets a new measurement start; the saved record
                                // stays for later reads.
                                measureTime = null;
                            }
                            uploadPicData.getUrl();

                        } else {
                            String msg = uploadPicData.getMessage();
                            // Upload stops without retrying. The next start broadcast for this
                            // time resumes from the saved count.
                            measureTime = null;
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        retrofitError.toString();
                        // A network failure has the same effect as a rejected code: the service
                        // goes idle and keeps its saved progress.
                        measureTime = null;
                    }
                });
    }

    /**
     * 保存上传进度
     * @param data
     */
    final void saveUploadProgress(String data){
            // The key is "uploaded" + measureTime, the same key the receiver reads, so this must
            // run before measureTime is set to null.
            CaiboSetting.putString(context, "uploaded" + measureTime,data);


    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onStart(Intent intent, int startId) {
        //注册上传广播
        registerReceiver(uploadReceiver, new IntentFilter(uploadAction));
        // uploadFile and saveUploadProgress depend on context and appClient, which are set only
        // here, so uploads work only after the service has been started.
        context=DossierHeartRateUploadEcgFileService.this;
        appClient = new AppClient();
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(uploadReceiver);
        // Records that the upload is no longer running before measureTime is cleared below, since
        // the save key depends on it.
        if(uploadData!=null){
            uploadData.setStart(false);
            saveUploadProgress(new Gson().toJson(uploadData));
        }
        measureTime = null;

        super.onDestroy();
    }
}
