/*
 * Holds one user's profile as fifteen String fields, each with a getter and setter and no other
 * behavior. Every value stays as text, including age, coordinates, fee and dates, so callers must
 * parse it before doing arithmetic or numeric comparison. Any field that is never set reads null.
 */
package com.sylevo.cp365.caibodata;

/**
 * 个人中心 个人信息对象
 */

public class UserInfo {
    /**
     * id and userId are separate fields, and neither setter touches the other, so setting one
     * leaves the other unchanged.
     */
    private String id;
    private String userAge;
    private String userHeadPicUrl;
    private String userIdcardNo;
    /**
     * Latitude and longitude are held as separate strings. A caller building a coordinate pair
     * parses each one: "10.5" and "20.25" become 10.5 and 20.25 through Double.parseDouble. A null
     * or empty value makes that call throw.
     */
    private String userLatitude;
    private String userLongitude;
    private String userMobile;
    private String userRealName;
    private String userSex;
    private String userStatus;
    /**
     * userValidFee is text, so summing or comparing fees first needs a parse, which throws on
     * null.
     */
    private String userValidFee;
    private String creareDate;
    /**
     * isPwdStatus is a String, so it is checked by comparing text rather than read as a boolean.
     */
    private String isPwdStatus;
    private String operateDate;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public String getUserIdcardNo() {
        return userIdcardNo;
    }

    public void setUserIdcardNo(String userIdcardNo) {
        this.userIdcardNo = userIdcardNo;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserValidFee() {
        return userValidFee;
    }

    public void setUserValidFee(String userValidFee) {
        this.userValidFee = userValidFee;
    }

    public String getCreareDate() {
        return creareDate;
    }

    public void setCreareDate(String creareDate) {
        this.creareDate = creareDate;
    }

    public String getIsPwdStatus() {
        return isPwdStatus;
    }

    public void setIsPwdStatus(String isPwdStatus) {
        this.isPwdStatus = isPwdStatus;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
