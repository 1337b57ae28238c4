/*
 * Pairs a house's listing details with six aspect scores (address, estate, price, area,
 * orientation, floor) and a free-text remark, linked to an appointment through bespeakId. Every
 * value is a string with a plain getter and setter, and the class is Serializable so whole
 * instances can be written out.
 */
package com.quanoto.bbzf.ui.main.appointment.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's identifier is derived from the class
 * structure and changes whenever a field is added or removed.
 */
public class BespaekNote implements Serializable{
    private String  id;
    //房源ID
    private String  houseId;
    //标题
    private String  houseTitle;
    //图片
    private String  houseImage;
    //面积
    private String  acreage;
    //户型
    private String  houseType;
    private String  villageName;
    //价格
    private String  housePrice;
    private String  houseOrientation;
    private String  houseFloor;

    //预约ID
    private String bespeakId;
    //地址评分
    private String addressScore;
    //小区评分
    private String villageScore;
    //价格评分
    private String priceScore;
    //面积评分
    private String areaScore;
    //朝向评分
    private String orientationScore;
    //楼层评分
    private String floorScore;
    //备注
    private String remark;

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    /**
     * The field is declared after its accessors; Java field order has no effect on access or
     * initialisation here, since there is no initialiser.
     */
    private String  houseTypeName;
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHouseOrientation(String houseOrientation) {
        this.houseOrientation = houseOrientation;
    }

    public String getHouseOrientation() {
        return houseOrientation;
    }

    public void setHouseFloor(String houseFloor) {
        this.houseFloor = houseFloor;
    }

    public String getHouseFloor() {
        return houseFloor;
    }

    public void setBespeakId(String bespeakId) {
        this.bespeakId = bespeakId;
    }

    public String getBespeakId() {
        return bespeakId;
    }

    public void setAddressScore(String addressScore) {
        this.addressScore = addressScore;
    }

    public String getAddressScore() {
        return addressScore;
    }

    public void setVillageScore(String villageScore) {
        this.villageScore = villageScore;
    }

    public String getVillageScore() {
        return villageScore;
    }

    public void setPriceScore(String priceScore) {
        this.priceScore = priceScore;
    }

    public String getPriceScore() {
        return priceScore;
    }

    public void setAreaScore(String areaScore) {
        this.areaScore = areaScore;
    }

    public String getAreaScore() {
        return areaScore;
    }

    public void setOrientationScore(String orientationScore) {
        this.orientationScore = orientationScore;
    }

    public String getOrientationScore() {
        return orientationScore;
    }

    public void setFloorScore(String floorScore) {
        this.floorScore = floorScore;
    }

    public String getFloorScore() {
        return floorScore;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
