/*
 * Serializable tree node with an id, name, remark and a child list of its own type, so entries can
 * nest to any depth. The nested CacheBean is a string pair set only in its constructor and has no
 * setters.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a code table (getCodeDataByPid); child holds its options.
 */
public class CodeData implements Serializable {

    private Integer id;
    private String name;
    private String remark;
    /**
     * Starts as an empty list, so a node read without children yields an empty list rather than
     * null, unless setChild is given null.
     */
    private List<CodeData> child = new ArrayList<>();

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CodeData> getChild() {
        return child;
    }

    public void setChild(List<CodeData> child) {
        this.child = child;
    }

    /** One chosen answer of an evaluation indicator: the indicator's id and the answer. */
    public static class CacheBean implements Serializable {
        private String id;
        private String content;

        public CacheBean(String id, String content) {
            this.id = id;
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }

}
