/*
 * Built by the app rather than parsed: the outer fields have setters and no getters, so a caller
 * fills them one by one, and their values leave only through serialization of the whole object,
 * nested ContentBean included.
 */
package com.sylevo.cp365.caibodata;

/**
 * A chat message as mirrored to the server: who sent it to whom and when, and its content.
 */
public class UpRongData {

    private String messageId;
    private String senderUserId;
    private String targetId;
    /**
     * sentTime and sentStatus are Strings, so a long time value must be converted, for example
     * with String.valueOf, before it is set.
     */
    private String sentTime;
    private String sentStatus;
    private String errorCode;
    private String errorReason;
    private ContentBean content;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public void setSentStatus(String sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    /**
     * Returns the held ContentBean itself, not a copy, so setters called on it change this
     * message; it is null until setContent runs.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String text;
        private String extra;
        private String localPath;
        private String voicePath;
        private String voiceLength;
        private String imagePath;

        public void setText(String text) {
            this.text = text;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setVoicePath(String voicePath) {
            this.voicePath = voicePath;
        }

        public void setVoiceLength(String voiceLength) {
            this.voiceLength = voiceLength;
        }

        /**
         * imagePath is the only content field with a getter; the other content fields can be set
         * but not read back from here.
         */
        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
