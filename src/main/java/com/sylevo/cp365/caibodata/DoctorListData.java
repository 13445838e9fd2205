/*
 * Models a server response that carries a doctor list: a status code, message and server time,
 * plus a list of DataEntity entries. Each entry describes one doctor's id, photo URL, hospital,
 * profession, name, counters and price. Every value, including counts and price, is held as a
 * String, so any arithmetic or ordering must parse it first. The class only stores and returns
 * values.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class DoctorListData {

    private String code;
    private String message;
    private String sysTime;

    /**
     * Null until it is set, so callers that iterate it must check for null.
     */
    private List<DataEntity> data;
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSysTime() {
        return sysTime;
    }


    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One doctor entry in the list; no field has a default, so any value never set stays null.
     */
    public static class DataEntity {
        private String doctorId;
        private String docHeadPicUrl;
        private String hospitalName;
        private String professionName;
        private String docRealName;

        /**
         * Counts stay as text, so parse them before comparing: as strings, "12" sorts before "9".
         */
        private String subscribeNum;// 预约人数
        private String level;// 等级
        private String wzNum;// 问诊量
        private String time   ;
        /**
         * Held as text; the shown code defines no set of accepted values.
         */
        private String onlineStatus;	// 是否在线
        private String price ;// 价格

        public String getDoctorId() {
            return doctorId;
        }

        public String getDocHeadPicUrl() {
            return docHeadPicUrl;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getDocRealName() {
            return docRealName;
        }

        public String getSubscribeNum() {
            return subscribeNum;
        }

        public String getLevel() {
            return level;
        }

        public String getWzNum() {
            return wzNum;
        }

        public String getTime() {
            return time;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getPrice() {
            return price;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDocHeadPicUrl(String docHeadPicUrl) {
            this.docHeadPicUrl = docHeadPicUrl;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setDocRealName(String docRealName) {
            this.docRealName = docRealName;
        }

        public void setSubscribeNum(String subscribeNum) {
            this.subscribeNum = subscribeNum;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setWzNum(String wzNum) {
            this.wzNum = wzNum;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
