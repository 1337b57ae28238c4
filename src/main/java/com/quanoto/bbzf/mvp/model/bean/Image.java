package com.quanoto.bbzf.mvp.model.bean;

import java.io.Serializable;

/**
 * An uploaded picture: picName is the URL it is served at.
 */
public class Image implements Serializable {

    /**
     * Holds the URL the picture is loaded from.
     */
    private String picName;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}
