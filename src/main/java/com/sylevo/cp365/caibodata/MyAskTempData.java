/*
 * Flat holder that pairs doctor fields (head URL, id, name, description) with an order id and
 * status. All six fields are text, start null, and are only stored and returned. Unlike the
 * response classes, it has no code or message envelope.
 */
package com.sylevo.cp365.caibodata;

public class MyAskTempData {
    private String doctorHeadUrl ;
    private String doctorId ;
    private String doctorName ;
    private String doctorDesc ;
    private String orderId;
    /**
     * Held as text, so any status check is a string comparison, and null means it was never set.
     */
    private String orderStatus;

    public String getDoctorDesc() {
        return doctorDesc;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setDoctorDesc(String doctorDesc) {
        this.doctorDesc = doctorDesc;
    }

    public void setDoctorHeadUrl(String doctorHeadUrl) {
        this.doctorHeadUrl = doctorHeadUrl;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
