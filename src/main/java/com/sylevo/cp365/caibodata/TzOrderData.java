/*
 * Holds an order list result. An outer envelope carries code, message and sysTime strings beside a
 * list of order entries, and each entry carries its own list of medicine lines. Every type is a
 * mutable bean of private fields with paired getters and setters and no other logic. No field has
 * an initializer, so every String and List reads null until its setter runs, and callers must
 * handle a null list as well as an empty one. Prices, quantities and times all stay as text, and
 * nothing here parses or validates them.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The outer envelope. Nothing links code and message to data, so a caller that needs to know
 * whether the request succeeded must read code itself before trusting data.
 */
public class TzOrderData {

    private String code;
    private String message;
    private String sysTime;
    /**
     * The setter stores the caller's list reference as given, not a copy, so later changes to that
     * list show through getData().
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSysTime() {
        return sysTime;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order entry. Twenty of its twenty-one fields are plain Strings; the other is
     * medicineList. Times, prices and states therefore compare as strings unless the caller
     * converts them first.
     */
    public static class DataBean {

        private String createTime;
        private String dicDate;
        private String docId;
        private String docName;
        private String evalutionState;
        private String firstDepart;
        private String headPic;
        private String hospitalName;
        private String orderId;
        private String orderState;
        private String patientName;
        private String pic;
        private String prescriptionId;
        /**
         * price and servicePrice are separate strings, and nothing here derives one from the other
         * or from the medicine lines. A caller wanting a total must parse and add the values
         * itself.
         */
        private String price;
        private String realName;
        private String secDepart;
        private String serviceName;
        private String servicePrice;
        private String time;
        private String unit;
        /**
         * Null until setMedicineList runs. The setter keeps the passed list itself, so the entry
         * and whoever built the list share it.
         */
        private List<MedicineListBean> medicineList;

        public String getCreateTime() {
            return createTime;
        }

        public String getDicDate() {
            return dicDate;
        }

        public String getDocId() {
            return docId;
        }

        public String getDocName() {
            return docName;
        }

        public String getEvalutionState() {
            return evalutionState;
        }

        public String getFirstDepart() {
            return firstDepart;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPic() {
            return pic;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public String getPrice() {
            return price;
        }

        public String getRealName() {
            return realName;
        }

        public String getSecDepart() {
            return secDepart;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getTime() {
            return time;
        }

        public String getUnit() {
            return unit;
        }

        public List<MedicineListBean> getMedicineList() {
            return medicineList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDicDate(String dicDate) {
            this.dicDate = dicDate;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setEvalutionState(String evalutionState) {
            this.evalutionState = evalutionState;
        }

        public void setFirstDepart(String firstDepart) {
            this.firstDepart = firstDepart;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSecDepart(String secDepart) {
            this.secDepart = secDepart;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setMedicineList(List<MedicineListBean> medicineList) {
            this.medicineList = medicineList;
        }

        /**
         * One medicine line. num and onePrice are Strings, so a line total needs parsing first.
         * With num "2" and onePrice "12.50", Integer.parseInt and Double.parseDouble give 2 ×
         * 12.50 = 25.00. A null or non-numeric value makes those parse calls throw, not this bean.
         */
        public static class MedicineListBean {

            private String goodsName;
            private String medPicUrl;
            private String medicineId;
            private String num;
            private String onePrice;
            private String specifications;
            /**
             * specifications and usageAndDosage are free text kept exactly as set, with no length
             * or format rule applied.
             */
            private String usageAndDosage;
            public String getGoodsName() {
                return goodsName;
            }

            public String getMedPicUrl() {
                return medPicUrl;
            }

            public String getMedicineId() {
                return medicineId;
            }

            public String getNum() {
                return num;
            }

            public String getOnePrice() {
                return onePrice;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getUsageAndDosage() {
                return usageAndDosage;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setMedPicUrl(String medPicUrl) {
                this.medPicUrl = medPicUrl;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setOnePrice(String onePrice) {
                this.onePrice = onePrice;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public void setUsageAndDosage(String usageAndDosage) {
                this.usageAndDosage = usageAndDosage;
            }
        }
    }
}
