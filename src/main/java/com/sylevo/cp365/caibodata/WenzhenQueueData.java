/*
 * Holds a queue status result. A code, message and sysTime envelope wraps one data object with
 * count, healthInfo, orderState, price, serviceTime and time. The beans carry no logic, and values
 * are stored and returned as given.
 */
package com.sylevo.cp365.caibodata;

public class WenzhenQueueData {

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

    public static class DataBean {

        /**
         * count is text, so a caller wanting a number parses it. For example, "5" gives 5 through
         * Integer.parseInt, while a null count makes that call throw.
         */
        private String count;
        private String healthInfo;
        private String orderState;
        /**
         * The only numeric field in the file. As a double it reads 0.0 when never set, so an
         * absent price cannot be told apart from a real zero. The String fields beside it read
         * null instead. WzDetailData keeps its price as a String, so code handling both must treat
         * them differently.
         */
        private double price;
        private String serviceTime;
        private String time;

        public String getCount() {
            return count;
        }

        public String getHealthInfo() {
            return healthInfo;
        }

        public String getOrderState() {
            return orderState;
        }

        public double getPrice() {
            return price;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getTime() {
            return time;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setHealthInfo(String healthInfo) {
            this.healthInfo = healthInfo;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
