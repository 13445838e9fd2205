/*
 * Lists recharge channels, each an int id with a name and a pic address; the id is a primitive, so
 * a missing one reads as 0.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class RechargeChannelData extends BaseData {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        private String name;
        private String pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
