/*
 * Answers a third-party login with the user, a sessionId and a token at the top level, not inside
 * a data field.
 */
package com.sylevo.cp365.caibodata;

public class ThirdLoginData extends BaseData {

    private UserInfo user;
    private String sessionId;
    private String token;

    public UserInfo getUser() {
        return user;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }
}
