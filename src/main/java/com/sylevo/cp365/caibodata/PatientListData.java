/*
 * Carries the list of patients stored under an account, each a flat row of strings whose
 * upper-case field names are kept as they are so they match the answer's keys one to one.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PatientListData extends BaseData {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Every field, AGE and ISDEFAULT included, is a String, so callers compare or parse the
         * text themselves; any key missing from the answer leaves its field null.
         */
        private String ID;
        private String REAL_NAME;
        private String SEX;
        private String AGE;
        private String RELATIONSHIP;
        private String IDCARD_NO;
        private String ISDEFAULT;
        private String ARCHIVES_NUMBER;
        private String CS_INFORMATION;

        public String getID() {
            return ID;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public String getSEX() {
            return SEX;
        }

        public String getAGE() {
            return AGE;
        }

        public String getRELATIONSHIP() {
            return RELATIONSHIP;
        }

        public String getIDCARD_NO() {
            return IDCARD_NO;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public String getARCHIVES_NUMBER() {
            return ARCHIVES_NUMBER;
        }

        public String getCS_INFORMATION() {
            return CS_INFORMATION;
        }
    }
}
