package com.sylevo.cp365.caibodata;

/**
 * The part of QQ's login answer the app reads.
 */
public class QQUserInfo {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
