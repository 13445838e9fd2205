// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient), which can't be had here: no registry serves it
// and its chat service can't be reached. It holds the callback and listener types the app implements; a request
// that would need the service is answered with an error.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;

public class RongIMClient {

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
        NOT_IN_DISCUSSION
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
