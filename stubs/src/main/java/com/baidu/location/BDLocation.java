// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), which can't be had here: no registry serves
// it. A located position: latitude, longitude and the city, city code and province there.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String province;

    BDLocation(double latitude, double longitude, String city, String cityCode, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }
}
