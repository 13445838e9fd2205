/*
 * Holds the fields a WeChat pay request needs, all as Strings with getters only.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order as handed back by the server inside payData.
 */
public class WeChatChargeData {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageX and the annotation maps the JSON
     * key package onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
