/*
 * Lists sub departments as code and name pairs, plus a public isCheck flag the list sets directly;
 * every entity starts unchecked.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class SecondDepartData extends BaseData {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String subDepartCode;
        private String subDepartName;
        /** selection state kept by the list, not sent by the server */
        public boolean isCheck;

        public String getSubDepartCode() {
            return subDepartCode;
        }

        public String getSubDepartName() {
            return subDepartName;
        }
    }
}
