/*
 * Serializable holder of a line's integer id, its name and its station list. The list starts
 * empty, so iterating it needs no null check unless setMetroStation is given null.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A metro line with its stations.
 */
public class Metro implements Serializable {

    private Integer id;
    private String name;
    private List<MetroStation> metroStation = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MetroStation> getMetroStation() {
        return metroStation;
    }

    public void setMetroStation(List<MetroStation> metroStation) {
        this.metroStation = metroStation;
    }

}
