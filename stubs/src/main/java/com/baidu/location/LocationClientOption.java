// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption), which can't be had here: no
// registry serves it. How a LocationClient locates; the stand-in client uses the scan span (ms between reports;
// under 1000 means report once).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean isNeedAddress;
    LocationMode locationMode;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
