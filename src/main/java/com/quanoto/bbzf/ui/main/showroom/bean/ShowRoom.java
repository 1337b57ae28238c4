/*
 * Holds one booking row as delivered by the list calls in ShowRoomManager (getMyBespeak,
 * brokerGetBespeakList, getBespeakDaikan), with a plain getter and setter for each field. Every
 * field is a String, including times, price, acreage and the yes/no style flags, so nothing is
 * parsed or checked here and each value keeps whatever format the response carried. Unset fields
 * stay null. The class implements Serializable, so any field added later must be serializable too.
 */
package com.quanoto.bbzf.ui.main.showroom.bean;

import java.io.Serializable;

public class ShowRoom implements Serializable{
    //"personId":;      	用户id/经纪人id  =》 UserId
    //"brokerId":经纪人id=》BrokerId/
    //"houseId"
    //"endDatetime": bespeakendtime
    //"userPhone":    手机
    //"houseImage":     房源图片=》pictures
    //"id": 预约id
    //"bespeakNo":                      	预约号
   	private String beginDatetime;//        	预约开始时间bespeakbegintime

    /**
     * ShowRoomManager.offlineSee takes only an id and returns a BaseEntity, so it never updates
     * this field on an object already held; the value stays as loaded until the row is fetched
     * again.
     */
    private String offlineSee;

    private String personId;

    private String brokerId;

    private String houseId;

    private String endDatetime;

    private String userPhone;

    private String houseImage;

    /**
     * Distinct from bespeakNo; ShowRoomManager's single-booking calls take one String id, and this
     * is the only field here labelled as the booking id.
     */
    private String id;

    private String bespeakNo;

    private String userName;

    private String houseTitle;

    private String housePrice;

    private String acreage;

    private String houseTypeName;

    private String villageName;

    /**
     * Kept as text with no mapping to meanings; ShowRoomManager sends the fixed codes "2" and "3"
     * for its two status changes, so compare against those as strings, not numbers.
     */
    private String state;//预约状态

    private String jiedanDate;

    private String brokerName;

    private String brokerPhone;

    private String brokerCompany;

    /**
     * Each flag here (isComment, isRecord, isPinji) is paired with its own time field, and both
     * are plain Strings set independently, so a flag and its time can disagree.
     */
    private String isComment;//是否有评语

    private String commentTime;

    private String isRecord;

    private String recordTime;

    private String isPinji;

    private String pingjiTime;

    /**
     * Like every field here, this has no fixed set of values.
     */
    private String rentalModel;//租赁方式

    private String tradeId;

    public String getOfflineSee() {
        return offlineSee;
    }

    public void setOfflineSee(String offlineSee) {
        this.offlineSee = offlineSee;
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

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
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

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getBeginDatetime() {
        return beginDatetime;
    }

    public void setBeginDatetime(String beginDatetime) {
        this.beginDatetime = beginDatetime;
    }

    public String getState() {
        return state;
    }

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

    public String getIsPinji() {
        return isPinji;
    }

    public void setIsPinji(String isPinji) {
        this.isPinji = isPinji;
    }

    public String getPingjiTime() {
        return pingjiTime;
    }

    public void setPingjiTime(String pingjiTime) {
        this.pingjiTime = pingjiTime;
    }

    public String getRentalModel() {
        return rentalModel;
    }

    public void setRentalModel(String rentalModel) {
        this.rentalModel = rentalModel;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
