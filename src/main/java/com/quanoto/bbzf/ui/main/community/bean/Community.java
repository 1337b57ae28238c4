/*
 * Holds one residential community as received from the server: descriptive text, counts,
 * coordinates, pictures and per-user flags. RespCommunity wraps a single instance as a detail
 * response. CommunityListAdapter reads its image, name, address and lease count for a list row.
 * CommunityHelper turns whole instances to and from JSON with Gson to keep a browse history keyed
 * by id. Apart from getIsCollect, every accessor stores or returns its field unchanged.
 */
package com.quanoto.bbzf.ui.main.community.bean;

import com.quanoto.bbzf.ui.main.common.bean.BannerImage;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance go through Java serialization. Every field type here
 * is serializable, and the BannerImage elements of images must be too.
 */
public class Community implements Serializable {

    /**
     * Counts, fees, ratios and coordinates are all strings, so they are shown exactly as received
     * and need parsing before any arithmetic. Gson reads and writes these fields directly, so
     * renaming one leaves its value unread in records already cached by CommunityHelper.
     */
    private String tradeAreaId;
    private String occupationLand;
    private String favouriteCount;
    private String shareUrl;
    private String houseNum;
    private String lat;
    private String lng;
    private String address;
    private String plotRatio;
    private String seeCount;
    private String leaseHouseNum;
    private String bespeakCount;
    private String propertyFee;
    private String completionTime;
    private String developers;
    private String yearBuilt;
    private String buildingNum;
    private String name;
    private String tradeAreaName;
    private String propertyName;
    private String propertyRight;
    private String image;
    private String brokerCount;
    private String builtArea;
    /**
     * The gallery pictures, separate from the single image used in list rows; this stays null when
     * the JSON has no value for it.
     */
    private List<BannerImage> images;
    /**
     * This is the only field with an initial value, so it stays false when the JSON omits it.
     */
    private boolean isClaim = false;
    /**
     * A boxed, nullable value; read it through getIsCollect.
     */
    private Integer isCollect;
    /**
     * Boxed, so an absent value stays null rather than becoming 0.
     */
    private Long areaId;
    private String cityName;
    private String villageType;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Null is mapped to 0, so callers can compare against an int without a null check. A stored 1
     * comes back as 1, and a missing value comes back as 0.
     */
    public Integer getIsCollect() {
        return isCollect == null ? 0 : isCollect;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public boolean isClaim() {
        return isClaim;
    }

    public void setClaim(boolean claim) {
        isClaim = claim;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setSeeCount(String seeCount) {
        this.seeCount = seeCount;
    }

    public String getSeeCount() {
        return seeCount;
    }

    public void setPlotRatio(String plotRatio) {
        this.plotRatio = plotRatio;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public void setYearBuilt(String yearBuilt) {
        this.yearBuilt = yearBuilt;
    }

    public String getYearBuilt() {
        return yearBuilt;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setLeaseHouseNum(String leaseHouseNum) {
        this.leaseHouseNum = leaseHouseNum;
    }

    public String getLeaseHouseNum() {
        return leaseHouseNum;
    }

    public void setVillageType(String villageType) {
        this.villageType = villageType;
    }

    public String getVillageType() {
        return villageType;
    }

    public void setBespeakCount(String bespeakCount) {
        this.bespeakCount = bespeakCount;
    }

    public String getBespeakCount() {
        return bespeakCount;
    }

    /**
     * Key of the browse history in CommunityHelper. setBrowseCommunityCache calls toString on it,
     * so it must be set before a record is stored there, and two records with the same id replace
     * each other.
     */
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Passed straight to GlideClient.load for the row picture.
     */
    public String getImage() {
        return image;
    }

    public List<BannerImage> getImages() {
        return images;
    }

    public void setImages(List<BannerImage> images) {
        this.images = images;
    }

    public void setTradeAreaId(String tradeAreaId) {
        this.tradeAreaId = tradeAreaId;
    }

    public String getTradeAreaId() {
        return tradeAreaId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setFavouriteCount(String favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }

    public void setTradeAreaName(String tradeAreaName) {
        this.tradeAreaName = tradeAreaName;
    }

    public String getTradeAreaName() {
        return tradeAreaName;
    }

    public void setOccupationLand(String occupationLand) {
        this.occupationLand = occupationLand;
    }

    public String getOccupationLand() {
        return occupationLand;
    }

    public void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    public String getBuildingNum() {
        return buildingNum;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Used as the row title in CommunityListAdapter, while getAddress supplies the line below it.
     */
    public String getName() {
        return name;
    }

    public void setBrokerCount(String brokerCount) {
        this.brokerCount = brokerCount;
    }

    public String getBrokerCount() {
        return brokerCount;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public String getBuiltArea() {
        return builtArea;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getHouseNum() {
        return houseNum;
    }
}
