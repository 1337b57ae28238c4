/*
 * City record for city lists, carrying ids, names, pinyin forms, status codes, an image and the
 * letter used to group entries. The status strings are read through isHot, isOpen and isGuanB,
 * which compare them against fixed codes.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

public class CityData implements Serializable{
    private String id;
    private String cityId;
    private String cityName;
    private String cityPinyin;
    private String cityJp;
    /**
     * Status code: "2" reads as open in isOpen and "3" reads as true in isGuanB; any other value,
     * null included, satisfies neither.
     */
    private String isOpen;
    private String isHot;
    private String image;
    private String sortLetters;  //显示数据拼音的首字母

    /**
     * Hot only for the exact string "1"; a null value counts as not hot.
     */
    public boolean isHot() {
        return "1".equals(isHot);
    }

    public boolean isOpen() {
        return "2".equals(isOpen);
    }

    public boolean isGuanB(){
        return "3".equals(isOpen);
    }

    public CityData(){}

    /**
     * Builds an entry with only a name and its grouping letter; every other field stays null, so
     * isHot, isOpen and isGuanB all return false for it.
     */
    public CityData(String cityName, String sortLetters){
        this.cityName=cityName;
        this.sortLetters=sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityJp(String cityJp) {
        this.cityJp = cityJp;
    }

    public String getCityJp() {
        return cityJp;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
