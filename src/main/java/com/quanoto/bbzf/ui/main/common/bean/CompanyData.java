/*
 * Serializable holder of a company's integer id and name; both stay null until set.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;

/**
 * An agency company an agent can belong to.
 */
public class CompanyData implements Serializable {

    private Integer id;
    private String name;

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

}
