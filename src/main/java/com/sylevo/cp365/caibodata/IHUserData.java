/*
 * Holds a user-profile response: the code, message and sysTime fields wrap one DataBean of text
 * fields, which setters fill and getters return unchanged. Every field starts null, so a reader
 * must handle a missing DataBean, or a missing field inside it, before use.
 */
package com.sylevo.cp365.caibodata;

public class IHUserData {

    private String code;
    private String message;
    /**
     * getData returns this same object, so edits made to it through the getter are visible to
     * every other holder of this IHUserData.
     */
    private DataBean data;
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataBean {

        private String realName;
        private String userId;
        private String userMobile;
        /**
         * Kept as a plain string, as is userMobile. This class does no masking or validation, so
         * the getter returns exactly what the setter received.
         */
        private String idcardNo;
        private String userSex;
        private String headPicUrl;
        private String healthId;
        /**
         * These flags are Strings, not booleans, as is isPwdStatus, so testing them means
         * comparing text. A null value is distinct from any flag text.
         */
        private String healthInfoFlag;
        private String addressFlag;
        private String isPwdStatus;

        public String getRealName() {
            return realName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getHealthId() {
            return healthId;
        }

        public String getHealthInfoFlag() {
            return healthInfoFlag;
        }

        public String getAddressFlag() {
            return addressFlag;
        }

        public String getIsPwdStatus() {
            return isPwdStatus;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setHealthId(String healthId) {
            this.healthId = healthId;
        }

        public void setHealthInfoFlag(String healthInfoFlag) {
            this.healthInfoFlag = healthInfoFlag;
        }

        public void setAddressFlag(String addressFlag) {
            this.addressFlag = addressFlag;
        }

        public void setIsPwdStatus(String isPwdStatus) {
            this.isPwdStatus = isPwdStatus;
        }
    }
}
