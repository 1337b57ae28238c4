// Stand-in for the Baidu Location SDK (no GPS here): location request settings.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    String coorType;
    int scanSpan;
    boolean openGps;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
