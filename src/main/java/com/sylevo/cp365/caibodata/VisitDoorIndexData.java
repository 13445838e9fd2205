/*
 * The outer class only groups two types: ServiceItem, a service code and name with its list of
 * DoctorInfo, and DoctorInfo itself, so one answer lists people per service.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class VisitDoorIndexData {

    /**
     * This class has the same simple name as ServiceItemData.ServiceItem, so a file that uses both
     * must refer to one of them by its full name.
     */
    public static class ServiceItem {

        private String code;
        private String name;
        private List<DoctorInfo> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<DoctorInfo> getList() {
            return list;
        }
    }

    public static class DoctorInfo {

        private String doctorId;
        private String roleId;
        private String nurserName;
        private String userhead_img;
        private String state;
        private String sex;
        private String age;
        private String experience;
        private String skilledSymptom;
        private String department;
        /**
         * distance and subscribeSize are Strings here, unlike the int distance of
         * SearchMatchDoctorData, so any sorting or unit change needs parsing first.
         */
        private String distance;
        private String subscribeSize;

        public String getDoctorId() {
            return doctorId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getState() {
            return state;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getDepartment() {
            return department;
        }

        public String getDistance() {
            return distance;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }
    }
}
