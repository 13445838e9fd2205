/*
 * Holds the parsed reply for a family doctor order lookup: a top-level envelope with a status
 * code, message and server time, around one nested order record. Gson fills each field from the
 * JSON key named in its @SerializedName and creates DataData through its no-argument constructor.
 * The getters and setters only read and write fields, with no checks or conversion. Any key absent
 * from the reply leaves its field at the Java default, so data can be null and numeric fields
 * zero.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class FamilyDoctorOrderInfoData {

    /**
     * code is kept as a String, so a caller checking a status must compare it as text, not as a
     * number.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    /**
     * data is null when the reply has no data key or sends it as null, so callers must check it
     * before reading any order detail.
     */
    @SerializedName("data")
    private DataData data;
    @SerializedName("sysTime")
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataData getData() {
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

    public void setData(DataData data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Static nested so Gson can build it without an enclosing FamilyDoctorOrderInfoData instance.
     */
    public static class DataData {

        @SerializedName("serviceName")
        private String serviceName;
        @SerializedName("serviceDesc")
        private String serviceDesc;
        @SerializedName("serviceEnd")
        private String serviceEnd;
        /**
         * servicePrice and price keep the text the server sent; nothing here parses them, so a
         * malformed value only fails where a caller converts it.
         */
        @SerializedName("servicePrice")
        private String servicePrice;
        @SerializedName("price")
        private String price;
        @SerializedName("patientName")
        private String patientName;
        /**
         * patientSex and patientAge are primitives, so a missing key reads as 0 and cannot be told
         * apart from a 0 the server actually sent.
         */
        @SerializedName("patientSex")
        private int patientSex;
        @SerializedName("patientAge")
        private int patientAge;
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("payType")
        private String payType;
        @SerializedName("time")
        private String time;
        @SerializedName("unit")
        private String unit;
        /**
         * Both timestamps are longs taken from the same reply. Subtracting createTimeMill from
         * nowTimeMill gives elapsed time without reading the device clock, e.g. 61000 - 1000 =
         * 60000.
         */
        @SerializedName("createTimeMill")
        private long createTimeMill;
        @SerializedName("nowTimeMill")
        private long nowTimeMill;
        /**
         * orderState is a free String; no set of allowed values is enforced here.
         */
        @SerializedName("orderState")
        private String orderState;

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public String getServiceEnd() {
            return serviceEnd;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getPrice() {
            return price;
        }

        public String getPatientName() {
            return patientName;
        }

        public int getPatientSex() {
            return patientSex;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getTime() {
            return time;
        }

        public String getUnit() {
            return unit;
        }

        public long getCreateTimeMill() {
            return createTimeMill;
        }

        public long getNowTimeMill() {
            return nowTimeMill;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public void setServiceEnd(String serviceEnd) {
            this.serviceEnd = serviceEnd;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientSex(int patientSex) {
            this.patientSex = patientSex;
        }

        public void setPatientAge(int patientAge) {
            this.patientAge = patientAge;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setCreateTimeMill(long createTimeMill) {
            this.createTimeMill = createTimeMill;
        }

        public void setNowTimeMill(long nowTimeMill) {
            this.nowTimeMill = nowTimeMill;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }
    }
}
