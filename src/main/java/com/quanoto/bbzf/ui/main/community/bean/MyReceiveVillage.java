/*
 * Describes one village on the current user's received list: its own id and name, its trade area
 * by id and name, an area id and its lease count. CommunityHelper fetches a list of these, stores
 * it as JSON under the login token plus receiveVillageList, and reads it back. Every accessor
 * stores or returns its field unchanged.
 */
package com.quanoto.bbzf.ui.main.community.bean;

import java.io.Serializable;

public class MyReceiveVillage implements Serializable {

    /**
     * All ids here are strings, unlike Community, whose id is an Integer and whose areaId is a
     * Long.
     */
    private String id;
    private String villageId;
    private String villageName;
    private String tradeId;
    private String tradeName;
    private String areaId;
    private String leaseHouseNum;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setLeaseHouseNum(String leaseHouseNum) {
        this.leaseHouseNum = leaseHouseNum;
    }

    public String getLeaseHouseNum() {
        return leaseHouseNum;
    }
}
