// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Message), which can't be had here: no registry serves it.
// A chat message: its body, extra, ids, sender, send state and time.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;
    private String extra;
    private int messageId;
    private String objectName;
    private String senderUserId;
    private SentStatus sentStatus;
    private long sentTime;
    private String targetId;

    public MessageContent getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public enum SentStatus {
        FAILED(20), SENT(30);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
