/*
 * Holds the result of a user update. A code and message envelope wraps one data object holding
 * headPicUrl, idcardNo and realName strings. Unlike TzVoucherData, WenzhenQueueData and
 * WzDetailData, it has no sysTime field. All fields start null and are stored and returned as
 * given.
 */
package com.sylevo.cp365.caibodata;

public class UpdateUcUserData {

    private String code;
    /**
     * Null until setData runs, so calling getData().getRealName() without a check throws
     * NullPointerException when no data was supplied.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String headPicUrl;
        private String idcardNo;
        private String realName;

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public String getRealName() {
            return realName;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
