/*
 * Holds one claimed trade area as the server returns it, with its city, its district and
 * villageNum. Because it is Serializable, it can travel in an Intent or a Bundle.
 */
package com.quanoto.bbzf.ui.main.community.bean;

import java.io.Serializable;

/**
 * A trade area an agent has claimed.
 */
public class MyReceiveTrade implements Serializable {

    /**
     * Every field, ids included, is a String. Compare ids with equals rather than ==, and expect
     * null for anything the response omits.
     */
    private String id;
    private String tradeId;
    private String tradeName;
    private String areaId;
    private String areaName;
    private String cityId;
    private String cityName;
    /**
     * Kept as text as received; parse it before doing arithmetic.
     */
    private String villageNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public String getVillageNum() {
        return villageNum;
    }

    public void setVillageNum(String villageNum) {
        this.villageNum = villageNum;
    }

}
