/*
 * Holds the server's response to a recharge: a status code, message, server time and recharge id
 * at the top level, with the trade number and payment payload nested in DataBean. It only stores
 * and returns values.
 */
package com.sylevo.cp365.caibodata;

public class ChargeData {

    private String code;
    private String message;
    private String sysTime;
    private String rechargeId;

    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload of the response; getData returns null until setData is called or a parser
     * fills it.
     */
    public static class DataBean {
        private String tradeNo;
        private String payData;

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getPayData() {
            return payData;
        }

        public void setPayData(String payData) {
            this.payData = payData;
        }
    }
}
