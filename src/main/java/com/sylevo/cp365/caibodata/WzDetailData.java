/*
 * Holds the detail of one order. A code, message and sysTime envelope wraps a data object in which
 * a doctor bean and a patient bean sit beside order fields: state, price, department codes and
 * names, several times and four notice strings. All three inner types are plain getter and setter
 * beans with no logic. The nested beans are reached only through getDoctorInfo() and
 * getPatientInfo(), and each is null until set. Every scalar field is a String, including price,
 * count and the wzNoticeBoolean fields, and nothing here parses, validates or cross-checks them.
 */
package com.sylevo.cp365.caibodata;

public class WzDetailData {

    private String code;
    private DataBean data;
    private String message;
    private String sysTime;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSysTime() {
        return sysTime;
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

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * The central record: twenty-one String fields plus the two nested beans. Setting a nested
     * bean replaces the whole reference. To change a single doctor or patient field, a caller
     * either mutates the bean returned by the getter or sets a new one.
     */
    public static class DataBean {

        /**
         * count and countDoc are independent strings. Nothing derives one from the other, so each
         * must be set on its own.
         */
        private String count;
        private String countDoc;
        private String createTime;
        /**
         * departCode and departName are stored separately, as are subDepartCode and subDepartName.
         * Setting a code never updates its name, so a caller changing one keeps the pair
         * consistent itself.
         */
        private String departCode;
        private String departName;
        /**
         * Null until setDoctorInfo runs, so calling getDoctorInfo().getDocName() throws
         * NullPointerException on an instance where no doctor was set.
         */
        private DoctorInfoBean doctorInfo;
        private String evalutionState;
        private String healthInfo;
        /**
         * nowDate, createTime, updateTime, serviceTime and time are all plain text. To order them
         * reliably, a caller parses each with one format first. Comparing the strings directly
         * matches time order only when all share one fixed-width layout.
         */
        private String nowDate;
        private String orderId;
        private String orderState;
        /**
         * Null until setPatientInfo runs, the same as doctorInfo, so reading patient fields needs
         * a null check first.
         */
        private PatientInfoBean patientInfo;
        /**
         * Kept as text here, so totals or comparisons need a parse first. A null or empty price
         * makes Double.parseDouble throw.
         */
        private String price;
        private String serviceTime;
        private String subDepartCode;
        private String subDepartName;
        private String time;
        private String updateTime;
        private String userId;
        /**
         * The four notice values are Strings despite their names. An unset one reads null rather
         * than false, so a caller must decide how to treat null before using any of them as a
         * flag.
         */
        private String wzNoticeBoolean1;
        private String wzNoticeBoolean2;
        private String wzNoticeBoolean3;
        private String wzNoticeBoolean4;

        public String getCount() {
            return count;
        }

        public String getCountDoc() {
            return countDoc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDepartCode() {
            return departCode;
        }

        public String getDepartName() {
            return departName;
        }

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public String getEvalutionState() {
            return evalutionState;
        }

        public String getHealthInfo() {
            return healthInfo;
        }

        public String getNowDate() {
            return nowDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderState() {
            return orderState;
        }

        public PatientInfoBean getPatientInfo() {
            return patientInfo;
        }

        public String getPrice() {
            return price;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getSubDepartCode() {
            return subDepartCode;
        }

        public String getSubDepartName() {
            return subDepartName;
        }

        public String getTime() {
            return time;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getWzNoticeBoolean1() {
            return wzNoticeBoolean1;
        }

        public String getWzNoticeBoolean2() {
            return wzNoticeBoolean2;
        }

        public String getWzNoticeBoolean3() {
            return wzNoticeBoolean3;
        }

        public String getWzNoticeBoolean4() {
            return wzNoticeBoolean4;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCountDoc(String countDoc) {
            this.countDoc = countDoc;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDepartCode(String departCode) {
            this.departCode = departCode;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public void setDoctorInfo(DoctorInfoBean doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public void setEvalutionState(String evalutionState) {
            this.evalutionState = evalutionState;
        }

        public void setHealthInfo(String healthInfo) {
            this.healthInfo = healthInfo;
        }

        public void setNowDate(String nowDate) {
            this.nowDate = nowDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPatientInfo(PatientInfoBean patientInfo) {
            this.patientInfo = patientInfo;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public void setSubDepartCode(String subDepartCode) {
            this.subDepartCode = subDepartCode;
        }

        public void setSubDepartName(String subDepartName) {
            this.subDepartName = subDepartName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWzNoticeBoolean1(String wzNoticeBoolean1) {
            this.wzNoticeBoolean1 = wzNoticeBoolean1;
        }

        public void setWzNoticeBoolean2(String wzNoticeBoolean2) {
            this.wzNoticeBoolean2 = wzNoticeBoolean2;
        }

        public void setWzNoticeBoolean3(String wzNoticeBoolean3) {
            this.wzNoticeBoolean3 = wzNoticeBoolean3;
        }

        public void setWzNoticeBoolean4(String wzNoticeBoolean4) {
            this.wzNoticeBoolean4 = wzNoticeBoolean4;
        }

        /**
         * Doctor details. docIntroduction and docSkilledSymptom are free text with no length or
         * format rule here. docId is independent of any id in the enclosing record, and nothing
         * checks that they agree.
         */
        public static class DoctorInfoBean {

            private String docId;
            private String docIntroduction;
            private String docName;
            private String docPic;
            private String docSkilledSymptom;

            public String getDocId() {
                return docId;
            }

            public String getDocIntroduction() {
                return docIntroduction;
            }

            public String getDocName() {
                return docName;
            }

            public String getDocPic() {
                return docPic;
            }

            public String getDocSkilledSymptom() {
                return docSkilledSymptom;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }

            public void setDocIntroduction(String docIntroduction) {
                this.docIntroduction = docIntroduction;
            }

            public void setDocName(String docName) {
                this.docName = docName;
            }

            public void setDocPic(String docPic) {
                this.docPic = docPic;
            }

            public void setDocSkilledSymptom(String docSkilledSymptom) {
                this.docSkilledSymptom = docSkilledSymptom;
            }
        }

        /**
         * Patient details. patientAge and patientSex are Strings, so age arithmetic needs parsing:
         * "42" gives 42 through Integer.parseInt. A null age makes that call throw. patientId is
         * not compared with the enclosing record's userId.
         */
        public static class PatientInfoBean {

            private String patientAge;
            private String patientHeadUrl;
            private String patientId;
            private String patientName;
            private String patientSex;

            public String getPatientAge() {
                return patientAge;
            }

            public String getPatientHeadUrl() {
                return patientHeadUrl;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientSex() {
                return patientSex;
            }

            public void setPatientAge(String patientAge) {
                this.patientAge = patientAge;
            }

            public void setPatientHeadUrl(String patientHeadUrl) {
                this.patientHeadUrl = patientHeadUrl;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setPatientSex(String patientSex) {
                this.patientSex = patientSex;
            }
        }
    }
}
