/*
 * Holds the reply for a heart result request, adding a nested data object and sysTime to the
 * members inherited from BaseData; Gson fills each field from the key in its @SerializedName.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class GetHeartResultData extends BaseData {

    @SerializedName("data")
    private DataData data;
    @SerializedName("sysTime")
    private String sysTime;

    public DataData getData() {
        return data;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setData(DataData data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataData {

        /**
         * resultState is a primitive int, so a missing key reads as 0, the same as a 0 the server
         * sent.
         */
        @SerializedName("resultState")
        private int resultState;
        @SerializedName("result")
        private String result;

        public int getResultState() {
            return resultState;
        }

        public String getResult() {
            return result;
        }

        public void setResultState(int resultState) {
            this.resultState = resultState;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
