/*
 * Holds one medicine-order response: an envelope of code, message and sysTime wraps a DataBean of
 * order-level text fields. That DataBean also holds one ConAddressBean of contact and address
 * parts and a list of MedicineListBean lines. Data only flows in through setters and out through
 * getters. Nothing computes totals, checks the address or ties line items to order fields, so
 * fees, prices and counts stay exactly as stored. Every field starts null, including the nested
 * address and the line list, so a caller must check each level before walking into it.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MedicineOrderInfoData {

    private String code;
    private String message;
    private DataBean data;
    /**
     * Like code and message, this is raw text; nothing here parses it into a time.
     */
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Order-level record whose fields are independent strings, plus the address holder and the
     * line list.
     */
    public static class DataBean {

        private String orderId;
        /**
         * totalFee, expressPrice and each line's onePrice are all Strings, and nothing here checks
         * that totalFee matches the lines. A sum has to be computed by parsing, for example
         * onePrice "12.5" and num "2" give 25.0 only after both are parsed and multiplied.
         */
        private String totalFee;
        private String payWay;
        private ConAddressBean conAddress;
        private String payType;
        private String status;
        /**
         * A String, not a date type, so ordering orders by it depends entirely on its text format.
         */
        private String createDate;
        private String prescriptionId;
        private String expressPrice;
        /**
         * Stored as text with no unit conversion or countdown logic here; its format is whatever
         * the setter received.
         */
        private String remainTime;
        /**
         * Null until set, because no empty list is created by default, so anything iterating it
         * must check for null first.
         */
        private List<MedicineListBean> medicineList;

        public String getOrderId() {
            return orderId;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getPayWay() {
            return payWay;
        }

        public ConAddressBean getConAddress() {
            return conAddress;
        }

        public String getPayType() {
            return payType;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public List<MedicineListBean> getMedicineList() {
            return medicineList;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public void setConAddress(ConAddressBean conAddress) {
            this.conAddress = conAddress;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public void setExpressPrice(String expressPrice) {
            this.expressPrice = expressPrice;
        }

        public void setRemainTime(String remainTime) {
            this.remainTime = remainTime;
        }

        public void setMedicineList(List<MedicineListBean> medicineList) {
            this.medicineList = medicineList;
        }

        /**
         * Contact and address parts are kept as separate strings. No field here is combined into a
         * full address, so building one means joining conProvince, conCity, conDistrict,
         * conAddress and conDoorPlate in the reader.
         */
        public static class ConAddressBean {

            private String conProvince;
            private String conCity;
            private String conDistrict;
            /**
             * This conAddress is a String inside ConAddressBean, distinct from
             * DataBean.conAddress, which holds the whole ConAddressBean, so getConAddress on the
             * two classes returns different types.
             */
            private String conAddress;
            private String conRealName;
            private String conMobile;
            private String conDoorPlate;

            public String getConProvince() {
                return conProvince;
            }

            public String getConCity() {
                return conCity;
            }

            public String getConDistrict() {
                return conDistrict;
            }

            public String getConAddress() {
                return conAddress;
            }

            public String getConRealName() {
                return conRealName;
            }

            public String getConMobile() {
                return conMobile;
            }

            public String getConDoorPlate() {
                return conDoorPlate;
            }

            public void setConProvince(String conProvince) {
                this.conProvince = conProvince;
            }

            public void setConCity(String conCity) {
                this.conCity = conCity;
            }

            public void setConDistrict(String conDistrict) {
                this.conDistrict = conDistrict;
            }

            public void setConAddress(String conAddress) {
                this.conAddress = conAddress;
            }

            public void setConRealName(String conRealName) {
                this.conRealName = conRealName;
            }

            public void setConMobile(String conMobile) {
                this.conMobile = conMobile;
            }

            public void setConDoorPlate(String conDoorPlate) {
                this.conDoorPlate = conDoorPlate;
            }
        }

        /**
         * One line of an order; all seven fields are text and start null.
         */
        public static class MedicineListBean {

            private String goodsName;
            private String medPicUrl;
            /**
             * Held as text, so multiplying it by onePrice needs both values parsed, and either may
             * be null or non-numeric.
             */
            private String num;
            private String onePrice;
            /**
             * Shares its name and String type with MedicineDetailsData.DataBean.medicineId, but
             * this class makes no link between the two.
             */
            private String medicineId;
            private String usageAndDosage;
            private String specifications;

            public String getGoodsName() {
                return goodsName;
            }

            public String getMedPicUrl() {
                return medPicUrl;
            }

            public String getNum() {
                return num;
            }

            public String getOnePrice() {
                return onePrice;
            }

            public String getMedicineId() {
                return medicineId;
            }

            public String getUsageAndDosage() {
                return usageAndDosage;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setMedPicUrl(String medPicUrl) {
                this.medPicUrl = medPicUrl;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setOnePrice(String onePrice) {
                this.onePrice = onePrice;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public void setUsageAndDosage(String usageAndDosage) {
                this.usageAndDosage = usageAndDosage;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }
        }
    }
}
