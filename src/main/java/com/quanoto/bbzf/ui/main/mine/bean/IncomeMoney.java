/*
 * Holds three amounts, money, incomeMoney and balance, exactly as the server sends them.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import java.io.Serializable;

/**
 * An agent's balance.
 */
public class IncomeMoney implements Serializable {

    /**
     * All three are Strings, so parse them before arithmetic and expect null for an omitted
     * amount.
     */
    private String money;
    private String incomeMoney;
    private String balance;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
