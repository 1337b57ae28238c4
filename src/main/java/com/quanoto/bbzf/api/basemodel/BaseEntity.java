/*
 * Common base of the response envelopes: subclasses add the data field, and callers test
 * isSuccess.
 */
package com.quanoto.bbzf.api.basemodel;

import java.io.Serializable;

/**
 * The server's answer envelope: {error_code, message}; error_code 0 is success.
 */
public class BaseEntity implements Serializable {

    private Integer error_code;
    private String message;

    public Integer getError_code() {
        return error_code;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A missing error_code (null) counts as failure and is never unboxed into a
     * NullPointerException.
     */
    public boolean isSuccess() {
        return error_code != null && error_code == 0;
    }
}
