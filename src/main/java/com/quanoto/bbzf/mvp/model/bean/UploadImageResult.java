package com.quanoto.bbzf.mvp.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the multipart upload: the URLs of the stored pictures, in the order sent.
 */
public class UploadImageResult implements Serializable {

    /**
     * Starts empty, so an answer without urls reads as no pictures.
     */
    private List<String> urls = new ArrayList<>();

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
