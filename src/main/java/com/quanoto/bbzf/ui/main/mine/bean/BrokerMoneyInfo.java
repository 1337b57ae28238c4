/*
 * One money record with its type, amount, creation time and presentCode; it is Serializable for
 * passing between screens.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import java.io.Serializable;

/**
 * A line of an agent's income (type 1) or withdrawal (type 2) history.
 */
public class BrokerMoneyInfo implements Serializable {

    /**
     * All four fields are boxed, so each is null when unset. Unboxing a null type, money or
     * createDate throws.
     */
    private Integer type;
    private Double money;
    /**
     * The time unit is whatever the server sends; nothing here converts it.
     */
    private Long createDate;
    private String presentCode;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getPresentCode() {
        return presentCode;
    }

    public void setPresentCode(String presentCode) {
        this.presentCode = presentCode;
    }

}
