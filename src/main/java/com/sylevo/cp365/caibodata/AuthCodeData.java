/*
 * The answer of an auth-code request: a DataBean with the code itself and the id that goes with
 * it, plus BaseData's code and message.
 */
package com.sylevo.cp365.caibodata;

public class AuthCodeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String authCode;
        private String codeId;

        public String getAuthCode() {
            return authCode;
        }

        public String getCodeId() {
            return codeId;
        }
    }
}
