/*
 * The answer of one appointment's details: a DataEntity under data, with the order's service,
 * card, status, examinee and price fields.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

public class MakeAppointmentDetailData extends BaseData {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Every field here is a string, including statuses, dates and prices, and a field missing from
     * the answer stays null.
     */
    public static class DataEntity {

        private String orderId;
        private String service;
        private String servicePic;
        /**
         * The card number and card password arrive together and are returned as they came.
         */
        private String cardNo;
        private String cardPwd;
        /**
         * orderStatus and payStatus are separate strings, so a screen must look at both to know
         * where an order stands.
         */
        private String orderStatus;
        private String payStatus;
        private String autoCompleteDate;
        private String examerName;
        private String examerIdCard;
        private String examerMobile;
        private String examecreateTime;
        /**
         * price, voucherPrice and aPrice are three separate amounts as text, so they must be
         * parsed before any arithmetic.
         */
        private String price;
        private String voucherPrice;
        private String aPrice;
        private String roleType;
        private String serviceCode;
        private String subServiceCode;

        public String getOrderId() {
            return orderId;
        }

        public String getService() {
            return service;
        }

        public String getServicePic() {
            return servicePic;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardPwd() {
            return cardPwd;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getAutoCompleteDate() {
            return autoCompleteDate;
        }

        public String getExamerName() {
            return examerName;
        }

        public String getExamerIdCard() {
            return examerIdCard;
        }

        public String getExamerMobile() {
            return examerMobile;
        }

        public String getExamecreateTime() {
            return examecreateTime;
        }

        public String getPrice() {
            return price;
        }

        public String getVoucherPrice() {
            return voucherPrice;
        }

        /**
         * The getter is named getaPrice, following the bean rule for a property whose second
         * letter is uppercase.
         */
        public String getaPrice() {
            return aPrice;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        /**
         * AddedDataEntity implements Serializable, while DataEntity is not declared so. It holds a
         * single added service item string.
         */
        public static class AddedDataEntity implements Serializable {

            private String addedServiceItem;

            public String getAddedServiceItem() {
                return addedServiceItem;
            }
        }
    }
}
