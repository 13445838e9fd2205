/*
 * Wraps one DataBean under data, beside the inherited code and message.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The account's balance and its cash flows of one kind (CashFlowFragment's type).
 */
public class CashFlowData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The balance and the frozen money are kept as text, so they must be parsed before any
         * arithmetic.
         */
        private String balance;
        private String frozenMoney;
        private List<ListBean> list;

        public String getBalance() {
            return balance;
        }

        public String getFrozenMoney() {
            return frozenMoney;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One cash flow: a title, an amount as text and its creation time as text.
         */
        public static class ListBean {

            private String title;
            private String money;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
