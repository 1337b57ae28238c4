/*
 * Serializable holder of a single image URL string. The no-argument constructor leaves it null,
 * and the other constructor sets it at once.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

/**
 * One picture of a house or community.
 */
public class BannerImage implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public BannerImage() {
    }

    public BannerImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
