/*
 * Holds one appointment record as plain mutable fields, each with a getter and a setter, so a
 * response parser or a screen can fill it and read it with no logic in between. Nearly every value
 * is kept as text, including codes, dates, prices and flags. Only isBiYIBI is a primitive, and it
 * defaults to false until set. Because the class is Serializable, writing it out also writes the
 * videoTime list and each element in it, so those elements must be serializable too.
 * AppointmentManager returns instances wrapped in list responses and single-item responses.
 */
package com.quanoto.bbzf.ui.main.appointment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the stream identifier is computed from the class structure,
 * and adding or removing a field changes it.
 */
public class Bespaek implements Serializable{
    private String   id;
    private String   houseId;
    //预约单编号
    private String   bespeakNo;
    private String   userName;
    private String   userPhone;
    private String   tradeId;
    //房源标题
    private String   houseTitle;
    /**
     * Rent, price and area are text, so arithmetic or sorting needs parsing first. The caller has
     * to handle a null or non-numeric value.
     */
    private String   houseRental;
    private String   housePrice;
    private String   acreage;
    private String   houseImage;
    private String   houseType;
    private String   villageName;
    //预约时间
    private String   createDate;
    /**
     * The viewing window's start and end are raw strings in whatever format the source sent.
     * Nothing here parses them or checks that the start comes before the end.
     */
    private String   beginDatetime;
    private String   endDatetime;
    //待接单-1,2-待看房,3-再次接单,4-已看房,5-待结佣,6-待评价,7-待推荐,8-已结束,9-作废,待结佣后可推荐,
    private String   state;
    private String   jiedanDate;
    private String   brokerId;
    private String   brokerName;
    private String   brokerPhone;
    private String   brokerCompany;
    //是否反馈,0-待评价(未反馈)，1-已反馈
    private String   isComment;
    private String   commentTime;
    //推荐  0-待推荐 1-已推荐
    private String   isRecord;
    private String   recordTime;
    private String   isPingji;
    private String   pingjiTime;
    //个人头像
    private String   userImage;
    private String   brokerImage;
    //中介人
    private String   personId;
    //是否已预约，true-是，false-否（用于详情页面判断）
    private boolean  isBiYIBI;
    //是否线下房源,1-是,0-否
    private String offlineSee;
    /**
     * This is null until set. The getter hands back this same list reference, so changes made
     * through it alter this record.
     */
    private List<BespaekVideoTime> videoTime;
    //合租-co; 整租-wh (用于未登陆状态, 进行发佣的参数)
    private String rentalModel;
    private String houseTypeName;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getBrokerImage() {
        return brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getOfflineSee() {
        return offlineSee;
    }

    public void setOfflineSee(String offlineSee) {
        this.offlineSee = offlineSee;
    }

    public boolean isBiYIBI() {
        return isBiYIBI;
    }

    public void setBiYIBI(boolean biYIBI) {
        isBiYIBI = biYIBI;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getBespeakNo() {
        return bespeakNo;
    }

    public void setBespeakNo(String bespeakNo) {
        this.bespeakNo = bespeakNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getHouseRental() {
        return houseRental;
    }

    public void setHouseRental(String houseRental) {
        this.houseRental = houseRental;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBeginDatetime() {
        return beginDatetime;
    }

    public void setBeginDatetime(String beginDatetime) {
        this.beginDatetime = beginDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getState() {
        return state;
    }

    /**
     * The value is not checked against the listed codes; any string, including null, is stored as
     * given.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getJiedanDate() {
        return jiedanDate;
    }

    public void setJiedanDate(String jiedanDate) {
        this.jiedanDate = jiedanDate;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public String getBrokerCompany() {
        return brokerCompany;
    }

    public void setBrokerCompany(String brokerCompany) {
        this.brokerCompany = brokerCompany;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getIsPingji() {
        return isPingji;
    }

    public void setIsPingji(String isPingji) {
        this.isPingji = isPingji;
    }

    public String getPingjiTime() {
        return pingjiTime;
    }

    public void setPingjiTime(String pingjiTime) {
        this.pingjiTime = pingjiTime;
    }

    public List<BespaekVideoTime> getVideoTime() {
        return videoTime;
    }

    /**
     * The caller's list is stored by reference, not copied, so later edits to that list show up
     * here.
     */
    public void setVideoTime(List<BespaekVideoTime> videoTime) {
        this.videoTime = videoTime;
    }

    public String getRentalModel() {
        return rentalModel;
    }

    public void setRentalModel(String rentalModel) {
        this.rentalModel = rentalModel;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }
}
