// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Message), which can't be had here: no registry serves it.
// A chat message: its body, extra, ids, sender, send state and time; the kit fills in what the sending sets.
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
    private Conversation.ConversationType conversationType;

    /**
     * Only the target id, conversation type and content are set here, and this stub has no setters
     * for them afterwards, unlike RongCloud's Message, which offers setTargetId, setContent and
     * setConversationType.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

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

    /**
     * Only FAILED and SENT exist in this stub; RongCloud's SentStatus also has SENDING, RECEIVED,
     * READ and further states.
     */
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
