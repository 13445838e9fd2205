/*
 * Hosts the app's main tab screen: a radio group selects among lazily created fragments that
 * switchFragment hides and shows inside R.id.main_content, with currentFragment tracking the
 * visible one. Push-message payloads arrive either as a ShowAlertEvnet on the EventBus or as
 * notification extras read in onResume, and handlePushIntent acknowledges them, plays a sound and,
 * when a JSON uri is present, may show an AlarmDialog whose confirm button routes by jumpId to
 * login, a doctor chat or an order screen. onCreate configures the shared ImageLoader once per
 * process, picks the starting tab from intent extras and, for a logged-in user, asks the server
 * about updates and may enqueue an APK download. onResume, which also sees intents passed to
 * onNewIntent, refreshes the red-dot tip and, when logged in, uploads the step count. The back key
 * needs two presses within two seconds to exit the process.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.eguan.monitor.EguanMonitorAgent;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.PreHomeData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.VersionUpdateDialog;
import com.sylevo.cp365.events.JumpLoginEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.ui.fragment.ECGHealthFragment;
import com.sylevo.cp365.ui.fragment.FamilyDoctorFragment;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragmentNew;
import com.sylevo.cp365.ui.fragment.IHHomeFragment;
import com.sylevo.cp365.ui.fragment.IHPersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.PracticeOrderFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import io.rong.app.ui.activity.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements BaseActivity.Freash,
        HomeFirstPageFragmentNew.OnBannarSelectListener {

    public static final String TAG = LogUtils.makeLogTag(MainActivity.class);
    /**
     * Static, so the timestamp outlives a single activity instance; it starts at 0, which makes
     * the first back press always count as a first press.
     */
    private static long lastBackPressTime = 0;
    @Bind(R.id.maintab_rgroup)
    RadioGroup mGroup;
    @Bind(R.id.maintab_rbtn_inquiry)
    RadioButton btn_inquiry;
    @Bind(R.id.maintab_rbtn_mine)
    RadioButton rbtn_mine;
    @Bind(R.id.maintab_rbtn_home)
    public RadioButton rbtn_home;
    @Bind(R.id.maintab_rbtn_todoor)
    RadioButton rbtn_todoor;

    /**
     * Each fragment is created on first selection of its tab and then reused; switchFragment hides
     * instead of removing, so a fragment keeps its state across tab switches.
     */
    IHHomeFragment homeFragment;
    FamilyDoctorFragment familyDoctorFragment;
    ECGHealthFragment ecgHealthFragment;
    IHPersonalCenterFragment personalCenterFragment;
    PracticeOrderFragment practiceOrderFragment;

    /**
     * The fragment now shown in main_content; switchFragment hides it before showing another and
     * then replaces it with the new one.
     */
    Fragment currentFragment;
    /**
     * Set to true only when the home tab is selected; every other tab and showPracticeOrder set it
     * to false.
     */
    boolean isHomeTab = true;
    /**
     * Empty until onResume finds an account; it is the user id sent with the step sync.
     */
    private String userId = "";
    AlarmDialog alarmDialog;

    VersionUpdateDialog versionUpdateDialog;
    PreHomeData preHomeData = new PreHomeData();
    String unusedK = "";
    String unusedM = "";
    String unusedN = "";
    private String unusedV = "";
    // 强制更新时为 true
    boolean forceUpdate = false;
    @Bind(R.id.img_pracetice_tip)
    ImageView img_pracetice_tip;
    /**
     * Resolved once when the class loads, under the root of external storage; imageCacheDir below
     * is a hidden folder inside it.
     */
    private static final File doctorCareDir = new File(Environment.getExternalStorageDirectory() + "/doctorcareforuser");
    //image地址
    private static final File imageCacheDir = new File(doctorCareDir, ".imageloaderCache");

    /**
     * Does nothing unless the "message" extra is non-null. Otherwise it sends a receipt for
     * packetId and from, plays the sound once, and then branches on the "uri" extra: a non-empty
     * uri is parsed as a JSON map that drives the click report and the dialog, while a missing or
     * empty uri falls through to showAlert with the message and title.
     */
    private void handlePushIntent(Intent intent) {
        final String message = intent.getStringExtra("message");//内容
        String title = intent.getStringExtra("title");//标题
        String packetId = intent.getStringExtra("packetId");
        String from = intent.getStringExtra("from");
        String msgGroup = intent.getStringExtra("message");
        String createTime = intent.getStringExtra("createTime");//时间
        final String uri = intent.getStringExtra("uri");//下发的内容
        if (message != null) {
            new ServiceManager(this).sendReceipt(packetId, from);
            MediaPlayer mMediaPlayer;
            // MediaPlayer.create returns null when the resource can't be prepared, hence the null
            // check before the listener is attached.
            mMediaPlayer = MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.shark));
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // No reference to the player is kept, so it is released only here, when
                        // playback ends.
                        mp.release();
                    }
                });
                mMediaPlayer.start();
            }
            if (uri != null && uri.length() != 0) {
                Gson gson = new Gson();
                gson.toJson(new ArrayList<String>());
                HashMap mb = gson.fromJson(uri, HashMap.class);
                // Reports the message id from the payload as clicked; the success callback is
                // empty and failures go to ErrorAction.
                AppClient.getInstance().bindObservable(AppClient.getInstance().markMessageNoticeClicked(String.valueOf(mb.get("msg_id"))), MainActivity.this, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new ErrorAction(MainActivity.this));
                // The dialog is shown only when popupId is absent, empty or "0000"; for example
                // popupId "12" shows no dialog and the method ends after the click report.
                if (mb.get("popupId") == null || TextUtils.isEmpty(mb.get("popupId").toString()) || mb.get("popupId").toString().equals("0000")) {

                    // Dialog type 1 with an empty title when none was sent; the callback captures
                    // uri and re-reads it only when the user presses confirm.
                    alarmDialog = new AlarmDialog(currActivity, 1, new IRespCallBack() {

                        @Override
                        public boolean onCallback(int id, Object... objs) {
                            if (id == AlarmDialog.CONFIRM) {

                                // Every field defaults to "" when its key is absent, so the equals
                                // calls and extras below never see null.
                                HashMap baseBean = new Gson().fromJson(uri, HashMap.class);
                                String jumpId = "";
                                if (baseBean.get("jumpId") != null) {
                                    jumpId = baseBean.get("jumpId").toString();
                                }
                                String msg_id = "";
                                if (baseBean.get("msg_id") != null) {
                                    msg_id = baseBean.get("msg_id").toString();
                                }
                                String prescriptionId = "";
                                if (baseBean.get("prescriptionId") != null) {
                                    prescriptionId = baseBean.get("prescriptionId").toString();
                                }
                                String drugOrderId = "";
                                if (baseBean.get("orderId") != null) {
                                    drugOrderId = baseBean.get("orderId").toString();
                                }
                                String mdocUserId = "";
                                String mdocUserName = "";
                                if (baseBean.get("docUserId") != null) {
                                    mdocUserId = baseBean.get("docUserId").toString();
                                }
                                if (baseBean.get("docUserName") != null) {
                                    mdocUserName = baseBean.get("docUserName").toString();
                                }
                                String mdocHeadUrl = "";
                                if (baseBean.get("docHeadUrl") != null) {
                                    mdocHeadUrl = baseBean.get("docHeadUrl").toString();
                                }

                                // "0000" means no navigation. "0001" opens login; 1002 to 1005 and
                                // 1007 to 1010 open a doctor chat; 1006 and 1011 open the recipe
                                // detail; 1012 and 1014 open the family doctor order; 1013 opens
                                // the service record. Any other value does nothing.
                                if (!jumpId.equals("0000")) {
                                    if (jumpId.equals("0001")) {//跳转到登陆页
                                        // The application context is not an Activity, so
                                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity
                                        // from it.
                                        Intent it = new Intent(CaiboApp.getInstance().getApplicationContext(), MGNewLoginActivity.class);
                                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(it);
                                    } else if (jumpId.equals("1002")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1003")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1004")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1005")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1006")) {//跳转到开方订单详情页
                                        // Skipped when BaseActivity.currActivity is already this
                                        // screen, so a second copy is not stacked on top; the same
                                        // guard is used for each order screen below.
                                        if (!(BaseActivity.currActivity instanceof TzElectronicRecipeActivity)) {
                                            Intent intent = new Intent(MainActivity.this, TzElectronicRecipeActivity.class);
                                            intent.putExtra("orderId", drugOrderId);
                                            intent.putExtra("prescriptionId", prescriptionId);
                                            startActivity(intent);
                                        }
                                    } else if (jumpId.equals("1007")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1008")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1009")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1010")) {
                                        openChatWithDoctor(drugOrderId, mdocUserId, mdocUserName, mdocHeadUrl);
                                    } else if (jumpId.equals("1011")) {//跳转到开方订单详情页
                                        if (!(BaseActivity.currActivity instanceof TzElectronicRecipeActivity)) {
                                            Intent intent = new Intent(MainActivity.this, TzElectronicRecipeActivity.class);
                                            intent.putExtra("orderId", drugOrderId);
                                            intent.putExtra("prescriptionId", prescriptionId);
                                            startActivity(intent);
                                        }
                                    }else if (jumpId.equals("1012")) {//跳转到家庭医生服务订单详情页
                                        if (!(BaseActivity.currActivity instanceof FamilyDoctorOrderInfoActivity)) {
                                            Intent intent = new Intent(MainActivity.this, FamilyDoctorOrderInfoActivity.class);
                                            intent.putExtra("orderId", drugOrderId);
                                            startActivity(intent);
                                        }
                                    }else if (jumpId.equals("1013")) {//跳转到家庭医生服务记录页
                                        if (!(BaseActivity.currActivity instanceof FamilyDoctorServiceRecordActivity)) {
                                            Intent intent = new Intent(MainActivity.this, FamilyDoctorServiceRecordActivity.class);
                                            intent.putExtra("orderId", drugOrderId);
                                            startActivity(intent);
                                        }
                                    }else if (jumpId.equals("1014")) {//跳转到家庭医生服务订单详情页
                                        if (!(BaseActivity.currActivity instanceof FamilyDoctorOrderInfoActivity)) {
                                            Intent intent = new Intent(MainActivity.this, FamilyDoctorOrderInfoActivity.class);
                                            intent.putExtra("orderId", drugOrderId);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                            // Returns true for every button id, including cancel, which only
                            // closes the dialog.
                            return true;
                        }
                    }, (TextUtils.isEmpty(title) ? "" : title), message);
                    alarmDialog.show();
                }
            } else {
                showAlert(message, title);
            }
        }
    }

    /**
     * Does nothing when BaseActivity.currActivity is already a ConversationActivity. With a live
     * RongIM connection it caches the doctor's id, name and avatar as user info and opens a
     * private chat with drugOrderId as the third argument; otherwise it hands both ids to
     * connectRongIm. An empty head URL is parsed as an empty Uri.
     */
    public final void openChatWithDoctor(String drugOrderId, String mdocUserId, String mdocUserName, String mdocHeadUrl) {
        if (!(BaseActivity.currActivity instanceof ConversationActivity)) {
            if (RongIM.getInstance() != null && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                UserInfo userInfo = new UserInfo(mdocUserId, mdocUserName, Uri.parse(mdocHeadUrl));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
                RongIM.getInstance().startPrivateChat(this, mdocUserId, drugOrderId);
            } else {
                connectRongIm(mdocUserId, drugOrderId);
            }
        }
    }

    /**
     * Shows the given fragment in main_content. When it is already current nothing happens;
     * otherwise the current one is hidden and the target is added on first use or shown again if
     * it was added earlier. All steps go into one transaction committed at the end.
     */
    private void switchFragment(Fragment fragment) {
        // Equivalent to currentFragment != fragment; on the first call currentFragment is null, so
        // the check passes and nothing is hidden.
        if (currentFragment == null || currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (!fragment.isAdded()) {

                new StringBuilder().append("add fragment ").append(fragment);
                transaction.add(R.id.main_content, fragment);
            } else {
                new StringBuilder().append("show fragment ").append(fragment);
                transaction.show(fragment);
                // Only a re-shown home fragment refreshes; for example home, then mine, then home
                // calls refreshData on the return, but the first display only adds it.
                if (fragment == homeFragment)
                    homeFragment.refreshData();
            }
            // Updated before commit so the next call hides this fragment even though the commit is
            // applied asynchronously.
            currentFragment = fragment;
            transaction.commit();
        }
    }

    /**
     * Switches to the practice order fragment and then checks the to-door button. If that button
     * was not already checked, the group listener fires and switches to familyDoctorFragment; if
     * it was checked, no change event fires and the practice order fragment stays shown.
     */
    @Override
    public final void showPracticeOrder() {
        isHomeTab = false;
        if (null == practiceOrderFragment) {
            practiceOrderFragment = new PracticeOrderFragment();
        }
        switchFragment(practiceOrderFragment);
        rbtn_todoor.setChecked(true);
    }


    /**
     * After the base handling, the main screen hides ll_network_error, so that bar does not stay
     * visible here whatever the base handler did with it.
     */
    @Override
    public <T> void handleNetworkError(Throwable t,
                                       Observable<T> observable,
                                       Action1<T> onNext, Action1<Throwable> onError) {
        super.handleNetworkError(t, observable, onNext, onError);
        ll_network_error.setVisibility(View.GONE);
    }


    /**
     * Only a RESULT_OK for request code 2341 has an effect: it selects the home tab, which fires
     * the tab listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (2341 == requestCode) {
                rbtn_home.setChecked(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Written as true on every creation of this screen.
        CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);

        // ImageLoader is a process-wide singleton, so it is configured only on the first creation
        // and a recreated activity reuses that setup.
        if (!ImageLoader.getInstance().isInited()) {

            //初始化Imageloader
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(false)
                    .cacheOnDisk(true)
                    .build();

            // Loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, with a pool of three.
            // The newest queued request is served first (LIFO), the memory cache holds weak
            // references, and disk files are named by an MD5 of the image key.
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(MainActivity.this)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                            // 设置默认的显示配置
                    .defaultDisplayImageOptions(defaultOptions)
                    .denyCacheImageMultipleSizesInMemory()
                    .threadPoolSize(3)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                            //设置图片队列的处理类型
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                            //设置内存缓存管理器，缓存弱引用
                    .memoryCache(new WeakMemoryCache())
                    .writeDebugLogs();
            //设置内置图片缓存目录
            if (!imageCacheDir.exists()) {
                // mkdirs also creates the parent doctorCareDir; its result is not checked before
                // the directory is handed to the disk cache.
                imageCacheDir.mkdirs();
            }
            // The disk cache in imageCacheDir has no size limit.
            config.diskCache(new UnlimitedDiscCache(imageCacheDir));//设置内置SDcard缓存目录

            ImageLoaderConfiguration configuration = config.build();
            ImageLoader.getInstance().init(configuration);

        }


        // The red-dot tip shows when "isredpointshow" is true (true if never stored) and the user
        // is logged in. onResume runs right after this with a default of false, so with no stored
        // value the tip shown here is hidden again at once.
        if (CaiboSetting.getBooleanWithDefault(this, "isredpointshow", true) && CaiboApp.getInstance().isLoggedIn()) {
            img_pracetice_tip.setVisibility(View.VISIBLE);
        } else {
            img_pracetice_tip.setVisibility(View.GONE);
        }


        // Registered before any tab button is checked below, so those setChecked calls go through
        // this listener and actually switch fragments. Every branch lazily creates its fragment,
        // sets isHomeTab and invalidates the options menu before switching.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.maintab_rbtn_home:
                        isHomeTab = true;
                        invalidateOptionsMenu();
                        if (null == homeFragment) {
                            homeFragment = new IHHomeFragment();
                        }
                        switchFragment(homeFragment);
                        break;
                    case R.id.maintab_rbtn_todoor:
                        isHomeTab = false;
                        invalidateOptionsMenu();
                        if (null == familyDoctorFragment) {
                            familyDoctorFragment = new FamilyDoctorFragment();
                        }
                        switchFragment(familyDoctorFragment);
                        break;
                    case R.id.maintab_rbtn_inquiry:
                        isHomeTab = false;
                        invalidateOptionsMenu();
                        if (null == ecgHealthFragment) {
                            ecgHealthFragment = new ECGHealthFragment();
                        }
                        switchFragment(ecgHealthFragment);
                        break;
                    case R.id.maintab_rbtn_mine:
                        isHomeTab = false;
                        invalidateOptionsMenu();
                        if (null == personalCenterFragment) {
                            personalCenterFragment = new IHPersonalCenterFragment();
                        }
                        switchFragment(personalCenterFragment);
                        break;

                }
            }
        });

        // Checking the home button fires the listener above and shows the home fragment as the
        // default tab.
        rbtn_home.setChecked(true);
        // A "FragmentId" extra of "1" moves the start tab to mine; onResume checks the same extra
        // again.
        String fragmentId = getIntent().getStringExtra("FragmentId");

        if (!StringUtil.isEmpty(fragmentId)) {

            if (fragmentId.equals("1")) {
                rbtn_mine.setChecked(true);
            }
        }

        // An "order_payment" type re-selects home. If home is still checked this fires no change
        // event, but it does override a mine tab chosen just above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if ("order_payment".equals(getIntent().getStringExtra("type"))) {
                rbtn_home.setChecked(true);
            }
        }

        // The update check runs only for a logged-in user. The server code "0000" means success
        // and any other code shows a failure toast, while network errors are swallowed by the
        // empty handler below. isUpdate "0" stores hasupdate=true, "2" forces a dialog every time,
        // and any other value stores hasupdate=false and shows the dialog unless that version was
        // ignored earlier.
        if (isLogin()) {
            forceUpdate = false;
            bindObservable(mAppClient.checkUpdate("2.88"), new Action1<Object>() {
                @Override
                public void call(Object o) {
                    final UpdateData data = (UpdateData) o;
                    if (null != data) {
                        if ("0000".equals(data.getCode())) {
                            //hasupdate
                            if (data.getIsUpdate().equals("0")) {//最新版本
                                CaiboSetting.putBoolean(MainActivity.this, "hasupdate", true);
                            } else if (data.getIsUpdate().equals("2")) {
                                forceUpdate = true;
                                StringBuilder sb = new StringBuilder("");
                                if (data.getInfo() != null) {
                                    int num = 0;
                                    for (UpdateData.UpdateInfo info : data.getInfo()) {
                                        num++;
                                        sb.append(num).append(".");
                                        sb.append(info.getLine()).append("\n");
                                    }
                                }
                                versionUpdateDialog = new VersionUpdateDialog(MainActivity.this, new IRespCallBack() {

                                    @Override
                                    public boolean onCallback(int id, Object... objs) {
                                        // Button id 0 starts the download and id -1 dismisses the
                                        // dialog. On dismiss, a version with isUpdate "1" is
                                        // stored as ignored, so the check at the optional branch
                                        // skips it on later launches.
                                        if (id == 0) {
                                            // Only a forced update clears forceUpdate, and only
                                            // once the user accepts the download.
                                            if (data.getIsUpdate().equals("2")) {
                                                forceUpdate = false;
                                            }
                                            versionUpdateDialog.dismiss();
                                            String downurl = data.getAdd();

                                            // The file name is the text after the last '/', for
                                            // example "a/b/c.apk" gives "c.apk"; with no '/' the
                                            // index is -1 and the whole string is used.
                                            String FileName = downurl.substring(downurl.lastIndexOf("/") + 1);


                                            File file = Environment.getExternalStoragePublicDirectory("sylevo");
                                            File newfile = new File(file, FileName);
                                            // An existing file with that name is deleted before
                                            // the download is queued; when none exists an empty
                                            // file is created, and an IOException is only printed.
                                            if (newfile.exists()) {

                                                newfile.delete();

                                            } else {
                                                try {
                                                    newfile.createNewFile();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // The download is handed to the system DownloadManager
                                            // into the public "sylevo" directory. The APK MIME
                                            // type lets the finished file open with the package
                                            // installer, and the notification stays visible during
                                            // and after the download.
                                            DownloadManager downloadManager = (DownloadManager) MainActivity.this.getSystemService(DOWNLOAD_SERVICE);

                                            Uri uri = Uri.parse(downurl);

                                            DownloadManager.Request request = new DownloadManager.Request(uri);

                                            request.setDestinationInExternalPublicDir("sylevo", FileName);

                                            request.setMimeType("application/vnd.android.package-archive");

                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                            downloadManager.enqueue(request);
                                        } else if (id == -1) {
                                            if (data.getIsUpdate().equals("1")) {
                                                CaiboSetting.putString(MainActivity.this, "isignoreversion", data.getVersion());
                                            }
                                            versionUpdateDialog.dismiss();
                                        }
                                        return true;
                                    }
                                }, data.getTitle(), data.getInfo());
                                versionUpdateDialog.show();
                            } else {
                                //hasupdate
                                CaiboSetting.putBoolean(MainActivity.this, "hasupdate", false);
                                StringBuilder sb = new StringBuilder("");
                                if (data.getInfo() != null) {
                                    int num = 0;
                                    for (UpdateData.UpdateInfo info : data.getInfo()) {
                                        num++;
                                        sb.append(num).append(".");
                                        sb.append(info.getLine()).append("\n");
                                    }
                                }
                                // Compares against the version stored by a dismiss; for example,
                                // with "3.0" stored and the server offering "3.0", no dialog is
                                // shown, while "3.1" shows it again.
                                if (!CaiboSetting.getString2(MainActivity.this, "isignoreversion", "").equals(data.getVersion())) {
                                    // Same button handling as the forced dialog above; the
                                    // forceUpdate reset inside never applies here because this
                                    // branch excludes isUpdate "2".
                                    versionUpdateDialog = new VersionUpdateDialog(MainActivity.this, new IRespCallBack() {

                                        @Override
                                        public boolean onCallback(int id, Object... objs) {
                                            if (id == 0) {
                                                if (data.getIsUpdate().equals("2")) {
                                                    forceUpdate = false;
                                                }
                                                versionUpdateDialog.dismiss();
                                                String downurl = data.getAdd();

                                                String FileName = downurl.substring(downurl.lastIndexOf("/") + 1);


                                                File file = Environment.getExternalStoragePublicDirectory("sylevo");
                                                File newfile = new File(file, FileName);
                                                if (newfile.exists()) {

                                                    newfile.delete();

                                                } else {
                                                    try {
                                                        newfile.createNewFile();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                DownloadManager downloadManager = (DownloadManager) MainActivity.this.getSystemService(DOWNLOAD_SERVICE);

                                                Uri uri = Uri.parse(downurl);

                                                DownloadManager.Request request = new DownloadManager.Request(uri);

                                                request.setDestinationInExternalPublicDir("sylevo", FileName);

                                                request.setMimeType("application/vnd.android.package-archive");

                                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                                downloadManager.enqueue(request);
                                            } else if (id == -1) {
                                                if (data.getIsUpdate().equals("1")) {
                                                    CaiboSetting.putString(MainActivity.this, "isignoreversion", data.getVersion());
                                                }
                                                versionUpdateDialog.dismiss();
                                            }
                                            return true;
                                        }
                                    },

                                            data.getTitle(),

                                            data.getInfo());
                                    versionUpdateDialog.show();
                                }
                            }
                        } else {
                            showToast("检测失败");
                        }
                    }
                }
            }, new ErrorAction(this) {
                // Overriding call with an empty body replaces ErrorAction's own handling, so a
                // failed update check gives the user no feedback.
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
        // Runs on every creation, logged in or not, and calls showOpenGps when isOPen reports
        // false.
        if (!isOPen(MainActivity.this)) {
            showOpenGps(MainActivity.this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Delivered on the main thread: shows the event's message, logs the account out and opens the
     * login screen on top, without finishing this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpLogin(JumpLoginEvent event) {
        showToast(event.getMessage());
        CaiboApp.getInstance().logoutDemo();
        Intent intent = new Intent(this, MGNewLoginActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(FreshHomeListEvent event) {
    }

    /**
     * The two read-point actions only toggle the tip image; any other action is treated as a push
     * payload. The action must be non-null, since equals is called on it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowAlertEvnet e) {
        if (e.getIntent().getAction().equals("is_read_point_show")) {
            img_pracetice_tip.setVisibility(View.VISIBLE);
        } else if (e.getIntent().getAction().equals("is_read_point_dismiss")) {
            img_pracetice_tip.setVisibility(View.GONE);
        } else {
            handlePushIntent(e.getIntent());
        }
    }

    /**
     * The back key is always consumed (true). The first press, or one more than 2000 ms after the
     * last, shows a toast and records the time. A press within 2000 ms finishes the activity,
     * notifies both analytics agents and calls System.exit(0). For example, presses at 0 and 1500
     * ms exit, while 0 and 2500 ms show the toast again; exactly 2000 ms also exits because the
     * test is strict.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                showToast(getString(R.string.double_click_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                MobclickAgent.c(this);
                EguanMonitorAgent.getInstance().onKillProcess(this);
                System.exit(0);
            }
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    /**
     * setIntent makes getIntent return the new intent, so onResume, which runs after this, reads
     * the fresh extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Runs after onCreate and after each return to this screen. Each intent-driven action rewrites
     * its extra after running so the same intent does not repeat it on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CaiboApp.getInstance().getAccount() != null) {
            userId = CaiboApp.getInstance().getAccount().userId;
        }
        if (CaiboSetting.getBooleanWithDefault(this, "isredpointshow", false) && CaiboApp.getInstance().isLoggedIn()) {
            img_pracetice_tip.setVisibility(View.VISIBLE);
        } else {
            img_pracetice_tip.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // FragmentId "1" selects the mine tab through the group listener and is then reset to
            // "0".
            if ((intent.getStringExtra("FragmentId") != null) && (intent.getStringExtra("FragmentId").equals("1"))) {
                mGroup.check(R.id.maintab_rbtn_mine);
                intent.putExtra("FragmentId", "0");
            } else if (intent != null && intent.hasExtra("message") && intent.hasExtra("title") && intent.hasExtra("uri") && intent.hasExtra("formNotification") && intent.getBooleanExtra("formNotification",false)) {
                handlePushIntent(intent);
                intent.putExtra("formNotification", false);
            }
        }
        if (intent != null) {
            // "mainhome" true selects the home tab; the extra is not cleared, so each later resume
            // with this intent selects home again.
            if (intent.hasExtra("mainhome") && intent.getBooleanExtra("mainhome", false)) {
                rbtn_home.setChecked(true);
            }
        }
        if (CaiboApp.getInstance().isLoggedIn()) {
            // today's steps (StepDetector, counted by BackGroundService) go to the server, whose count comes back
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both formats use the default locale and time zone. The second pattern prints the
            // date followed by the literal 00:00:00, giving midnight of the current day as the
            // start of the range. StepDetector.stepCount is read at the moment of the call.
            getSyncStep(userId, String.valueOf(StepDetector.stepCount), time.format(new Date()),
                    new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date()), "1");
        }
    }

    /**
     * Callback of the Freash interface; it performs no work on this screen.
     */
    @Override
    public final void refresh() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
