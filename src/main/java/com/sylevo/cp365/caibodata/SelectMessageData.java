/*
 * Answers a single message query: data holds its title, its content, its creation date as a String
 * and a picture address, all under upper-case field names.
 */
package com.sylevo.cp365.caibodata;

public class SelectMessageData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String TITLE;
        private String CONTENT;
        private String CREATE_DATE_STR;
        private String SYSTEM_PIC_URL;

        public String getTITLE() {
            return TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public String getSYSTEM_PIC_URL() {
            return SYSTEM_PIC_URL;
        }
    }
}
