/*
 * The answer listing the user's consignee addresses: a list of DataBean, each one address with its
 * contact, place names, coordinates and default flag.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ConsigneAddressListData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * caId is the only identifier each address carries.
         */
        private String caId;
        private String userRealName;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String cityCode;
        private String detailAddress;
        private String doorPlate;
        /**
         * Latitude and longitude arrive as strings, so a caller must parse them before using them
         * as coordinates, and a missing value stays null.
         */
        private String latitude;
        private String longitude;
        /**
         * isDefault is a string rather than a boolean, so callers compare its text; a missing
         * value stays null.
         */
        private String isDefault;

        public String getCaId() {
            return caId;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getDoorPlate() {
            return doorPlate;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
