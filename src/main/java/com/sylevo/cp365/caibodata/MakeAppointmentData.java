/*
 * The answer of making an appointment: the new order's id under data.
 */
package com.sylevo.cp365.caibodata;

public class MakeAppointmentData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
