/*
 * Serializable holder in which every field, id and houseNum included, is a string. Any numeric use
 * therefore needs parsing by the caller; nothing here checks or converts a value.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

/**
 * A search suggestion: a village, trade, metro line or station whose name matches.
 */
public class LikeNameData implements Serializable {

    private String id;
    private String name;
    private String type;
    private String houseNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

}
