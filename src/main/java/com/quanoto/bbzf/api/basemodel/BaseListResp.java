package com.quanoto.bbzf.api.basemodel;

import java.util.List;

/**
 * Envelope whose data is a list.
 */
public class BaseListResp<T> extends BaseEntity {

    /**
     * Null, not an empty list, when the answer carries no data.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
