/*
 * Holds the parsed reply for a family doctor's service history: the code, message and sysTime
 * envelope wrapping one doctor description and a list of service records. Gson maps each field
 * from the JSON key in its @SerializedName and builds the static nested classes through their
 * default constructors. Values pass through the getters and setters unchanged, and nothing is
 * validated. Any missing key leaves a null object or list for callers to guard against.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyDoctorServiceRecordsData {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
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
     * Groups the doctor header and its record list; either can be null on its own, since each
     * comes from its own key.
     */
    public static class DataData {

        @SerializedName("doctorInfo")
        private DoctorInfoData doctorInfo;

        /**
         * The field keeps the upper-case key name. The list is whatever Gson builds: null if the
         * key is missing, and empty if the server sends an empty array.
         */
        @SerializedName("MBOrderRecord")
        private List<MBOrderRecordData> MBOrderRecord;

        public DoctorInfoData getDoctorInfo() {
            return doctorInfo;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this object.
         */
        public List<MBOrderRecordData> getMBOrderRecord() {
            return MBOrderRecord;
        }

        public void setDoctorInfo(DoctorInfoData doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public void setMBOrderRecord(List<MBOrderRecordData> MBOrderRecord) {
            this.MBOrderRecord = MBOrderRecord;
        }

        /**
         * All eight fields are Strings with no default value, so each key the server leaves out
         * reads as null.
         */
        public static class DoctorInfoData {

            @SerializedName("hospital")
            private String hospital;
            @SerializedName("department")
            private String department;
            @SerializedName("docPic")
            private String docPic;
            @SerializedName("docName")
            private String docName;
            @SerializedName("departCode")
            private String departCode;
            @SerializedName("subDepartment")
            private String subDepartment;
            @SerializedName("orderId")
            private String orderId;
            @SerializedName("subDepartCode")
            private String subDepartCode;

            public String getHospital() {
                return hospital;
            }

            public String getDepartment() {
                return department;
            }

            public String getDocPic() {
                return docPic;
            }

            public String getDocName() {
                return docName;
            }

            public String getDepartCode() {
                return departCode;
            }

            public String getSubDepartment() {
                return subDepartment;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getSubDepartCode() {
                return subDepartCode;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setDocPic(String docPic) {
                this.docPic = docPic;
            }

            public void setDocName(String docName) {
                this.docName = docName;
            }

            public void setDepartCode(String departCode) {
                this.departCode = departCode;
            }

            public void setSubDepartment(String subDepartment) {
                this.subDepartment = subDepartment;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setSubDepartCode(String subDepartCode) {
                this.subDepartCode = subDepartCode;
            }
        }

        /**
         * One entry in the record list, pairing a time text with a record text.
         */
        public static class MBOrderRecordData {

            /**
             * The annotation value must equal the key exactly as the server spells it. The Java
             * field and accessor names can change without affecting parsing, but the key string
             * cannot.
             */
            @SerializedName("srviceTime")
            private String srviceTime;
            @SerializedName("record")
            private String record;

            public String getSrviceTime() {
                return srviceTime;
            }

            public String getRecord() {
                return record;
            }

            public void setSrviceTime(String srviceTime) {
                this.srviceTime = srviceTime;
            }

            public void setRecord(String record) {
                this.record = record;
            }
        }
    }
}
