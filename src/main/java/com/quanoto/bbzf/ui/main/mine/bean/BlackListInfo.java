/*
 * Holds one blacklist row as returned by the server; it is Serializable so it can be passed in an
 * Intent.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import java.io.Serializable;

/**
 * An entry of my blacklist: the entry id and the blocked person.
 */
public class BlackListInfo implements Serializable {

    /**
     * A boxed Integer that stays null if unset; unboxing it then throws.
     */
    private Integer id;
    private String name;
    private String headImg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
