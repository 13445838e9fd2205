/*
 * Holds the reply listing heart rate packages and lets a list screen mark one as chosen. Gson
 * fills the envelope and each package from the keys in the @SerializedName annotations. isSelect
 * is local state that starts false on every new package object. Accessors read and write fields
 * directly, so selection made through setSelect stays on the shared object held in the list.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeartRatePackageData {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataData data;
    @SerializedName("sysTime")
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataData getData() {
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

    public void setData(DataData data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataData {

        @SerializedName("heartratePackages")
        private List<HeartratePackagesData> heartratePackages;

        /**
         * Returns the stored list, not a copy, so setSelect on an element changes what later
         * readers of this list see.
         */
        public List<HeartratePackagesData> getHeartratePackages() {
            return heartratePackages;
        }

        public void setHeartratePackages(List<HeartratePackagesData> heartratePackages) {
            this.heartratePackages = heartratePackages;
        }

        public static class HeartratePackagesData {

            @SerializedName("packId")
            private String packId;
            @SerializedName("packPrice")
            private String packPrice;
            @SerializedName("packTime")
            private String packTime;
            /**
             * No annotation renames this field, yet Gson still reads a key named isSelect if one
             * arrives. Otherwise the initializer leaves it false, because Gson builds the object
             * through its default constructor.
             */
            private boolean isSelect = false;

            public String getPackId() {
                return packId;
            }

            public String getPackPrice() {
                return packPrice;
            }

            public String getPackTime() {
                return packTime;
            }

            /**
             * The boolean getter uses the is- prefix and the setter is named setSelect, following
             * the JavaBean pattern for a property called select.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setPackId(String packId) {
                this.packId = packId;
            }

            public void setPackPrice(String packPrice) {
                this.packPrice = packPrice;
            }

            public void setPackTime(String packTime) {
                this.packTime = packTime;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
