/*
 * Serves as the common base for the app's activities, holding request plumbing, user lookups,
 * dialogs and toolbar setup in one place. onCreate injects dependencies through Dagger, registers
 * the activity on EventBus and reads display density. setContentView(int) then wires the toolbar,
 * binds the optional views and styles the pull-to-refresh layouts. Network calls go through
 * bindObservable, which puts each subscription in a CompositeSubscription that onDestroy cancels.
 * On each resume, a logged-in user is connected to RongIM if not yet connected. Static fields hold
 * order info and the current activity, shared by every subclass.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eguan.monitor.EguanMonitorAgent;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.RongTokenData;
import com.sylevo.cp365.caibodata.SaveCallData;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.caibodata.SyncStepInfoData;
import com.sylevo.cp365.customview.ImageLogoAnimationDialog;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.di.component.ActivityComponent;
import com.sylevo.cp365.di.component.DaggerActivityComponent;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.SaveCallDialog;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.mime.TypedString;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = LogUtils.makeLogTag(BaseActivity.class);
    private ActivityComponent component;
    protected Context context;
    /**
     * Set to the most recently resumed activity and shared by all subclasses; cleared when that
     * activity is destroyed.
     */
    protected static BaseActivity currActivity;

    @Nullable
    @Bind(R.id.include_ll_loading)
    LinearLayout ll_loading;
    @Nullable
    @Bind(R.id.include_ll_network_error)
    LinearLayout ll_network_error;
    @Nullable//断网时候的刷新
    @Bind(R.id.network_error_refresh)
    TextView tvRefresh;

    HtmlFontUtil mFontUtil;
    @Nullable//下拉刷新
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable
    @Bind(R.id.ptrframelayout)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Comes from the overridden getResources(), so it reflects the default configuration rather
     * than the user's font scale.
     */
    public DisplayMetrics displayMetrics;

    @Inject
    AccountManager mAccountManager;
    @Inject
    public AppClient mAppClient;

    /**
     * Copied from displayMetrics.density in initDensity and used by dip2px.
     */
    float density;

    /**
     * Looked up lazily by getactionBarToolbar; stays null in layouts without
     * R.id.toolbar_actionbar.
     */
    private Toolbar mActionBarToolbar;//返回button
    public TextView mActionBarToolbarTitletv;//标题 
    private MDProgressDialog mDialog;
    private Toast mToast;
    private ImageLogoAnimationDialog animationDialog;

    /**
     * Set to false when handleNetworkError arms the refresh button.
     */
    boolean NET_TAG = true;
    //订单信息
    private static OrderInfoData orderInfoData = new OrderInfoData();
    /**
     * Static and mutable: setPeizhen changes the value for every activity at once.
     */
    public static String peizhen = "驻院代表";

    /**
     * Holds every request started by bindObservable so onDestroy can cancel them together;
     * replaced by getmCompositeSubscription once it has been unsubscribed.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    //将时间格式化成时间格式的字符串
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    public static String getPeizhen() {
        return peizhen;
    }

    public static void setPeizhen(String peizhen) {
        BaseActivity.peizhen = peizhen;
    }

    /**
     * Adds the fragment only when the container has none. After the activity is recreated the
     * restored fragment is kept, so no second copy is stacked on top of it.
     */
    protected void addFragment(int viewId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragf = fragmentManager.findFragmentById(viewId);
        if (fragf == null) {
            new StringBuilder("addfragment: ").append(fragment);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(viewId, fragment);
            transaction.commit();
        }
    }

    /**
     * 添加订阅者到CompositeSubscription中，用于管理与Activity生命周期同步的可取消的异步操作
     *
     * @param observable 需要添加的异步操作
     */
    public <T> void bindObservable(final Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        // With a null observable no request is made; the error callback gets a SecurityThrowable
        // right away, so callers can pass a request that needs a login without checking first.
        if (observable == null) {
            onError.call(new SecurityThrowable("您还未登录"));
            return;
        }

        // bindActivity ties delivery to this activity, the work runs on a new thread and both
        // callbacks run on the main thread, so they may touch views.
        Subscription subscription = AppObservable.bindActivity(this, observable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // The progress dialog is closed before onNext so the caller sees the
                        // result with it already gone. The error path leaves it to the caller's
                        // onError.
                        closeDialog();
                        onNext.call(t);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Arms the network-error refresh button first, then the caller's onError
                        // still runs for the same throwable.
                        handleNetworkError(throwable, observable, onNext, onError);
                        onError.call(throwable);
                    }
                });

        // Going through the getter means a new composite is made if the old one was already
        // unsubscribed, so late requests are not cancelled at once.
        getmCompositeSubscription().add(subscription);
    }

    /**
     * The same for RxJava 2 requests: work on a new thread, callbacks on the main thread, and the
     * request is cancelled with the others on destroy.
     */
    public <T> void bindObservable(io.reactivex.Observable<T> observable, final Consumer<T> onNext, Consumer<Throwable> onError) {
        // Unlike the RxJava 1 version this one has no null check and does not arm the
        // network-error refresh button; onError is passed straight through.
        final Disposable disposable = observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.schedulers.Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                }))
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        closeDialog();
                        onNext.accept(t);
                    }
                }, onError);
        // The Disposable is wrapped as an RxJava 1 Subscription, so unsubscribing the composite in
        // onDestroy also disposes this request.
        getmCompositeSubscription().add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                disposable.dispose();
            }
        }));
    }

    protected void closeLoading() {
        if (ll_loading != null)
            ll_loading.setVisibility(View.GONE);
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Sends the event id and label to MobclickAgent with this activity as context.
     */
    protected void doMobClick(String eventId, String label) {
        MobclickAgent.onEvent(this, eventId, label);
    }

    /**
     * 连接融云
     */
    public void connectRongIm(final String target, final String title) {

        if (isLogin()) {
            // Compares the raw int values of the current and CONNECTED statuses, so any other
            // state, including connecting, starts a new token request.
            if (RongIM.getInstance().getCurrentConnectionStatus().getValue() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
                String headPic = CaiboApp.getInstance().getAccount().userHeadPicUrl;
                Observable<TypedString> typedStringObservable = mAppClient.getRongToken(getUserId_2(), getUserName(), headPic);
                bindObservable(typedStringObservable, new Action1() {
                    @Override
                    public void call(Object o) {
                        TypedString typeStr = (TypedString) o;
                        // The response body is raw text and is parsed into RongTokenData by hand
                        // with Gson.
                        String res = new String(typeStr.getBytes());
                        Gson gson = new Gson();
                        RongTokenData rongTokenData = gson.fromJson(res, RongTokenData.class);
                        //保存token
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
                        editor.putString("DEMO_TOKEN",rongTokenData.getToken());
                        editor.putString("DEMO_USER_PORTRAIT",CaiboApp.getInstance().getAccount().userHeadPicUrl );
                        editor.putString("DEMO_USER_NAME",getUserName());
                        editor.apply();
                        
                        // Current user info is set before connect, and messages carry it, so peers
                        // can show this user's name and portrait.
                        UserInfo userInfo = new UserInfo(getUserId_2(), getUserName(), getUserHeadPic());
                        RongIM.getInstance().setCurrentUserInfo(userInfo);
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.connect(rongTokenData.getToken(), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.i("RongIM onError :", String.valueOf(errorCode));
                            }
                            
                            @Override
                            public void onSuccess(String s) {
                                Log.i("RongIM onSuccess :", s);
                                
                                // After a successful connect the cached user infos are cleared and
                                // reloaded from local storage, then the user id is saved under
                                // DEMO_USERID next to the token.
                                DemoContext.getInstance().deleteUserInfos();
                                DemoContext.getInstance().loadAllUserInfos();  //读取本地好友信息
                                
                                //添加当前id 到share
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
                                editor.putString("DEMO_USERID",getUserId_2());
                                editor.apply();

                                // The jump happens only inside onSuccess, so a failed connect or a
                                // bad token never opens the chat.
                                RongCloudEvent.getInstance().setOtherListener();
                                
                                //判断需要跳到哪儿去
                                jumpToChatView(target, title);
                                
                            }
                            
                            @Override
                            public void onTokenIncorrect() {
                                Log.i("RongIM onToken :", "111");
                            }
                        });
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
            }
        }
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest. With density 1.5 and 15 dp: 22.5
     * + 0.5 = 23.0, giving 23 px.
     */
    public int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * sp转换为px
     */
    public int getDensityBySP(int spValue) {
        // Truncates with no rounding: scaledDensity 2.0 and 14 sp give 28 px, but 1.5 and 15 sp
        // give 22 px, not 23.
        return (int) (displayMetrics.scaledDensity * spValue);
    }

    public String getHeadImgUrl() {

        return CaiboApp.getInstance().getAccount().userHeadPicUrl;
    }

    /**
     * 获取全局的订单信息
     */
    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    //设置字体不随系统改变
    @Override
    public Resources getResources() { // 重写getResources()方法
        // Resets the configuration to defaults on every call, which fixes the font scale at its
        // default. Text sizes and scaledDensity then ignore the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Asks the server to record the call and supply a number. With code "0000" and a non-empty
     * server number it dials straight away through ACTION_CALL, which needs the CALL_PHONE
     * permission; any other code shows the server's message as a toast.
     */
    public void getSaveCall(String serve_phone, String orderId, String orderType) {
        rx.Observable<SaveCallData> rx = mAppClient.saveCallInfo(serve_phone, orderId, orderType);
        bindObservable(rx, new Action1() {
            @Override
            public void call(Object o) {
                SaveCallData saveCall = (SaveCallData) o;

                // Closed again here, besides in bindObservable, because showDailDialog may have
                // opened the progress dialog before this request.
                closeDialog();
                if (saveCall.getCode().equals("0000")) {
                    if (!TextUtils.isEmpty(saveCall.getData().getServerNum())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + saveCall.getData().getServerNum()));
                        startActivity(intent);
                    }
                } else {
                    showToast(saveCall.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                showToast(throwable.getMessage());
            }
        });
    }
    
    //同步步行数据到服务器
    public void getSyncStep(String userId, String stepNumber, String etime, String btime, String stepType) {
        // Not passed through bindObservable: it is not held in the composite, is not cancelled on
        // destroy, and both the work and the result handler run on new background threads, not the
        // main thread.
        rx.Observable<SyncStepInfoData> rx = mAppClient.syncStepInfo(userId, stepNumber, etime, btime, stepType);
        rx.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())

                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        SyncStepInfoData step = (SyncStepInfoData) o;
                        if (step.getCode().equals("0000")) {
                            
                            Account userInfo = CaiboApp.getInstance().getAccount();
                            // The server's count replaces the static StepDetector counters;
                            // baseStepCount is set to the same value as stepCount.
                            StepDetector.stepCount = step.getData().getStepNum();
                            StepDetector.stepAmount = step.getData().getAmount();
                            StepDetector.baseStepCount = step.getData().getStepNum();

                            if (userInfo != null) {
                                // Today's row is keyed by user id and the yyyyMMdd date. An
                                // existing row only has its number updated, while a missing row is
                                // inserted and a StepChangeEvent is posted, so the event is sent
                                // only on the insert path.
                                Step todayStep = PedometerDB.getInstance(CaiboApp.getInstance()).getStep(userInfo.userId, sdf.format(new Date()));
                                if (todayStep != null) {
                                    todayStep.setNumber(step.getData().getStepNum());
                                    PedometerDB.getInstance(CaiboApp.getInstance()).updateStep(todayStep);
                                } else {
                                    todayStep = new Step();
                                    todayStep.setDate(sdf.format(new Date()));
                                    todayStep.setUserId(userInfo.userId);
                                    todayStep.setNumber(step.getData().getStepNum());
                                    PedometerDB.getInstance(CaiboApp.getInstance()).insertStep(todayStep);
                                    //通知步数变化
                                    EventBus.getDefault().post(new StepChangeEvent(step.getData().getStepNum(), step.getData().getAmount()));
                                }
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                    }
                });
    }

    //用户头像
    public Uri getUserHeadPic() {
        // Returns an empty Uri, not null, when no one is logged in or the account has no head
        // picture URL.
        if (CaiboApp.getInstance().getAccount() == null) {
            return Uri.parse("");
        }

        return Uri.parse(
                CaiboApp.getInstance().getAccount().userHeadPicUrl == null ?
                "" : CaiboApp.getInstance().getAccount().userHeadPicUrl
        );
    }

    /**
     * Returns "" when no account is logged in, so callers such as connectRongIm get a non-null id.
     */
    public String getUserId_2() {
        if (CaiboApp.getInstance().getAccount() != null) {
            return CaiboApp.getInstance().getAccount().userId;
        }

        return "";
    }

    public String getUserName() {
        if (CaiboApp.getInstance().getAccount() != null) {
            return CaiboApp.getInstance().getAccount().trueName;
        }

        return "";
    }

    /**
     * Returns "" only when there is no account; a logged-in account returns its userType as
     * stored.
     */
    public String getUserType() {
        if (CaiboApp.getInstance().getAccount() == null) {
            return "";
        }

        return CaiboApp.getInstance().getAccount().userType;
    }

    /**
     * Looks up the toolbar and title view once and caches them. The toolbar's own title is blanked
     * so only the separate TextView shows the activity title. When the layout has no toolbar the
     * lookup is repeated on each call.
     */
    public Toolbar getactionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            mActionBarToolbarTitletv = (TextView) this.findViewById(R.id.toolbar_actionbar_title_tv);
            if (mActionBarToolbar != null) {
                mActionBarToolbar.setTitle("");
                setSupportActionBar(mActionBarToolbar);
            }
            if (mActionBarToolbarTitletv != null) {
                mActionBarToolbarTitletv.setText(getTitle());
            }
        }

        return mActionBarToolbar;
    }

    /**
     * 解决已经对这一(些)订阅者解除绑定,不能再往CompositeSubscription中添加订阅者的问题
     *
     * @return CompositeSubscription
     */

    public CompositeSubscription getmCompositeSubscription() {
        // A CompositeSubscription that has been unsubscribed unsubscribes anything added to it at
        // once, so a new one replaces it before more requests are added.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        } else if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        return mCompositeSubscription;
    }

    //无网络的时候
    public <T> void handleNetworkError(Throwable e, final Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        // Acts only when the layout includes the network-error view. A tap on the refresh text
        // then resubscribes the same observable with the same callbacks, retrying the failed
        // request.
        if (ll_network_error != null) {
            NET_TAG = false;
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindObservable(observable, onNext, onError);
                }
            });
        }

    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyBoadr(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
    
    /**
     * Uses the decor view's window token, so no focused view is needed; onPause calls it so the
     * keyboard does not outlive the screen.
     */
    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 是否显示软键盘了
     */
    public boolean isKeyBoradOpen() {
        // Gives the result of InputMethodManager.isActive().
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Login state is read from the account held by CaiboApp: logged in exactly when it is
     * non-null.
     */
    public boolean isLogin() {
        if (CaiboApp.getInstance().getAccount() !=
                null) {
            return true;
        }
        return false;
    }

    //跳转到融云
    public void jumpToChatView(String target, String title) {
        // An empty or null target skips the chat, which lets onResume connect without navigating.
        if (!TextUtils.isEmpty(target)) {
            RongIM.getInstance().startPrivateChat(this, target, title);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;

        // Injection runs before registration and density setup so the injected fields exist when
        // later code needs them.
        initActivityGraph();
        registerEventBus();
        MobclickAgent.a();

        initDensity();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, clears the static reference only if it still points here,
        // then cancels all requests started through bindObservable.
        EventBus.getDefault().unregister(this);
        if (currActivity == this) {
            currActivity = null;
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // A posted CloseActivityEvent finishes every live subclass except MainActivity and
        // MGNewLoginActivity.
        if (!(this instanceof MainActivity) && !(this instanceof MGNewLoginActivity)) {
            finish();
        }
    }
    
    @Override
    protected void onPause() {
        // The keyboard is hidden before super.onPause while the window still has focus.
        hideKeyboard();
        super.onPause();
        MobclickAgent.onPause(this);

        EguanMonitorAgent.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resumed activity becomes the static current one, overwriting the previous.
        currActivity = this;

        MobclickAgent.onResume(this);
        EguanMonitorAgent.getInstance().onResume(this);
        
        //rong im 登陆
        connectRongIm("", "");
    }
    
    /**
     * 跳转到另一个activity不带参数
     *
     * @param activityClass
     */
    public void readyGo(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * 跳转到另一个activity带参数
     *
     * @param activityClass
     * @param bundle
     */
    public void readyGo(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initActivityGraph() {
        // Builds the activity component on top of the app-wide component, with an ActivityModule
        // for this activity; inject then fills mAccountManager and mAppClient.
        component = DaggerActivityComponent.builder().appComponent(CaiboApp.getInstance().getAppComponent()).activityModule(new ActivityModule(this)).build();
        component.inject(this);
    }

    private void initDensity() {
        // Reads metrics through the overridden getResources, so density values match the default
        // configuration.
        displayMetrics = getResources().getDisplayMetrics();
        mFontUtil = new HtmlFontUtil();
        density = displayMetrics.density;
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled, false only
     * when both are off.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 判断 Android无线网络定位是否打开
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }

        return false;
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unlike addFragment, this always swaps in the new fragment, whatever the container holds.
     */
    protected void replaceFragment(int viewId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(viewId, fragment);

        transaction.commit();
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable. The ImageView still holds the drawable, so it
     * must not draw it again; drawing a recycled bitmap throws.
     */
    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Has an effect only after getactionBarToolbar has found the title view, which
     * setContentView(int) does.
     */
    public void setActionBarTitleMethod(String title) {
        if (mActionBarToolbarTitletv != null) {
            mActionBarToolbarTitletv.setText(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be set before the toolbar lookup and ButterKnife.bind, since both search
        // the view tree. Subclasses that set their content another way skip all of this.
        super.setContentView(layoutResID);
        if (getactionBarToolbar() != null) {

            // The toolbar's back arrow finishes the activity.
            mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.icon_back_bg);
            }
        }

        ButterKnife.bind(this);
        
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }
        if (mPtrFrameLayout != null) {
            // The pull must move 1.7 times the finger distance, and go 1.2 times the header
            // height, to trigger. Closing takes 200 ms and closing the header 1000 ms; with
            // pullToRefresh false, refresh starts on release.
            mPtrFrameLayout.setResistance(1.7f);
            mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrameLayout.setDurationToClose(200);
            mPtrFrameLayout.setDurationToCloseHeader(1000);
            mPtrFrameLayout.setPullToRefresh(false);
            mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
            mPtrFrameLayout.setHeaderView(header);
            // The header is both set as the view and added as a UI handler, so it follows the pull
            // and refresh states.
            mPtrFrameLayout.addPtrUIHandler(header);
        }
    }
    
    /**
     * Refresh callback stored by setFresh.
     */
    Freash freshListener;

    public void setFresh(Freash freshListener) {
        this.freshListener = freshListener;
    }

    /**
     * 设置全局的订单信息
     *
     * @param mOrderInfoData
     */
    public void setOrderInfoData(OrderInfoData mOrderInfoData) {
        orderInfoData = mOrderInfoData;
    }

    /**
     * 弹出确认提示框,点确认按钮关闭Activity
     *
     * @param content String 提示框内容
     * @param title
     */
    public void showAlert(String content, String title) {
        // Confirming the alert finishes the activity; no negative button is added.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * @param serve_phone
     * @param orderId
     * @param orderType
     * @param only_dial
     */
    public void showDailDialog(final String serve_phone, final String orderId, final String orderType, String only_dial) {
        // Unless only_dial is exactly "1", the save-and-dial request starts at once. With "1" a
        // SaveCallDialog is shown first, and a response of type 0 shows the progress dialog and
        // requests with the number the dialog returns, or serve_phone when it returns none.
        if (TextUtils.isEmpty(only_dial) || !only_dial.equals("1")) {
            getSaveCall(serve_phone, orderId, orderType);
        } else {
            //提示用户将存储该电话号码
            SaveCallDialog newFragment = new SaveCallDialog(this, new IRespCallBack() {
                @Override
                public boolean onCallBack(int responseType, Object... objs) {
                    if (0 == responseType) {
                        showDialog("请稍等...");

                        String num;
                        if (objs.length <= 0) {
                            num = serve_phone;
                        } else {
                            num = objs[0].toString();
                        }
                        getSaveCall(num, orderId, orderType);
                    }
                    
                    // Returns false for every response type.
                    return false;
                }
            }, serve_phone);

            newFragment.show();
        }
    }

    public void showDialog(String msg) {
        // An empty message shows nothing. One MDProgressDialog is reused, and the user can cancel
        // it by touching outside or pressing back.
        if (!TextUtils.isEmpty(msg)) {
            if (mDialog == null) {
                mDialog = new MDProgressDialog(this);
            }
            mDialog.setMessage(msg);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void showImageLogoDialog() {
        // One animation dialog is created lazily and reused by later calls.
        if(animationDialog == null){
            animationDialog = new ImageLogoAnimationDialog(this);
        }
        animationDialog.setCancelable(true);
        animationDialog.show();
    }
    public void closeImageLogoDialog(){
        if(animationDialog != null){
            animationDialog.dismiss();
        }
    }
    
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    protected void showLoading() {
        if (ll_loading != null)
            ll_loading.setVisibility(View.VISIBLE);
    }

    public void showOpenGps(final Context activity) {
        // Confirm dismisses the dialog and opens the system location settings from the given
        // context; cancel only dismisses it.
        AlarmDialog dialog = new AlarmDialog(activity, 1, new AlarmDialog.OnDialogEventListener() {
            @Override
            public void onClick(AlarmDialog alarmDialog, int i) {
                if (AlarmDialog.CANCEL == i) {
                    alarmDialog.dismiss();
                } else if (i == AlarmDialog.CONFIRM) {
                    alarmDialog.dismiss();
                    Intent openGPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(openGPSIntent);
                }
            }
        }, "定位服务未开启", "定位服务未开启，请到“设置>隐私>定位服务”中开启定位服务，获取您的定位信息");
        dialog.setConfirmText("去设置");
        dialog.setCancelText("暂不");
        dialog.show();
    }

    public void showOrhideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示 隐藏软键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public void showRedPacketDialog(final String id, final String msg) {
        VoucherRedPacketDialog dialog = new VoucherRedPacketDialog(this, new IRespCallBack() {
            @Override
            public boolean onCallBack(int i, Object... params) {
                // Only response type 0 with a non-empty id shows msg as a toast and returns true;
                // everything else returns false.
                if (i == 0 && !TextUtils.isEmpty(id)) {
                    showToast(msg);
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    public void showToast(String msg) {
        // Empty messages are ignored. One Toast is reused, so each new message replaces the text
        // of the one shown rather than stacking more.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            }

            mToast.setText(msg);
            mToast.show();
        }
    }

    /**
     * Callback that setFresh stores in freshListener.
     */
    public interface Freash {
        void refresh();
    }
}
