/*
 * Answers a service list query with a banner and a list of secondary services; data holds a
 * DataData, which holds one MbFirstServiceData and the SecServiceListData list.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class SlowDieaseListData extends BaseData {

    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {

        private MbFirstServiceData mbFirstService;
        private List<SecServiceListData> secServiceList;

        public MbFirstServiceData getMbFirstService() {
            return mbFirstService;
        }

        public List<SecServiceListData> getSecServiceList() {
            return secServiceList;
        }

        public static class MbFirstServiceData {

            /**
             * MbFirstServiceData carries only bannerUrl and is not Serializable, unlike the list
             * entries.
             */
            private String bannerUrl;

            public String getBannerUrl() {
                return bannerUrl;
            }
        }

        /**
         * Serializable on its own, so one entry can be put in an Intent or Bundle without the
         * outer classes; that works because every field is a String.
         */
        public static class SecServiceListData implements Serializable {

            private String firstCode;
            private String secCode;
            private String serviceName;
            private String serviceDesc;
            private String describe;
            /**
             * servicePrice, serviceTime and unit are separate Strings, so a label such as 99 per
             * month is put together by the caller from servicePrice and unit.
             */
            private String servicePrice;
            private String serviceTime;
            private String unit;
            private String picUrl;
            private String h5Url;

            public String getFirstCode() {
                return firstCode;
            }

            public String getSecCode() {
                return secCode;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceDesc() {
                return serviceDesc;
            }

            public String getDescribe() {
                return describe;
            }

            public String getServicePrice() {
                return servicePrice;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public String getUnit() {
                return unit;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getH5Url() {
                return h5Url;
            }
        }
    }
}
