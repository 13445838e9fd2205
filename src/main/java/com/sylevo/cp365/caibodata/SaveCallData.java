/*
 * Answers a save call with data holding one serverNum String; data is null if the answer has none.
 */
package com.sylevo.cp365.caibodata;

public class SaveCallData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String serverNum;

        public String getServerNum() {
            return serverNum;
        }
    }
}
