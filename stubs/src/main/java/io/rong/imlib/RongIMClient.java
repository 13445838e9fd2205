// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient), which can't be had here: no registry serves it
// and its chat service can't be reached. It holds the callback and listener types the app implements and the
// messages of each conversation as the kit sends them; a request that would need the service is answered with an
// error.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private final Map<String, List<Message>> mConversations = new HashMap<>();

    /** Keeps a sent message in its conversation. */
    public synchronized void keep(Message message) {
        String key = message.getConversationType() + ":" + message.getTargetId();
        if (!mConversations.containsKey(key)) {
            mConversations.put(key, new ArrayList<Message>());
        }
        mConversations.get(key).add(message);
    }

    /** The conversation's last count messages, oldest first, answered on the main thread. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final ResultCallback<List<Message>> callback) {
        final List<Message> latest;
        synchronized (this) {
            List<Message> all = mConversations.get(type + ":" + targetId);
            latest = all == null ? new ArrayList<Message>() : new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(latest);
            }
        });
    }

    /** No discussion can be fetched without the chat service: the callback gets NOT_IN_DISCUSSION on the main thread. */
    public void getDiscussion(String discussionId, final ResultCallback<Discussion> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.NOT_IN_DISCUSSION);
            }
        });
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        NOT_IN_DISCUSSION, RC_NET_UNAVAILABLE
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
