/*
 * Holds a list of payment-channel entries inside a code, message and sysTime envelope. Each
 * DataBean mixes text fields, int fields and a selection flag, all set and read through accessors
 * with no checks.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PayChannelData {
    private String code;
    private String message;
    /**
     * Null until setData runs, and kept by reference rather than copied.
     */
    private List<DataBean> data;
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public static class DataBean {
        private String desc;
        private String name;
        private String pic;
        private String type;
        /**
         * weight, isEnable and payTypeId are ints, so if never set they read as 0, which cannot be
         * told apart from a real zero.
         */
        private int weight;
        private int isEnable;
        private int payTypeId;
        private String createTime;
        private String url;
        /**
         * Starts false for every new entry and is changed only through setIsCheck. Marking one
         * entry does not clear any other, so keeping a single choice across the list is up to the
         * caller.
         */
        private boolean isCheck=false;

        /**
         * Reached only through getDefaultSelect and setDefaultSelect, whose names differ from the
         * field, so renaming the field or looking for its users means going by those accessor
         * names.
         */
        private  String ds;

        /**
         * Returns the field as a String, null until set; no conversion to a boolean happens here.
         */
        public String getDefaultSelect() {
            return ds;
        }

        public void setDefaultSelect(String ds) {
            this.ds = ds;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(int payTypeId) {
            this.payTypeId = payTypeId;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
