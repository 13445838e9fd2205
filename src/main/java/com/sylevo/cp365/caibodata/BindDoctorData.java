/*
 * The answer of binding a doctor: only the bound doctor's name, under data.
 */
package com.sylevo.cp365.caibodata;

public class BindDoctorData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String docName;

        public String getDocName() {
            return docName;
        }
    }
}
