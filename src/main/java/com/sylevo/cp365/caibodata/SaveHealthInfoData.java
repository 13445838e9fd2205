/*
 * Answers saving health info with two int values in data; both are primitives, so any the answer
 * omits reads as 0.
 */
package com.sylevo.cp365.caibodata;

public class SaveHealthInfoData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int buyMbOrderState;
        private int staticId;

        public int getBuyMbOrderState() {
            return buyMbOrderState;
        }

        public int getStaticId() {
            return staticId;
        }
    }
}
