package com.quanoto.bbzf.api.basemodel;

/**
 * Envelope whose data is one object.
 */
public class BaseResp<T> extends BaseEntity {

    /**
     * Null when the answer carries no data.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
