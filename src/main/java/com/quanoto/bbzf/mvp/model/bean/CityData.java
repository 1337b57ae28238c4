/*
 * Carries one city record, stored as a Room entity keyed by _id and Serializable so the whole
 * object can be passed on. The status fields hold strings, and isHoted, isOpened and isGuanBed
 * turn specific string codes into booleans. The two-argument constructor builds a record with only
 * a display name and sort letters, leaving every other field null.
 */
package com.quanoto.bbzf.mvp.model.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class CityData implements Serializable{

    /**
     * Boxed Long, so it is null after either constructor until set_id is called.
     */
    @PrimaryKey
    private Long _id;
    private String sortLetters;


    /**
     * A string id separate from both the numeric _id key and cityId; nothing here links the three.
     */
    private String id;
    /** 城市id*/
    private String cityId;
    /** 城市拼音*/
    private String cityPinyin;
    /** 城市简拼*/
    private String cityJp;
    /** 城市名字*/
    private String cityName;
    /** 开站状态，"2" 表示开站*/
    private String isOpen;
    /** 是否热门城市，"1" 表示热门*/
    private String isHot;
    /** 城市图片*/
    private String image;

    /**
     * The constant is on the left of equals, so a null isHot gives false instead of throwing.
     */
    public boolean isHoted(){
        if ("1".equals(isHot)) {
            return true;
        }
        return false;
    }

    public boolean isOpened(){
        if ("2".equals(isOpen)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the same isOpen field as isOpened but matches "3", so at most one of the two can be
     * true. Any other value, including null, makes both false.
     */
    public boolean isGuanBed(){
        if ("3".equals(isOpen)) {
            return true;
        }
        return false;
    }

    public CityData() {
    }

    public CityData(String cityName,String sortLetters){
        this.cityName = cityName;
        this.sortLetters = sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setCityId(String cityId){
        this.cityId = cityId;
    }
    public String getCityId(){
        return this.cityId;
    }
    public void setCityName(String cityName){
        this.cityName = cityName;
    }
    public String getCityName(){
        return this.cityName;
    }
    public void setCityPinyin(String cityPinyin){
        this.cityPinyin = cityPinyin;
    }
    public String getCityPinyin(){
        return this.cityPinyin;
    }
    public void setCityJp(String cityJp){
        this.cityJp = cityJp;
    }
    public String getCityJp(){
        return this.cityJp;
    }
    public void setIsOpen(String isOpen){
        this.isOpen = isOpen;
    }
    public String getIsOpen(){
        return this.isOpen;
    }
    public void setIsHot(String isHot){
        this.isHot = isHot;
    }
    public String getIsHot(){
        return this.isHot;
    }
    public void setImage(String image){
        this.image = image;
    }
    public String getImage(){
        return this.image;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
