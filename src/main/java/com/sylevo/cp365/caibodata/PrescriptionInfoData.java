/*
 * Describes a prescription as a list of medicines with an expressPrice and a totalFee; data holds
 * a DataBean whose medicineList holds one MedicineListBean per medicine.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PrescriptionInfoData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Prices arrive as Strings, so any sum or display format needs parsing, and nothing here
         * ties totalFee to the medicine prices.
         */
        private String expressPrice;
        private String totalFee;
        private List<MedicineListBean> medicineList;

        public String getExpressPrice() {
            return expressPrice;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public List<MedicineListBean> getMedicineList() {
            return medicineList;
        }

        public static class MedicineListBean {

            private String medicineId;
            private String name;
            private String medPicUrl;
            /**
             * onePrice and num are text too, so a line cost such as 12.5 times 2 = 25.0 needs both
             * parsed first.
             */
            private String onePrice;
            private String num;

            public String getMedicineId() {
                return medicineId;
            }

            public String getName() {
                return name;
            }

            public String getMedPicUrl() {
                return medPicUrl;
            }

            public String getOnePrice() {
                return onePrice;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
