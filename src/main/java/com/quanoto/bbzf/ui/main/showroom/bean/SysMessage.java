/*
 * Holds one system notice as a plain serializable bean: id, title, body text, creation date and
 * read flag, each stored and returned as set with no checks. The date and the read flag are kept
 * as strings, so callers must parse or compare their text themselves.
 */
package com.quanoto.bbzf.ui.main.showroom.bean;

import java.io.Serializable;

/**
 * A system notice.
 */
public class SysMessage implements Serializable {

    private Integer id;
    private String title;
    private String content;
    private String createDate;
    private String isRead;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

}
