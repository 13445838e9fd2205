/*
 * The answer of the city list: all cities in data and the hot ones in hotCity, each a name and a
 * code, alongside BaseData's code and message.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class AllCityData extends BaseData {

    private List<DataEntity> data;
    private List<DataEntity> hotCity;

    public List<DataEntity> getData() {
        return data;
    }

    public List<DataEntity> getHotCity() {
        return hotCity;
    }

    /**
     * One city. cityCode is text, and a field missing from the answer stays null.
     */
    public static class DataEntity {

        private String cityName;
        private String cityCode;

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
