/*
 * Holds the details shown for one agent: id, name, mobile, price, company and head image. Every
 * field is a String and is null until set.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import java.io.Serializable;

/**
 * An agent who claimed a house.
 */
public class BrokerInfo implements Serializable {

    /**
     * brokerId is a String, so compare it with equals.
     */
    private String brokerId;
    private String brokerName;
    private String brokerMobile;
    /**
     * The price is kept as text, so format or parse it before comparing or summing.
     */
    private String brokerPrice;
    private String companyName;
    /**
     * Holds whatever the server sends for the head image; nothing here checks its form.
     */
    private String headImg;

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerMobile() {
        return brokerMobile;
    }

    public void setBrokerMobile(String brokerMobile) {
        this.brokerMobile = brokerMobile;
    }

    public String getBrokerPrice() {
        return brokerPrice;
    }

    public void setBrokerPrice(String brokerPrice) {
        this.brokerPrice = brokerPrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

}
