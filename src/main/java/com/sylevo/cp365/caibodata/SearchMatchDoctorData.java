/*
 * The outer class only groups RetListEntity, one matched person with a role id, name, picture,
 * sex, age, place, hospital, department, experience, skills and several flags.
 */
package com.sylevo.cp365.caibodata;

public class SearchMatchDoctorData {

    public static class RetListEntity {

        private String roleId;
        private String nurserName;
        private String userhead_img;
        /**
         * sex and age are Strings, so age checks or sorting need parsing first.
         */
        private String sex;
        private String age;
        private String nativeplace;
        private String hospital;
        private String department;
        private String experience;
        private String skilledSymptom;
        private String angelValue;
        /**
         * gzFlag and yyFlag are Strings, so tests on them compare text rather than booleans.
         */
        private String gzFlag;
        private String yyFlag;
        /** metres; negative when the person is offline */
        private int distance;
        /** selection state kept by the list, not sent by the server */
        public boolean isCheck;

        public String getRoleId() {
            return roleId;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getAngelValue() {
            return angelValue;
        }

        public String getGzFlag() {
            return gzFlag;
        }

        public String getYyFlag() {
            return yyFlag;
        }

        /**
         * Returns the raw int, so display code must check the sign first; a value such as 1500
         * shown in kilometres is 1500 / 1000 = 1.5.
         */
        public int getDistance() {
            return distance;
        }
    }
}
