/*
 * Serializable holder for a single present code string.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import java.io.Serializable;

public class Present implements Serializable{
    private String presentCode;

    public String getPresentCode() {
        return presentCode;
    }

    public void setPresentCode(String presentCode) {
        this.presentCode = presentCode;
    }
}
