/*
 * The login answer: the logged-in user and a token inside data, and a sessionId beside them.
 */
package com.sylevo.cp365.caibodata;

public class LoginData extends BaseData {

    private DataBean data;
    /**
     * sessionId sits at the top level of the answer, not inside DataBean with the token.
     */
    private String sessionId;

    public DataBean getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static class DataBean {

        private UserInfo loginUser;
        private String token;

        public UserInfo getLoginUser() {
            return loginUser;
        }

        public String getToken() {
            return token;
        }
    }
}
