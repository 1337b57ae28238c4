/*
 * Holds one evaluation entry for a booking as plain String fields with getter and setter pairs and
 * no logic of its own. It implements Serializable, so any field added here must also be
 * serializable.
 */
package com.quanoto.bbzf.ui.main.showroom.bean;

import java.io.Serializable;

/**
 * Every value, including the score in remark, is a String, so callers parse and compare it
 * themselves.
 */
public class Evaluate implements Serializable{
    //**bespepakId : 预约id;	参评类型id;=》CommentContentId;参评关联id=》BespeakcommentId；参评id【参评缺省】	=》id ; 评分 =》Remark
    //参评
    private String id;
    private String commentContentId;//评价类型id；对应值
    private String bespepakId;//预约id
    private String bespeakCommentId;//参评关联id
    private String commentContentText;//名称
    /**
     * Stays null until setRemark is called, since no default is assigned.
     */
    private String remark;//分值

    public String getCommentContentId() {
        return commentContentId;
    }

    public void setCommentContentId(String commentContentId) {
        this.commentContentId = commentContentId;
    }

    public String getBespeakCommentId() {
        return bespeakCommentId;
    }

    public void setBespeakCommentId(String bespeakCommentId) {
        this.bespeakCommentId = bespeakCommentId;
    }

    public String getCommentContentText() {
        return commentContentText;
    }

    public void setCommentContentText(String commentContentText) {
        this.commentContentText = commentContentText;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBespepakId() {
        return bespepakId;
    }

    public void setBespepakId(String bespepakId) {
        this.bespepakId = bespepakId;
    }
}
