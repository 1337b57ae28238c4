/*
 * Holds one browse-history result as two lists: visited communities and viewed rental listings.
 * Each list is read and replaced whole through its getter and setter, and Serializable allows the
 * object to travel in an Intent or Bundle.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import com.quanoto.bbzf.ui.main.community.bean.Community;
import com.quanoto.bbzf.ui.main.rent.bean.Rent;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览记录的实体类
 */

public class Browse implements Serializable {
    private List<Community> village;
    private List<Rent> houseInfo;

    public List<Community> getVillage() {
        return village;
    }

    public void setVillage(List<Community> village) {
        this.village = village;
    }

    public List<Rent> getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(List<Rent> houseInfo) {
        this.houseInfo = houseInfo;
    }
}
