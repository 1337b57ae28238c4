/*
 * Serializable holder of a setting's integer id, name and value. The value is always a string, so
 * a numeric limit or a time slot must be parsed by whoever reads it.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

/**
 * A system setting: id and value (limits, time slots, phone numbers...).
 */
public class SysConfigure implements Serializable {

    private Integer id;
    private String configName;
    private String configValue;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

}
