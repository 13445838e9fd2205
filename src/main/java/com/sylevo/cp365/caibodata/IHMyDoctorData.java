/*
 * Holds a response listing doctor records: an envelope of code, message and sysTime wraps a list
 * of DataEntity records. Each record is a set of text fields filled by setters and read back by
 * getters, with no checks or conversion.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class IHMyDoctorData  {

    private String code;
    private String message;
    /**
     * Has no initializer, so getData returns null until setData runs. The list passed in is kept
     * by reference rather than copied.
     */
    private List<DataEntity> data;
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Unlike IHHomePageData.DoctorsEntity, this record splits the department into firstDepart and
     * secDepart and carries docIntroduction. It does not implement Serializable.
     */
    public static class DataEntity {

        /**
         * A single String, so any structure inside it must be parsed by whoever reads it.
         */
        private String dicData;
        private String firstDepart;
        private String onlineStatus;
        private String docId;
        private String docRealName;
        private String docHeadPicUrl;
        private String docIntroduction;
        private String secDepart;
        /**
         * Held as text, so comparing or formatting it as a number is left to the caller of the
         * getter, which must handle null or non-numeric values.
         */
        private String praiseRate;

        public String getDicData() {
            return dicData;
        }

        public String getFirstDepart() {
            return firstDepart;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getDocId() {
            return docId;
        }

        public String getDocRealName() {
            return docRealName;
        }

        public String getDocHeadPicUrl() {
            return docHeadPicUrl;
        }

        public String getDocIntroduction() {
            return docIntroduction;
        }

        public String getSecDepart() {
            return secDepart;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setDicData(String dicData) {
            this.dicData = dicData;
        }

        public void setFirstDepart(String firstDepart) {
            this.firstDepart = firstDepart;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDocRealName(String docRealName) {
            this.docRealName = docRealName;
        }

        public void setDocHeadPicUrl(String docHeadPicUrl) {
            this.docHeadPicUrl = docHeadPicUrl;
        }

        public void setDocIntroduction(String docIntroduction) {
            this.docIntroduction = docIntroduction;
        }

        public void setSecDepart(String secDepart) {
            this.secDepart = secDepart;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }
    }
}
