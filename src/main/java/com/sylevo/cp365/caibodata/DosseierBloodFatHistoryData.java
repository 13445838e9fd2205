/*
 * The answer of the blood-fat history: one DataData with summary values (minimum, average,
 * maximum, total and four record fields) and a list of ResultListData rows, one per monitoring
 * entry. Every value except staticId is text.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class DosseierBloodFatHistoryData extends BaseData {

    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {

        /**
         * The minimum, average and maximum come as strings, so they must be parsed before any
         * comparison or arithmetic.
         */
        private String minData;
        private String avgData;
        private String maxData;
        /**
         * totalRecord is text as well, separate from the size of resultList.
         */
        private String totalRecord;
        /**
         * The four record fields are read back only through their getters, which return them
         * unchanged.
         */
        private String record1;
        private String record2;
        private String record3;
        private String record4;
        /**
         * resultList stays null when the answer holds no list, so callers check it before
         * iterating.
         */
        private List<ResultListData> resultList;

        public String getMinData() {
            return minData;
        }

        public String getAvgData() {
            return avgData;
        }

        public String getMaxData() {
            return maxData;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public String getRecord1() {
            return record1;
        }

        public String getRecord2() {
            return record2;
        }

        public String getRecord3() {
            return record3;
        }

        public String getRecord4() {
            return record4;
        }

        public List<ResultListData> getResultList() {
            return resultList;
        }

        public static class ResultListData {

            /**
             * staticId is the only int here, so it reads 0 rather than null when absent.
             */
            private int staticId;
            private String monitorDate;
            /**
             * data2 and data7 are plain strings returned as they came.
             */
            private String data2;
            private String data7;
            private String cureMedicine;
            private String diabetesType;
            private String readType;
            private String buyMbOrder;
            /**
             * The is fields are flags kept as strings, so a caller compares their text rather than
             * testing a boolean.
             */
            private String isRead;
            private String isHasResult;
            private String isUpload;
            private String isSeen;

            public int getStaticId() {
                return staticId;
            }

            public String getMonitorDate() {
                return monitorDate;
            }

            public String getData2() {
                return data2;
            }

            public String getData7() {
                return data7;
            }

            public String getCureMedicine() {
                return cureMedicine;
            }

            public String getDiabetesType() {
                return diabetesType;
            }

            public String getReadType() {
                return readType;
            }

            public String getBuyMbOrder() {
                return buyMbOrder;
            }

            public String getIsRead() {
                return isRead;
            }

            public String getIsHasResult() {
                return isHasResult;
            }

            public String getIsUpload() {
                return isUpload;
            }

            public String getIsSeen() {
                return isSeen;
            }
        }
    }
}
