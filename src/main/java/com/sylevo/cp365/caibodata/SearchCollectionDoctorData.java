/*
 * The outer class only groups DataEntity, one search result with a role code, a name, a picture,
 * hospital and department names, skills, a price and a praise count.
 */
package com.sylevo.cp365.caibodata;

public class SearchCollectionDoctorData {

    public static class DataEntity {

        /**
         * Every field other than isCheck is private with a getter only, so only reflection fills
         * them; isCheck is public with no accessor and starts false.
         */
        private String roleCode;
        private String userRealName;
        private String overallHeadImg;
        private String title;
        private String hospitalName;
        private String firstDepartName;
        private String departmentsName;
        private String skilledSymptom;
        /**
         * price and praiseSize are Strings, so ordering or adding them needs parsing; compared as
         * text, 10 sorts before 9.
         */
        private String price;
        private String praiseSize;
        /** selection state kept by the list, not sent by the server */
        public boolean isCheck;

        public String getRoleCode() {
            return roleCode;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getOverallHeadImg() {
            return overallHeadImg;
        }

        public String getTitle() {
            return title;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getFirstDepartName() {
            return firstDepartName;
        }

        public String getDepartmentsName() {
            return departmentsName;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getPrice() {
            return price;
        }

        public String getPraiseSize() {
            return praiseSize;
        }
    }
}
