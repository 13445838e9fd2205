/*
 * Connects the app to the RongCloud IM kit through a single object that the constructor registers
 * for every hook: user info, received and sent messages, conversation clicks, location and
 * connection status. init creates that object once and getInstance returns it. In onSent, a failed
 * send leads to a reconnect with the stored token, or to a login event if there is no token. A
 * sent text or image message is packed into an UpRongData and posted to the app's own server
 * through AppClient; for an image, the file is uploaded first and its URL replaces the local path.
 * A successful reconnect reloads the cached user infos, swaps the default extension module and
 * saves the user id in the default shared preferences.
 */
package io.rong.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Status;
import com.sylevo.cp365.caibodata.UpLoadPicData;
import com.sylevo.cp365.caibodata.UpRongData;
import com.sylevo.cp365.events.JumpLoginEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ThrowableAction;
import com.sylevo.cp365.plugin.MyExtensionModule;
import com.sylevo.cp365.ui.activity.KeepOneLoginActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import io.rong.app.message.AgreedFriendRequestMessage;
import io.rong.app.message.RcRewardMessage;
import io.rong.app.ui.widget.WinToast;
import io.rong.common.RLog;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.DiscussionNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.exceptions.CompositeException;
import rx.functions.Action1;

/**
 * One instance serves as every listener, so all kit callbacks share the same context and
 * AppClient.
 */
public final class RongCloudEvent
        implements RongIM.ConversationBehaviorListener, RongIM.LocationProvider, RongIM.OnSendMessageListener,
        RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener {
    static final String TAG = RongCloudEvent.class.getSimpleName();
    /**
     * Stays null until init runs, and is set only there.
     */
    private static RongCloudEvent mRongCloudInstance;
    /**
     * Client for the app's own server. Each upload method subscribes to the observable it returns
     * and does not keep the subscription.
     */
    AppClient appClient = new AppClient();
    private Context mContext;
    private Handler mHandler;
    /**
     * Read and written only through getLastLocationCallback and setLastLocationCallback.
     */
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;

    /**
     * Registering the listeners here means none of them is active until init has created the
     * instance.
     */
    private RongCloudEvent(Context context) {
        this.mContext = context;
        initDefaultListener();
    }

    /**
     * Assumes the launcher icon loads as a BitmapDrawable; any other drawable type makes the cast
     * throw ClassCastException.
     */
    private Bitmap getAppIcon() {
        return ((BitmapDrawable) RongContext.getInstance().getApplicationInfo()
                .loadIcon(RongContext.getInstance().getPackageManager())).getBitmap();
    }

    /**
     * Replaces each token of the form [/uHEX] with the character for that code point. For
     * "hi[/u1F600]", group 1 is "1F600", which is 128512, a valid code point, so the token becomes
     * that character as a surrogate pair. "[/u110000]" is above the Unicode maximum and is kept.
     * Text with no token comes back unchanged.
     */
    private String getEmotion(String content) {
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(content);

        StringBuffer bf = new StringBuffer();
        while (m.find()) {
            String replacement = m.group();
            try {
                // A hex run too long for an int, such as nine F digits, throws
                // NumberFormatException, and the catch keeps the original token.
                int codePoint = Integer.parseInt(m.group(1), 16);
                if (Character.isValidCodePoint(codePoint)) {
                    replacement = String.valueOf(Character.toChars(codePoint));
                }
            } catch (NumberFormatException e) {
                // a token that is not a valid code point is kept as written
            }
            // quoteReplacement is needed because appendReplacement treats '$' and '\' as special.
            // "[/u24]" decodes to "$", which would otherwise throw IllegalArgumentException.
            m.appendReplacement(bf, Matcher.quoteReplacement(replacement));
        }
        // Copies the text that follows the last token, or the whole string when nothing matched.
        m.appendTail(bf);
        RLog.d("TextMessage", "getEmotion--" + bf.toString());
        return bf.toString();
    }

    /**
     * Uploads the image at the record's local imagePath, then, on a status of 1, sends the record
     * through upmsg. o must be an UpRongData or the cast throws. Any other status ends here
     * silently, and errors are only logged.
     */
    private void getImgUrl(final Object o, final String status, final String targetId, final String objectName, String
            type, String moduleName, final String errorMsg1, final String erroeCode) {

        final String path = ((UpRongData) o).getContent().getImagePath();
        appClient.uploadPicture(path, type, moduleName).subscribe(new Action1<Status<UpLoadPicData>>() {
            @Override
            public void call(Status<UpLoadPicData> upLoadPicDataStatus) {
                if (upLoadPicDataStatus.status == 1) {
                    UpLoadPicData picData = upLoadPicDataStatus.data;
                    ((UpRongData) o).getContent().setImagePath(picData.getUrl());
                    upmsg(o, status, targetId, objectName, errorMsg1, erroeCode);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.i("chatlog", "--getUriName: " + throwable.toString());
            }
        });
    }

    /**
     * Returns null if init has not yet been called.
     */
    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    /**
     * Uploads the voice file at path s, then builds a new record holding the returned duration and
     * URL. Note the argument order in upmsg: objectname becomes the status, "2" the object name
     * and extra the error message.
     */
    private void getVoiceUrl(String s, final String targetId, final String objectname, final String errorMsg, String
            type, String type1, final String errCode, final String extra) {
        appClient.uploadVoice(s, type, type1).subscribe(new Action1<Status<UpLoadPicData>>() {
            @Override
            public void call(Status<UpLoadPicData> upLoadPicDataStatus) {
                if (upLoadPicDataStatus.status == 1) {
                    UpLoadPicData data = upLoadPicDataStatus.data;
                    UpRongData upRongData = new UpRongData();
                    UpRongData.ContentBean contentBean = new UpRongData.ContentBean();
                    contentBean.setVoiceLength(data.getDuration());
                    contentBean.setVoicePath(data.getUrl());
                    contentBean.setExtra(errorMsg);
                    contentBean.setLocalPath("");
                    upRongData.setContent(contentBean);
                    upRongData.setErrorCode(errCode);
                    upRongData.setErrorReason(extra);
                    upRongData.setTargetId(targetId);
                    upmsg(upRongData, objectname, targetId, "2", extra, errCode);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only the parts of a CompositeException are logged; any other throwable is
                // dropped without a trace.
                if (throwable instanceof CompositeException) {
                    CompositeException exception = (CompositeException) throwable;
                    for (Throwable ex : exception.getExceptions()) {
                        Log.e("chatlog", "--getUriName: " + ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Double-checked creation: later calls ignore their context, so the first context passed is
     * the one used for toasts, sounds and starting activities.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    private void initDefaultListener() {
        // Passing true asks the kit to cache the user infos that getUserInfo returns.
        RongIM.setUserInfoProvider(this, true);
        RongIM.setOnReceiveMessageListener(this);

        RongIM.setConversationBehaviorListener(this);
        RongIM.getInstance().setSendMessageListener(this);
        RongIM.setLocationProvider(this);
        // Has the kit attach the sender's user info to outgoing messages.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.setConnectionStatusListener(this);
    }

    /**
     * Reconnects with a saved token. Only onSuccess does follow-up work; the error and bad-token
     * cases are only logged.
     */
    private void reconnect(String token) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.e(TAG, "---onError--" + errorCode);
            }

            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "---onSuccess--" + userId);
                // Guarded because the callback can run while the singleton is still unset.
                if (RongCloudEvent.getInstance() != null)
                    RongCloudEvent.getInstance().setOtherListener();
                // 清除一下本地缓存的用户信息
                DemoContext.getInstance().deleteUserInfos();
                // Runs after deleteUserInfos, so entries cached for an earlier account do not
                // survive the reload.
                DemoContext.getInstance().loadAllUserInfos();
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Saves the user id of the account currently logged in to the app, beside the
                // token that onSent reads.
                editor.putString("DEMO_USERID", CaiboApp.getInstance().getAccount().userId);
                editor.apply();
            }

            @Override
            public void onTokenIncorrect() {

                Log.e(TAG, "---onTokenIncorrect--");
            }
        });

    }

    /**
     * Fetches the discussion and writes it into the local store. A failed fetch is ignored and
     * leaves the old entry as it was.
     */
    private void setDiscussionName(String targetId) {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }

                @Override
                public void onSuccess(Discussion discussion) {

                    DemoContext.getInstance().insertOrReplaceDiscussionDao(discussion);
                }
            });
        }
    }

    /**
     * Dispatches on status. "1" serializes the record to JSON and uploads it at once. "3" uploads
     * the image first through getImgUrl. "2" and any other value do nothing. status must not be
     * null.
     */
    private void uploadOrderMsg(final Object o, final String status, final String targetId, final String errorMsg, final String
            errorcode) {

        if (status.equals("1")) {
            // Here the JSON string is what goes in the position upmsg calls status, with "1" as
            // the status and "2" as the object name.
            upmsg(new Gson().toJson(o), status, targetId, "2", errorMsg, errorcode);
        } else if (status.equals("2")) {

        } else if (status.equals("3")) {
            getImgUrl(o, status, targetId, "2", UpLoadServiceEnmu.UPLOADRONGVOICEANDPIC.getType(), UpLoadServiceEnmu
                    .UPLOADRONGVOICEANDPIC.getModuleName(), errorMsg, errorcode);
        }
    }

    /**
     * Final step for every upload path. The server's status is only logged, and errors go to
     * ThrowableAction with the singleton's context.
     */
    final void upmsg(Object o, String status, String targetId, String objectName, String errorMsg1, String
            erroeCode) {
        appClient.uploadRongMessage(errorMsg1, erroeCode, targetId, objectName, status, o).subscribe(new Action1<Status>() {
            @Override
            public void call(Status status) {
                Log.e("chatlog", "--call: " + status.status);
            }
        }, new ThrowableAction(getInstance().mContext));
    }

    public final RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    @Override
    public final UserInfo getUserInfo(String userId) {

        // Stays null when userId is null or there is no DemoContext.
        UserInfo userInfo = null;

        if (userId != null && DemoContext.getInstance() != null) {

            DemoContext.getInstance().getUserInfosById(userId);

            // The result is whatever the local store holds for this id, which may be null.
            userInfo = DemoContext.getInstance().getUserInfoById(userId);
        }


        return userInfo;
    }

    @Override
    public final void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        Log.d(TAG, "onChanged:" + connectionStatus);
        // Both DISCONNECTED and KICKED_OFFLINE_BY_OTHER_CLIENT log the user out. Only the kicked
        // case also plays a sound and opens the login screen.
        switch (connectionStatus) {
            case DISCONNECTED:

                CaiboApp.getInstance().logoutDemo();
                break;
            case CONNECTED:

                break;

            case NETWORK_UNAVAILABLE:

                WinToast.toast(mContext, "网络不可用");
                break;

            case KICKED_OFFLINE_BY_OTHER_CLIENT:

                // plays the raw notification sound resource
                MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse("android.resource://" + mContext
                        .getPackageName() + "/" + R.raw.shark));
                // MediaPlayer.create returns null when the resource cannot be prepared. Releasing
                // the player on completion frees it after a single play.
                if (mp != null) {
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }

                CaiboApp.getInstance().logoutDemo();

                Intent intent = new Intent(mContext, KeepOneLoginActivity.class);
                // NEW_TASK is required because mContext may be an application context rather than
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onMessageClick(Context context, View view, final Message message) {
        Log.e(TAG, "----onMessageClick");

        if (message.getContent() instanceof RichContentMessage) {

        } else if (message.getContent() instanceof ImageMessage) {

        } else if (message.getContent() instanceof PublicServiceMultiRichContentMessage) {

        } else if (message.getContent() instanceof PublicServiceRichContentMessage) {

        } else {

            MessageContent messageContent = message.getContent();
        }

        Log.d("Begavior", message.getObjectName() + ":" + message.getMessageId());

        // Returning false lets the kit carry out its default action for the tap.
        return false;
    }

    @Override
    public final boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public final boolean onMessageLongClick(Context context, View view, final Message message) {
        Log.e(TAG, "----onMessageLongClick");
        // Returning false keeps the kit's default long-press handling.
        return false;
    }

    @Override
    public final boolean onReceived(Message message, int i) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {

            TextMessage textMessage = (TextMessage) messageContent;
            textMessage.getExtra();

            Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof RcRewardMessage) {

        } else if (messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) messageContent;
            Log.d(TAG, "onReceived-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (messageContent instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            Log.d(TAG, "onReceived-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (messageContent instanceof RichContentMessage) {
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
            Log.d(TAG, "onReceived-RichContentMessage:" + richContentMessage.getContent());
        } else if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage)
                    messageContent;
            Log.e(TAG, "onReceived-informationNotificationMessage:" + informationNotificationMessage.getMessage());
        } else if (messageContent instanceof AgreedFriendRequestMessage || messageContent instanceof
                ContactNotificationMessage) {
        } else if (messageContent instanceof DiscussionNotificationMessage) {
            DiscussionNotificationMessage discussionNotificationMessage = (DiscussionNotificationMessage)
                    messageContent;
            Log.d(TAG, "onReceived-discussionNotificationMessage:getExtra;" + discussionNotificationMessage
                    .getOperator());

            // Refreshes the stored discussion so the local copy reflects the change this
            // notification reports.
            setDiscussionName(message.getTargetId());
        } else {
            Log.d(TAG, "onReceived-其他消息，自己来判断处理");
        }

        return false;// 返回 true 拦截本次消息提醒，返回 false 不拦截本次消息提醒
    }

    @Override
    public final Message onSend(Message message) {

        MessageContent messageContent = message.getContent();
        // Stamps each outgoing message with the saved order id; the default is "" when no order is
        // set.
        message.setExtra(CaiboSetting.getString2(mContext, "key_wznoworderid", ""));

        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            Log.e("chatlog", "--onSend:" + textMessage.getContent() + ", extra=" + message.getExtra());
        }

        return message;
    }

    @Override
    public final boolean onSent(final Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Reads the same setting again, so the value matches onSend unless the setting changed
        // between the two calls.
        message.setExtra(CaiboSetting.getString2(mContext, "key_wznoworderid", ""));
        Log.e("chatlog", "onSent:" + message.getObjectName() + ", extra=" + message.getExtra());

        // Of the failure codes checked here, only the blacklist case tells the user anything.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {

            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)) {

            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {

            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {
                WinToast.toast(mContext, "你在对方的黑名单中");
            }
        }

        // The order id is sent to the server as the error message, and the sender's user id as the
        // error code.
        final String errorReason = message.getExtra();
        final String errcode = message.getSenderUserId();
        final MessageContent messageContent = message.getContent();
        // Any failed send, including one rejected by the blacklist, either reconnects or asks the
        // user to log in again.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance()
                    .getApplicationContext());
            String token = sharedPreferences.getString("DEMO_TOKEN", "default");
            // "default" is the fallback for a missing token, so it means no token was ever saved.
            if (token.equals("default")) {

                EventBus.getDefault().post(new JumpLoginEvent("请重新登录"));
            } else {
                reconnect(token);
            }
        } else if (message.getSentStatus() == Message.SentStatus.SENT) {
            if ((messageContent instanceof TextMessage)) {
                TextMessage textMessage = (TextMessage) messageContent;
                UpRongData data = new UpRongData();
                final UpRongData.ContentBean contentBean = new UpRongData.ContentBean();
                data.setMessageId("" + message.getMessageId());
                data.setSenderUserId(message.getSenderUserId());
                data.setSentTime("" + message.getSentTime());
                data.setTargetId(message.getTargetId());
                data.setSentStatus("" + message.getSentStatus().getValue());
                // Emotion tokens are turned into real characters before the text is uploaded.
                String content = getEmotion(textMessage.getContent());
                contentBean.setExtra(errorReason);
                contentBean.setText(content);
                data.setContent(contentBean);

                uploadOrderMsg(data, "1", message.getTargetId(), errorReason, errcode);
                Log.e(TAG, "onSent-TextMessage:" + textMessage.getContent());
            } else if ((messageContent instanceof ImageMessage)) {
                ImageMessage imageMessage = (ImageMessage) messageContent;

                // An image with no local file returns here, before anything is uploaded.
                if (imageMessage.getLocalUri() == null) {
                    return false;
                }
                String localPath = imageMessage.getLocalUri().getPath();

                UpRongData data = new UpRongData();
                final UpRongData.ContentBean contentBean = new UpRongData.ContentBean();
                data.setMessageId("" + message.getMessageId());
                data.setSenderUserId(message.getSenderUserId());
                data.setSentTime("" + message.getSentTime());
                data.setTargetId(message.getTargetId());
                data.setSentStatus("" + message.getSentStatus().getValue());
                contentBean.setExtra(errorReason);
                contentBean.setImagePath(localPath);
                data.setContent(contentBean);
                // Status "3" makes uploadOrderMsg upload the file first and send the record once
                // it has a URL.
                uploadOrderMsg(data, "3", message.getTargetId(), errorReason, errcode);

                Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getLocalUri());
            } else if ((messageContent instanceof RcRewardMessage)) {
                RcRewardMessage rewardMessage = (RcRewardMessage) messageContent;

                MessageTag messageTag = messageContent.getClass().getAnnotation(MessageTag.class);
                String tempMString = new String(rewardMessage.encode());
            } else if ((messageContent instanceof VoiceMessage)) {

            } else if ((messageContent instanceof RichContentMessage)) {
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;

                Log.d(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
            } else {
                Log.d(TAG, "onSent-其他消息，自己来判断处理");
            }
        }
        return false;
    }

    @Override
    public final void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
    }

    @Override
    public final boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo
            userInfo) {
        return false;
    }

    @Override
    public final boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                                 UserInfo userInfo) {
        Log.e(TAG, "----onUserPortraitLongClick");
        // Returning true consumes the long press, so the kit takes no action of its own.
        return true;
    }

    public final void setLastLocationCallback(RongIM.LocationProvider.LocationCallback locationCallback) {
        mLastLocationCallback = locationCallback;
    }

    /**
     * Finds the first DefaultExtensionModule the kit has registered and replaces it with
     * MyExtensionModule. With no module list, or no such module in it, nothing is registered.
     */
    public final void setMyExtensionModule() {
        DefaultExtensionModule module = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            Iterator it = moduleList.iterator();
            while (it.hasNext()) {
                IExtensionModule iExtensionModule = (IExtensionModule) it.next();

                if (iExtensionModule instanceof DefaultExtensionModule) {
                    module = (DefaultExtensionModule) iExtensionModule;
                    // Stopping at the first match means only one module is swapped.
                    break;
                }
            }
            if (module != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * Called after a successful connect in reconnect.
     */
    public final void setOtherListener() {
        setMyExtensionModule();
    }
}
