/*
 * Serializable record of a customer's head image, pingji, name, id and personUserId, with one
 * extra accessor that turns personUserId into text.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import java.io.Serializable;

public class Customer implements Serializable {
    private String headImage;
    private String pingji;
    private String name;
    private Long id;
    private Long personUserId;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getPingji() {
        return pingji;
    }

    public void setPingji(String pingji) {
        this.pingji = pingji;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonUserId() {
        return personUserId;
    }

    /**
     * Gives the id as a String for callers that need text and never returns null: 42 gives "42",
     * and an unset id gives "".
     */
    public String getPersonUserIdString() {
        return personUserId == null ? "" : personUserId.toString();
    }

    public void setPersonUserId(Long personUserId) {
        this.personUserId = personUserId;
    }
}
