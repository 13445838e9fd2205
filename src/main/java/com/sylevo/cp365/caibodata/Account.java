package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * The signed-in user as kept in the accounts table (see AccountManager). Fields are read and
 * written directly.
 */
public class Account implements Serializable {

    public String userId;
    public String userName;
    public String nickName;
    public String trueName;
    public String userMobile;
    public String userType;
    public String userAccountStatus;
    public String userHeadPicUrl;
    public String userSex;
    public String userIdCardNo;
    public String userStatus;
    public String height;
    public String weight;
    public String passwordStatus;
}
