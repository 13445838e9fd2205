/*
 * Holds a home-page response as plain mutable objects: an outer envelope of code, message and
 * sysTime wraps one DataEntity, which carries lists of DepartsEntity, DoctorsEntity and
 * ChronicEntity records. Every value goes in through a setter and comes back through the matching
 * getter, with no checks, parsing or copying in between, so readers see exactly what was stored.
 * No call order is required. Any getter declared here can return null until its setter has run,
 * except for the two DoctorsEntity lists, which start empty.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope whose four fields start as null and stay that way until set, so anyone calling
 * getData must allow for a missing payload.
 */
public class IHHomePageData {

    /**
     * The status is kept as text, so checking it means comparing strings rather than numbers.
     */
    private String code;
    private String message;
    private DataEntity data;
    /**
     * Kept as the raw string the setter received; nothing here parses it into a time type, so its
     * format is whatever was stored.
     */
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored DataEntity itself rather than a copy, so changes made through it are seen
     * by every later caller of getData.
     */
    public DataEntity getData() {
        return data;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Extends BaseData, so it also carries whatever BaseData declares besides the four lists
     * below. The lists are held by reference: setters keep the list they are given and getters
     * hand back that same list, so adding to a returned list changes this entity's contents.
     */
    public static class DataEntity extends BaseData{
        /**
         * Has no initializer, so it is null until setDeparts runs.
         */
        private List<DepartsEntity> departs;
        /**
         * Starts as an empty ArrayList, so getDoctors returns a usable empty list before any
         * setter call; passing null to setDoctors brings back a null result.
         */
        private List<DoctorsEntity> doctors=new ArrayList<DoctorsEntity>();
        /**
         * Uses the same DoctorsEntity element type as doctors and also starts empty, but the two
         * lists are separate objects and nothing here copies entries between them.
         */
        private List<DoctorsEntity> data = new ArrayList<DoctorsEntity>();
        /**
         * Like departs, it starts null.
         */
        private List<ChronicEntity> chronic;

        public List<ChronicEntity> getChronic() {
            return chronic;
        }

        public List<DoctorsEntity> getData() {
            return data;
        }

        public List<DepartsEntity> getDeparts() {
            return departs;
        }

        public List<DoctorsEntity> getDoctors() {
            return doctors;
        }

        public void setChronic(List<ChronicEntity> chronic) {
            this.chronic = chronic;
        }

        /**
         * Replaces the list reference outright, so the previous list, including the initial empty
         * one, is dropped rather than merged.
         */
        public void setData(List< DoctorsEntity> data) {
            this.data = data;
        }

        public void setDeparts(List<DepartsEntity> departs) {
            this.departs = departs;
        }

        public void setDoctors(List<DoctorsEntity> doctors) {
            this.doctors = doctors;
        }

        /**
         * Only this nested record implements Serializable, so a DepartsEntity can go through Java
         * serialization on its own, while DoctorsEntity and ChronicEntity cannot.
         */
        public static class DepartsEntity implements Serializable{

            private String departCode;
            private String departName;
            /**
             * Held as text, not a boolean, so whether a department counts as enabled depends on
             * how the string is compared by whoever reads it.
             */
            private String isEnable;
            private String pic;
            /**
             * Public field with no accessor, read and written directly. It starts false for every
             * new instance, and because it is neither transient nor static it is included when the
             * object is serialized.
             */
            public boolean isCheck=false;
            public String getDepartCode() {
                return departCode;
            }

            public String getDepartName() {
                return departName;
            }

            public String getIsEnable() {
                return isEnable;
            }

            public String getPic() {
                return pic;
            }


            public void setDepartCode(String departCode) {
                this.departCode = departCode;
            }

            public void setDepartName(String departName) {
                this.departName = departName;
            }

            public void setIsEnable(String isEnable) {
                this.isEnable = isEnable;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Flat record of twenty-eight text fields for one doctor. Nothing is derived or checked,
         * and every field starts null.
         */
        public static class DoctorsEntity {

            private String VERSION;
            private String onlineStatus;
            /**
             * Like attentionSize, commentsSize, praiseRate, praiseSize and price, this is a
             * String, so arithmetic or numeric sorting needs the value parsed first, with null or
             * non-numeric text handled.
             */
            private String docAge;
            private String docId;
            private String docRealName;
            private String docSex;
            private String docIdcardNo;
            private String docMobile;
            private String departmentCode;
            private String departmentName;
            private String subDepartmentCode;
            private String subDepartmentName;
            private String professionCode;
            private String professionName;
            private String docStatus;
            private String attentionSize;
            private String commentsSize;
            private String praiseRate;
            private String docCityCode;
            /**
             * Longitude and latitude are separate strings, and nothing here turns them into
             * numbers or checks their range.
             */
            private String docLongitude;
            private String docLatitude;
            private String skilledSymptom;
            private String docHeadPicUrl;
            private String time;
            private String price;
            private String hospitalName;
            private String hospitalGrade;
            private String praiseSize;
            /**
             * These getters return each field as stored, with no trimming or defaulting, so a
             * value that was never set comes back as null.
             */
            public String getVERSION() {
                return VERSION;
            }

            public String getOnlineStatus() {
                return onlineStatus;
            }

            public String getDocAge() {
                return docAge;
            }

            public String getDocId() {
                return docId;
            }

            public String getDocRealName() {
                return docRealName;
            }

            public String getDocSex() {
                return docSex;
            }

            public String getDocIdcardNo() {
                return docIdcardNo;
            }

            public String getDocMobile() {
                return docMobile;
            }


            public String getDepartmentCode() {
                return departmentCode;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getSubDepartmentCode() {
                return subDepartmentCode;
            }

            public String getSubDepartmentName() {
                return subDepartmentName;
            }

            public String getProfessionCode() {
                return professionCode;
            }

            public String getProfessionName() {
                return professionName;
            }

            public String getDocStatus() {
                return docStatus;
            }

            public String getAttentionSize() {
                return attentionSize;
            }

            public String getCommentsSize() {
                return commentsSize;
            }

            public String getPraiseRate() {
                return praiseRate;
            }

            public String getDocCityCode() {
                return docCityCode;
            }

            public String getDocLongitude() {
                return docLongitude;
            }

            public String getDocLatitude() {
                return docLatitude;
            }

            public String getSkilledSymptom() {
                return skilledSymptom;
            }

            public String getDocHeadPicUrl() {
                return docHeadPicUrl;
            }

            public String getTime() {
                return time;
            }

            public String getPrice() {
                return price;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getHospitalGrade() {
                return hospitalGrade;
            }

            public String getPraiseSize() {
                return praiseSize;
            }

            /**
             * Each of the 28 fields has both a getter and a setter, so any of them can be
             * overwritten after the record is filled.
             */
            public void setPraiseSize(String praiseSize) {
                this.praiseSize = praiseSize;
            }

            public void setVERSION(String VERSION) {
                this.VERSION = VERSION;
            }

            public void setOnlineStatus(String onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setDocAge(String docAge) {
                this.docAge = docAge;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }

            public void setDocRealName(String docRealName) {
                this.docRealName = docRealName;
            }

            public void setDocSex(String docSex) {
                this.docSex = docSex;
            }

            public void setDocIdcardNo(String docIdcardNo) {
                this.docIdcardNo = docIdcardNo;
            }

            public void setDocMobile(String docMobile) {
                this.docMobile = docMobile;
            }


            public void setDepartmentCode(String departmentCode) {
                this.departmentCode = departmentCode;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setSubDepartmentCode(String subDepartmentCode) {
                this.subDepartmentCode = subDepartmentCode;
            }

            public void setSubDepartmentName(String subDepartmentName) {
                this.subDepartmentName = subDepartmentName;
            }

            public void setProfessionCode(String professionCode) {
                this.professionCode = professionCode;
            }

            public void setProfessionName(String professionName) {
                this.professionName = professionName;
            }

            public void setDocStatus(String docStatus) {
                this.docStatus = docStatus;
            }

            public void setAttentionSize(String attentionSize) {
                this.attentionSize = attentionSize;
            }

            public void setCommentsSize(String commentsSize) {
                this.commentsSize = commentsSize;
            }

            public void setPraiseRate(String praiseRate) {
                this.praiseRate = praiseRate;
            }

            public void setDocCityCode(String docCityCode) {
                this.docCityCode = docCityCode;
            }

            public void setDocLongitude(String docLongitude) {
                this.docLongitude = docLongitude;
            }

            public void setDocLatitude(String docLatitude) {
                this.docLatitude = docLatitude;
            }

            public void setSkilledSymptom(String skilledSymptom) {
                this.skilledSymptom = skilledSymptom;
            }

            public void setDocHeadPicUrl(String docHeadPicUrl) {
                this.docHeadPicUrl = docHeadPicUrl;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public void setHospitalGrade(String hospitalGrade) {
                this.hospitalGrade = hospitalGrade;
            }
        }

        /**
         * Text-only record for one service entry. All seven fields start null and are only stored
         * and returned.
         */
        public static class ChronicEntity {

            private String serviceId;
            private String serviceName;
            private String isEnable;
            /**
             * Held as a String, so ordering entries by it requires parsing first: compared as
             * strings, "10" sorts before "9".
             */
            private String weight;
            private String describe;
            private String firsCode;
            private String bannerUrl;

            public String getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getIsEnable() {
                return isEnable;
            }

            public String getWeight() {
                return weight;
            }

            public String getDescribe() {
                return describe;
            }

            public String getFirsCode() {
                return firsCode;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setIsEnable(String isEnable) {
                this.isEnable = isEnable;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setFirsCode(String firsCode) {
                this.firsCode = firsCode;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }
        }
    }
}
