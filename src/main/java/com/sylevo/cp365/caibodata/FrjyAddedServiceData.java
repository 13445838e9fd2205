/*
 * The answer listing the Frjy added services: a list of DataEntity, each a service name, price,
 * unit and picture.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class FrjyAddedServiceData extends BaseData {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String service;
        /**
         * Price and unit are separate strings, so a displayed price combines the two and any total
         * must parse price first.
         */
        private String price;
        private String unit;
        private String pic;
        /** selection state kept by the list, not sent by the server */
        public boolean isCheck;

        public String getService() {
            return service;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getPic() {
            return pic;
        }
    }
}
