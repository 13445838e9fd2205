/*
 * Answers with one url String inside data, read as getData().getUrl().
 */
package com.sylevo.cp365.caibodata;

public class YHHisUrlData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
