/*
 * Answers an order query with a list of orders plus two int flags; data nests a DataBean, which
 * nests the PracticeOrderList entries, so readers walk getData().getOrderList() and must check
 * each step for null.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PracticeOrderData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PracticeOrderList> orderList;
        /**
         * These are primitive ints, so a flag the answer leaves out reads as 0 rather than null,
         * and callers cannot tell an absent flag from a sent 0.
         */
        private int isHaveRecode;
        private int isRedFlag;

        public List<PracticeOrderList> getOrderList() {
            return orderList;
        }

        public int getIsHaveRecode() {
            return isHaveRecode;
        }

        public int getIsRedFlag() {
            return isRedFlag;
        }

        public static class PracticeOrderList {

            /**
             * All eight fields are Strings, orderStatus included, so status checks compare text
             * rather than numbers.
             */
            private String orderId;
            private String orderStatus;
            private String docId;
            private String docName;
            private String docPic;
            private String docHospital;
            private String subDepartment;
            private String docProfession;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getDocId() {
                return docId;
            }

            public String getDocName() {
                return docName;
            }

            public String getDocPic() {
                return docPic;
            }

            public String getDocHospital() {
                return docHospital;
            }

            public String getSubDepartment() {
                return subDepartment;
            }

            public String getDocProfession() {
                return docProfession;
            }
        }
    }
}
