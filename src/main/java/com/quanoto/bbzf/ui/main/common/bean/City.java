/*
 * Serializable holder of a numeric id, a separate string cityId and the city name. Both ids are
 * stored as given, and nothing here ties one to the other.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

/**
 * A city of the full city list.
 */
public class City implements Serializable {

    private Integer id;
    private String cityId;
    private String cityName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
