package com.quanoto.bbzf.mvp.model.bean;

/**
 * A banner of the home tab (advertising position 10001): its picture and the page it opens, or with
 * uoloadType 2 the video (videoImg) it plays.
 */
public class AdvertisingInfo {

    private String imageUrl;
    private String linkUrl;
    /**
     * Renaming the field changes the JSON key it is read from; 2 marks a video banner.
     */
    private Integer uoloadType;
    private String videoImg;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * May be null when the field is absent, and unboxing null to int throws.
     */
    public Integer getUoloadType() {
        return uoloadType;
    }

    public String getVideoImg() {
        return videoImg;
    }
}
