/*
 * Answers a step sync with two ints, stepNum and amount, inside data; any value the answer omits
 * reads as 0.
 */
package com.sylevo.cp365.caibodata;

public class SyncStepInfoData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int stepNum;
        private int amount;

        public int getStepNum() {
            return stepNum;
        }

        public int getAmount() {
            return amount;
        }
    }
}
