package com.sylevo.cp365.caibodata;

/**
 * Result of submitting an evaluation; tipMsg is the coupon tip to show, if any.
 */
public class OrderInfoData {

    private String tipMsg;

    public String getTipMsg() {
        return tipMsg;
    }
}
