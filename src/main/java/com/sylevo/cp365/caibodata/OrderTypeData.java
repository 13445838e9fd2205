/*
 * Wraps a list of order types, each a code with a display name plus a flag the app flips while the
 * user picks types.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class OrderTypeData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orderType;
        private String orderName;
        /** selection state of the type list, not sent by the server */
        private boolean isCheck;

        public String getOrderType() {
            return orderType;
        }

        public String getOrderName() {
            return orderName;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * This is the only setter in the class, so isCheck is the one field the app changes after
         * parsing; it starts false.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
