/*
 * Serializable holder of a trade area: its own id and name, the ids and names of its district and
 * city, a village count and a claim flag. Its own id and villageNum are Integer, while areaId and
 * cityId are Long. The wrapper fields stay null until set.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

/**
 * A trade area (商圈) of a district.
 */
public class Trade implements Serializable {

    private Integer id;
    private String tradeName;
    /**
     * A Long, like Area's id, so a trade can be matched to its district with Long.equals and no
     * conversion.
     */
    private Long areaId;
    private String areaName;
    private Long cityId;
    private String cityName;
    private Integer villageNum;
    /**
     * A primitive, so an unset claim reads as false rather than null. Its getter is getClaim, not
     * isClaim.
     */
    private boolean claim;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getVillageNum() {
        return villageNum;
    }

    public void setVillageNum(Integer villageNum) {
        this.villageNum = villageNum;
    }

    public boolean getClaim() {
        return claim;
    }

    public void setClaim(boolean claim) {
        this.claim = claim;
    }

}
