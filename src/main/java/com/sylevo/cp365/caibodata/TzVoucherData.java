/*
 * Holds a voucher list result. A code, message and sysTime envelope wraps a single data object,
 * which carries a size string and a list of voucher entries. The types are plain getter and setter
 * beans with no logic. Every field starts null except isSelect on each voucher entry, which is the
 * only int in the file and starts at 8, so it alone has a value before anything is set.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class TzVoucherData {

    private String code;
    private DataBean data;
    private String message;
    private String sysTime;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataBean {

        /**
         * size is text and is not derived from list. For a list of three entries, nothing checks
         * that size reads "3", so callers counting entries should use list.size() after a null
         * check.
         */
        private String size;
        private List<ListBean> list;

        public String getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String endTime;
            /**
             * isEnable is a String rather than a boolean, so callers test it by comparing text.
             */
            private String isEnable;
            /**
             * Starts at 8 instead of int's default of 0. An entry whose isSelect is never set
             * keeps reading 8, and setIsSelect is the only way to change it.
             */
            private int isSelect=8;
            private String opRemark;
            private String price;
            private String stRemark;
            private String voucherId;

            public String getEndTime() {
                return endTime;
            }

            public String getIsEnable() {
                return isEnable;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public String getOpRemark() {
                return opRemark;
            }

            public String getPrice() {
                return price;
            }

            public String getStRemark() {
                return stRemark;
            }

            public String getVoucherId() {
                return voucherId;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIsEnable(String isEnable) {
                this.isEnable = isEnable;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public void setOpRemark(String opRemark) {
                this.opRemark = opRemark;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStRemark(String stRemark) {
                this.stRemark = stRemark;
            }

            public void setVoucherId(String voucherId) {
                this.voucherId = voucherId;
            }
        }
    }
}
