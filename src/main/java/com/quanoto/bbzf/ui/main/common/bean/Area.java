package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A district of a city, with the trade areas (商圈) that lie in it.
 */
public class Area implements Serializable {

    private Long id;
    private String name;
    /**
     * This is empty by default, so a new Area has no trades rather than null. setTrades(null)
     * still stores null.
     */
    private List<Trade> trades = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public void setTrades(List<Trade> trades) {
        this.trades = trades;
    }

}
