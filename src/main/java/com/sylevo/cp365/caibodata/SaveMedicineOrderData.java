/*
 * Answers saving a medicine order: data carries an orderId and a prescriptionId, both Strings and
 * null when the answer leaves them out.
 */
package com.sylevo.cp365.caibodata;

public class SaveMedicineOrderData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private String prescriptionId;

        public String getOrderId() {
            return orderId;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }
    }
}
