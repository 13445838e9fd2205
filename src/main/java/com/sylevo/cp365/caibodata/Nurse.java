/*
 * Holds one person's profile and the order it belongs to, with read-only access: there are no
 * setters, so its private fields are only filled by reflection, and Serializable lets the whole
 * object be stored and read back as one value.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * The doctor of the current inquiry, kept serialized in the settings by CaiboSetting.
 */
public class Nurse implements Serializable {

    private String userId;
    private String headPicUrl;
    private String userRealName;
    private String hospitalName;
    private String title;
    private String departmentsName;
    private String orderId;

    public String getUserId() {
        return userId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getTitle() {
        return title;
    }

    public String getDepartmentsName() {
        return departmentsName;
    }

    public String getOrderId() {
        return orderId;
    }
}
