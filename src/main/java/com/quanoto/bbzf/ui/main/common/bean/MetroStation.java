/*
 * Serializable holder for a metro station's name, its own numeric id and a metroId; both int ids
 * default to 0 when never set.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

public class MetroStation implements Serializable {
    private String stationName;
    private int metroId;
    private int stationId;

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setMetroId(int metroId) {
        this.metroId = metroId;
    }

    public int getMetroId() {
        return metroId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationId() {
        return stationId;
    }
}
