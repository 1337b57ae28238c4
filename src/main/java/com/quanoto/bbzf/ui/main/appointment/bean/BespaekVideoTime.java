/*
 * Plain serializable holder of two strings with getters and setters. Nothing here checks their
 * format or that the end comes after the begin.
 */
package com.quanoto.bbzf.ui.main.appointment.bean;

import java.io.Serializable;

/**
 * A video call of a viewing: its begin and end.
 */
public class BespaekVideoTime implements Serializable {

    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
