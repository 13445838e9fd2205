/*
 * Holds a response describing one medicine: code and message wrap a single DataBean of thirteen
 * text fields, written by setters and returned unchanged by getters. Unlike IHUserData and
 * MedicineOrderInfoData, it has no sysTime field.
 */
package com.sylevo.cp365.caibodata;

public class MedicineDetailsData {

    private String code;
    private String message;
    /**
     * Null until setData runs; nothing here supplies a default.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String that starts null, including price, so nothing here enforces that any
     * of them is present.
     */
    public static class DataBean {

        private String name;
        private String brand;
        private String ingredients;
        private String classInfo;
        private String indication;
        private String interactions;
        private String notes;
        private String usageAndDosage;
        /**
         * Held as a String, so any total or comparison needs the caller to parse it and handle
         * null.
         */
        private String price;
        private String medicineId;
        /**
         * Text rather than an enum, so any branching on it is a string comparison.
         */
        private String prescriptionType;
        private String specifications;
        private String tcac;

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
        }

        public String getIngredients() {
            return ingredients;
        }

        public String getClassInfo() {
            return classInfo;
        }

        public String getIndication() {
            return indication;
        }

        public String getInteractions() {
            return interactions;
        }

        public String getNotes() {
            return notes;
        }

        public String getUsageAndDosage() {
            return usageAndDosage;
        }

        public String getPrice() {
            return price;
        }

        public String getMedicineId() {
            return medicineId;
        }

        public String getPrescriptionType() {
            return prescriptionType;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getTcac() {
            return tcac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setIngredients(String ingredients) {
            this.ingredients = ingredients;
        }

        public void setClassInfo(String classInfo) {
            this.classInfo = classInfo;
        }

        public void setIndication(String indication) {
            this.indication = indication;
        }

        public void setInteractions(String interactions) {
            this.interactions = interactions;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setUsageAndDosage(String usageAndDosage) {
            this.usageAndDosage = usageAndDosage;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setMedicineId(String medicineId) {
            this.medicineId = medicineId;
        }

        public void setPrescriptionType(String prescriptionType) {
            this.prescriptionType = prescriptionType;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public void setTcac(String tcac) {
            this.tcac = tcac;
        }
    }
}
