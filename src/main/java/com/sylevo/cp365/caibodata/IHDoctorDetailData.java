/*
 * Holds the reply describing one doctor's profile and schedule: an envelope of data, code, sysTime
 * and message around a single DataEntity. Unlike the annotated classes in this package, no field
 * carries @SerializedName. When Gson parses it with default naming, each JSON key must equal the
 * Java field name exactly, so renaming a field changes which key it reads. DataEntity holds
 * profile text, seven numbered date strings and a nested DateEntity with seven numbered week
 * lists. Every accessor passes its value through unchanged.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class IHDoctorDetailData {

    /**
     * With no annotations, these four field names are themselves the keys; data stays null if the
     * reply lacks it.
     */
    private DataEntity data;
    private String code;
    private String sysTime;
    private String message;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested so it can be created without an outer instance, as a reflection-based parser
     * needs.
     */
    public static class DataEntity {

        /**
         * date holds the week lists and is separate from the date1 to date7 strings below; it can
         * be null while those are set.
         */
        private DateEntity date;
        private String subDepartName;
        private String departCode;
        private String skilledSymptom;
        private String hospitalName;
        private String subDepartCode;
        private String time;
        /**
         * date1 to date7 are spread among the other fields but form one numbered series. Each is a
         * String that is null when its key is absent.
         */
        private String date1;
        /**
         * seconds, isAttention, price and onlineStatus are all Strings, so flags and numbers
         * arrive as text and any parsing or comparison happens in callers.
         */
        private String seconds;
        private String isAttention;
        private String docHeadPicUrl;
        private String price;
        private String professionName;
        private String onlineStatus;
        private String departName;
        private String docIntro;
        private String date2;
        private String docRealName;
        private String date3;
        private String date4;
        private String date5;
        private String date6;
        private String date7;

        /**
         * The setters list the numbered date fields first, in a different order from the fields;
         * this order has no effect on parsing.
         */
        public void setDate(DateEntity date) {
            this.date = date;
        }

        public void setDate1(String date1) {
            this.date1 = date1;
        }

        public void setDate2(String date2) {
            this.date2 = date2;
        }

        public void setDate3(String date3) {
            this.date3 = date3;
        }

        public void setDate4(String date4) {
            this.date4 = date4;
        }

        public void setDate5(String date5) {
            this.date5 = date5;
        }

        public void setDate6(String date6) {
            this.date6 = date6;
        }

        public void setDate7(String date7) {
            this.date7 = date7;
        }

        public void setSubDepartName(String subDepartName) {
            this.subDepartName = subDepartName;
        }

        public void setDepartCode(String departCode) {
            this.departCode = departCode;
        }

        public void setSkilledSymptom(String skilledSymptom) {
            this.skilledSymptom = skilledSymptom;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setSubDepartCode(String subDepartCode) {
            this.subDepartCode = subDepartCode;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public void setDocHeadPicUrl(String docHeadPicUrl) {
            this.docHeadPicUrl = docHeadPicUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public void setDocIntro(String docIntro) {
            this.docIntro = docIntro;
        }

        public void setDocRealName(String docRealName) {
            this.docRealName = docRealName;
        }


        /**
         * Returns the nested object itself, so callers reading the week lists share it with this
         * entity.
         */
        public DateEntity getDate() {
            return date;
        }

        public String getDate1() {
            return date1;
        }

        public String getDate2() {
            return date2;
        }

        public String getDate3() {
            return date3;
        }

        public String getDate4() {
            return date4;
        }

        public String getDate5() {
            return date5;
        }

        public String getDate6() {
            return date6;
        }

        public String getDate7() {
            return date7;
        }

        public String getSubDepartName() {
            return subDepartName;
        }

        public String getDepartCode() {
            return departCode;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSubDepartCode() {
            return subDepartCode;
        }

        public String getTime() {
            return time;
        }

        public String getSeconds() {
            return seconds;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public String getDocHeadPicUrl() {
            return docHeadPicUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getDepartName() {
            return departName;
        }

        public String getDocIntro() {
            return docIntro;
        }

        public String getDocRealName() {
            return docRealName;
        }


        /**
         * Seven week lists, week1 to week7, each filled on its own. Any one can be null when its
         * key is missing, or empty when an empty array is sent, so a caller going through all
         * seven must check each.
         */
        public static class DateEntity {
            private List<WeekEntity> week1;
            private List<WeekEntity> week2;
            private List<WeekEntity> week3;
            private List<WeekEntity> week4;
            private List<WeekEntity> week5;
            private List<WeekEntity> week6;
            private List<WeekEntity> week7;

            public void setWeek1(List<WeekEntity> week1) {
                this.week1 = week1;
            }

            public void setWeek2(List<WeekEntity> week2) {
                this.week2 = week2;
            }

            public void setWeek3(List<WeekEntity> week3) {
                this.week3 = week3;
            }

            public void setWeek4(List<WeekEntity> week4) {
                this.week4 = week4;
            }

            public void setWeek5(List<WeekEntity> week5) {
                this.week5 = week5;
            }

            public void setWeek6(List<WeekEntity> week6) {
                this.week6 = week6;
            }

            public void setWeek7(List<WeekEntity> week7) {
                this.week7 = week7;
            }

            /**
             * The getters return the stored lists, not copies, so edits a caller makes change this
             * object's data.
             */
            public List<WeekEntity> getWeek1() {
                return week1;
            }

            public List<WeekEntity> getWeek2() {
                return week2;
            }

            public List<WeekEntity> getWeek3() {
                return week3;
            }

            public List<WeekEntity> getWeek4() {
                return week4;
            }

            public List<WeekEntity> getWeek5() {
                return week5;
            }

            public List<WeekEntity> getWeek6() {
                return week6;
            }

            public List<WeekEntity> getWeek7() {
                return week7;
            }
        }
    }
}
