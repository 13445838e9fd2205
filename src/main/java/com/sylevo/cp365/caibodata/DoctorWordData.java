/*
 * The answer of a doctor's words query: one PageBean under data, holding the page number, the
 * total count and that page's entries.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class DoctorWordData extends BaseData {

    private PageBean data;

    public PageBean getData() {
        return data;
    }

    /**
     * One page of words; the activity reads the fields directly.
     */
    public static class PageBean {

        /** page number the server answered with */
        public int number;
        /**
         * totalElements counts entries across all pages and content holds only this page's. Unset
         * ints stay 0, and an unset list stays null.
         */
        public int totalElements;
        public List<DataBean> content;
    }

    /**
     * One word entry: the doctor's name, the message, when it was made and a phone, all as text.
     */
    public static class DataBean {

        private String doctorName;
        private String message;
        private String createTime;
        private String phone;

        public String getDoctorName() {
            return doctorName;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhone() {
            return phone;
        }
    }
}
