/*
 * Describes a list of health dossier records returned by the server. Gson maps each Java field to
 * the JSON key named in its @SerializedName annotation. Each DataData record holds a person's
 * identity, body measurements, family history and a nested LiveHabitsData of six text fields. All
 * three classes implement Serializable, so a whole response or a single record can be written by
 * Java serialization, for example into an Intent extra. DataData also carries an unannotated
 * isCheck flag for selection state.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DossierListData implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no data key, because Gson leaves the field unset.
     */
    @SerializedName("data")
    private List<DataData> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataData> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataData> data) {
        this.data = data;
    }

    public static class DataData implements Serializable {
        /**
         * The int fields healthInfoId and age read 0 when their keys are missing, so a real 0
         * cannot be told apart from an absent value.
         */
        @SerializedName("healthInfoId")
        private int healthInfoId;
        /**
         * Defaults to "" through the field initializer. Gson keeps that value when the key is
         * absent because the class has a no-argument constructor, but an explicit JSON null still
         * replaces it.
         */
        @SerializedName("userId")
        private String userId = "";
        @SerializedName("realName")
        private String realName;
        @SerializedName("birthDate")
        private String birthDate;
        @SerializedName("age")
        private int age;
        @SerializedName("sex")
        private String sex;
        @SerializedName("height")
        private String height;
        @SerializedName("weight")
        private String weight;
        @SerializedName("waistHipRatio")
        private String waistHipRatio;
        @SerializedName("familyHistory")
        private String familyHistory;

        /**
         * Null when the key is absent, because no default object is created; check it before
         * reading its fields.
         */
        @SerializedName("liveHabits")
        private LiveHabitsData liveHabits;
        @SerializedName("idcardNo")
        private String idcardNo;

        private boolean isCheck = false;

        public int getHealthInfoId() {
            return healthInfoId;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public int getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getWaistHipRatio() {
            return waistHipRatio;
        }

        public String getFamilyHistory() {
            return familyHistory;
        }

        public LiveHabitsData getLiveHabits() {
            return liveHabits;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public void setHealthInfoId(int healthInfoId) {
            this.healthInfoId = healthInfoId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWaistHipRatio(String waistHipRatio) {
            this.waistHipRatio = waistHipRatio;
        }

        public void setFamilyHistory(String familyHistory) {
            this.familyHistory = familyHistory;
        }

        public void setLiveHabits(LiveHabitsData liveHabits) {
            this.liveHabits = liveHabits;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Six free-text values under the keys data1 to data6. Each starts as "", so the getters
         * return empty text rather than null unless the JSON sends null.
         */
        public static class LiveHabitsData implements Serializable {
            @SerializedName("data1")
            private String data1 = "";
            @SerializedName("data2")
            private String data2 = "";
            @SerializedName("data3")
            private String data3 = "";
            @SerializedName("data4")
            private String data4 = "";
            @SerializedName("data5")
            private String data5 = "";
            @SerializedName("data6")
            private String data6 = "";

            public String getData1() {
                return data1;
            }

            public String getData2() {
                return data2;
            }

            public String getData3() {
                return data3;
            }

            public String getData4() {
                return data4;
            }

            public String getData5() {
                return data5;
            }

            public String getData6() {
                return data6;
            }

            public void setData1(String data1) {
                this.data1 = data1;
            }

            public void setData2(String data2) {
                this.data2 = data2;
            }

            public void setData3(String data3) {
                this.data3 = data3;
            }

            public void setData4(String data4) {
                this.data4 = data4;
            }

            public void setData5(String data5) {
                this.data5 = data5;
            }

            public void setData6(String data6) {
                this.data6 = data6;
            }
        }
    }
}
