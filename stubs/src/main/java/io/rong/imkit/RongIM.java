// Stand-in for the RongCloud IM SDK (io.rong.imkit.RongIM), which can't be had here: no registry serves it
// and its chat service can't be reached. It connects without a server, keeps the listeners and providers the
// app registers and calls them where its own work reaches them, sends messages into the conversations it keeps
// (sent while connected, failed otherwise), and opens the app's conversation screen.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    private static final RongIM sInstance = new RongIM();

    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;
    private static ConversationBehaviorListener sConversationBehaviorListener;
    private static LocationProvider sLocationProvider;
    private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;

    private final RongIMClient mClient = new RongIMClient();
    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();
    private RongIMClient.ConnectionStatusListener.ConnectionStatus mStatus =
            RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;
    private OnSendMessageListener mSendMessageListener;
    private String mUserId;
    private int mLastMessageId;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * Answers on the main thread, as the SDK does: a non-empty token connects (the status listener hears
     * CONNECTED, then onSuccess gets the current user's id, or the token when no user is set yet); an empty
     * token gets onTokenIncorrect and the status stays as it was.
     */
    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                sInstance.mStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                if (sConnectionStatusListener != null) {
                    sConnectionStatusListener.onChanged(sInstance.mStatus);
                }
                UserInfo current = sInstance.mCurrentUserInfo;
                sInstance.mUserId = current != null && current.getUserId() != null ? current.getUserId() : token;
                if (callback != null) {
                    callback.onSuccess(sInstance.mUserId);
                }
            }
        });
        return sInstance.mClient;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sConversationBehaviorListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    /** The provider the kit's location plugin hands a location request to. */
    public static LocationProvider getLocationProvider() {
        return sLocationProvider;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        mMessageAttachedUserInfo = attached;
    }

    /** Caches the given user; a null one makes the kit ask the registered provider for that id instead. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            mUserInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public RongIMClient getRongIMClient() {
        return mClient;
    }

    /**
     * Sends on the main thread, as the SDK does: the send listener's onSend may change the message or drop it
     * (null); the kit stamps id, sender, time and the body's MessageTag name, keeps the message in its
     * conversation, sent when connected and failed otherwise, tells the listener's onSent, then the callback.
     */
    public void sendMessage(final Message message, final RongIMClient.ResultCallback<Message> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Message sending = mSendMessageListener == null ? message : mSendMessageListener.onSend(message);
                if (sending == null) {
                    return;
                }
                MessageTag tag = sending.getContent().getClass().getAnnotation(MessageTag.class);
                sending.setMessageId(++mLastMessageId);
                sending.setObjectName(tag == null ? "" : tag.value());
                sending.setSenderUserId(mUserId);
                sending.setSentTime(System.currentTimeMillis());
                boolean sent = mStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
                sending.setSentStatus(sent ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                mClient.keep(sending);
                if (mSendMessageListener != null) {
                    mSendMessageListener.onSent(sending, null);
                }
                if (callback != null && sent) {
                    callback.onSuccess(sending);
                } else if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    /**
     * Opens the app's conversation screen (io.rong.app.ui.activity.ConversationActivity) for a private chat,
     * with rong://PACKAGE/conversation/private?targetId=..&title=.. as the Intent data and the same values as
     * extras (conversationType, targetId, title). A target not in the user cache is first asked of the
     * registered UserInfoProvider, and cached when the provider allows caching.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        RongContext.init(context);
        if (!mUserInfoCache.containsKey(targetId) && sUserInfoProvider != null) {
            UserInfo userInfo = sUserInfoProvider.getUserInfo(targetId);
            if (userInfo != null && sCacheUserInfo) {
                mUserInfoCache.put(targetId, userInfo);
            }
        }
        String type = Conversation.ConversationType.PRIVATE.getName();
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type)
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName(context, "io.rong.app.ui.activity.ConversationActivity");
        intent.putExtra("conversationType", type);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        /** Handed to onStartLocation; the stand-in has no location message to take back. */
        interface LocationCallback {
        }
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }
}
