/*
 * Serializable bean for a single rental listing. Most fields are strings handed through unchanged
 * by their getters and setters. A few accessors derive their result instead: isStatus tests status
 * against "2", getShowPrice formats the raw price through NumberUtil.getIntStep, and getId and
 * getHouseId turn a null into 0. RentHelper turns whole instances into Gson strings for its
 * claimed-listing and browse-history caches, so every field here is part of that stored form.
 */
package com.quanoto.bbzf.ui.main.rent.bean;

import com.common.utils.NumberUtil;
import com.quanoto.bbzf.ui.main.common.bean.BannerImage;

import java.io.Serializable;
import java.util.List;

public class Rent implements Serializable {

    private String updateDate;

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    private String cityName;

    /**
     * Single image reference, kept independently of the images list below; neither field is
     * derived from the other.
     */
    private String image;

    private List<BannerImage> images;

    /**
     * Boxed, so it is null until set; this class gives the value no meaning beyond storing it.
     */
    private Integer isCollect;

    public String getRentalModeName() {
        return rentalModeName;
    }

    public void setRentalModeName(String rentalModeName) {
        this.rentalModeName = rentalModeName;
    }

    private String rentalModeName;

    /**
     * Client-side flag, false until setClaim is called; no other field feeds into it.
     */
    private boolean isClaim = false;

    public boolean isClaim() {
        return isClaim;
    }

    public void setClaim(boolean claim) {
        isClaim = claim;
    }

    /**
     * True only when status is exactly the string "2"; a null status or any other text, such as "
     * 2", gives false.
     */
    public boolean isStatus() {
        return "2".equals(status);
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<BannerImage> getImages() {
        return images;
    }

    public void setImages(List<BannerImage> images) {
        this.images = images;
    }

    private String address;
    private String acreage;
    private String houseTypeName; // 户型
    /**
     * Raw status text, returned unchanged by getStatus and only compared, never parsed, by
     * isStatus.
     */
    private String status;
    private String title;// 备注标题
    private String villageName; // 出租小区
    private String renovationName;// 租房装修情况
    private String tradeName; // 租房商圈
    private String metroName;// 租房地铁
    private String orientationName; // 租房朝向
    private String buildingTypeName;
    /**
     * Stored as received; only getShowPrice reformats it, so this field and the getter's result
     * can differ.
     */
    private String showPrice;// 租房金额
    private String floorName;
    private String years;
    private String metroStationName;
    /**
     * The four counts are kept as strings and never parsed here, so non-numeric text passes
     * through untouched.
     */
    private String seeCount;
    private String bespeakCount;
    private String favouriteCount;
    private String brokerCount;
    /**
     * Coordinates stay strings; any conversion to numbers is left to the caller.
     */
    private String lat;
    private String lng;
    /**
     * Both ids are boxed and may be null; their getters hide that null by returning 0.
     */
    private Long id;
    private Long houseId;
    private String villageId; // 出租小区ID
    private String tradeId; // 租房商圈ID


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getRenovationName() {
        return renovationName;
    }

    public void setRenovationName(String renovationName) {
        this.renovationName = renovationName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getMetroName() {
        return metroName;
    }

    public void setMetroName(String metroName) {
        this.metroName = metroName;
    }

    public String getOrientationName() {
        return orientationName;
    }

    public void setOrientationName(String orientationName) {
        this.orientationName = orientationName;
    }

    public String getBuildingTypeName() {
        return buildingTypeName;
    }

    public void setBuildingTypeName(String buildingTypeName) {
        this.buildingTypeName = buildingTypeName;
    }

    /**
     * Returns NumberUtil.getIntStep of the stored text rather than the text itself, so setting a
     * price and reading it back need not give the same string.
     */
    public String getShowPrice() {
        return NumberUtil.getIntStep(showPrice);
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * A missing id reads as 0. RentHelper keys the browse cache by this value, so listings with no
     * id all share the key "0".
     */
    public Long getId() {
        return null == id ? 0 : id;
    }

    /**
     * Same null-to-0 rule as getId. The conditional's long result is boxed back into a Long.
     */
    public Long getHouseId() {
        return null == houseId ? 0 : houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getMetroStationName() {
        return metroStationName;
    }

    public void setMetroStationName(String metroStationName) {
        this.metroStationName = metroStationName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(String seeCount) {
        this.seeCount = seeCount;
    }

    public String getBespeakCount() {
        return bespeakCount;
    }

    public void setBespeakCount(String bespeakCount) {
        this.bespeakCount = bespeakCount;
    }

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(String favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public String getBrokerCount() {
        return brokerCount;
    }

    public void setBrokerCount(String brokerCount) {
        this.brokerCount = brokerCount;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
