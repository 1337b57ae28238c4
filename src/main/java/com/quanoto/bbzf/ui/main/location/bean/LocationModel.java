/*
 * Immutable result of one location attempt; its values are set only through the constructor.
 */
package com.quanoto.bbzf.ui.main.location.bean;

/**
 * One location fix: whether it succeeded, and where.
 */
public class LocationModel {

    private boolean locationSuccess;
    /**
     * A failed fix is built with latitude and longitude 0, so check isLocationSuccess before using
     * them.
     */
    private double latitude;
    private double longitude;

    public LocationModel(boolean locationSuccess, double latitude, double longitude) {
        this.locationSuccess = locationSuccess;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isLocationSuccess() {
        return locationSuccess;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
