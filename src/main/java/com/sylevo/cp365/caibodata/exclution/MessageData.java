/*
 * Lists messages, each with an id, a type, a jump id, extra text, content, a creation date string
 * and a status, all as Strings.
 */
package com.sylevo.cp365.caibodata.exclution;

import com.sylevo.cp365.caibodata.BaseData;
import java.util.List;

public class MessageData extends BaseData {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String msgId;
        private String msgType;
        private String jumpId;
        private String otherMsg;
        private String content;
        private String createDateStr;
        private String status;

        public String getMsgId() {
            return msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getJumpId() {
            return jumpId;
        }

        public String getOtherMsg() {
            return otherMsg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so the app can change one message's status in
         * place without fetching the list again; the change stays local to this object.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
