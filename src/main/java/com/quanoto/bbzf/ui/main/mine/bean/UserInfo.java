/*
 * Carries the signed-in user's profile, role, company, city, qualification and count fields, and
 * turns the coded string fields into booleans and display text. isAgent and isUser read userRole,
 * and isFirst reads the first flag. isSetSex and sex read sex, while the three qualification
 * checks and getStateStr read qualificationsState. Each check compares from the constant's side,
 * so a null field reads as false or as the default text instead of throwing.
 */
package com.quanoto.bbzf.ui.main.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it (tenant or agent), kept by UserCache.
 */
public class UserInfo implements Serializable {

    /**
     * A primitive, so it reads false until setLogin(true) is called or the data sets it.
     */
    private boolean login;
    private String phone;
    private String token;
    private String userId;
    private String userName;
    /**
     * Compared against the role codes in isAgent and isUser. A user with any other value, null
     * included, is neither.
     */
    private String userRole;
    private String userNameState;
    private String userImage;
    private String userImageState;
    private String userCompany;
    private String userCompanyId;
    private String userCompanyState;
    private String sex;
    private String cityId;
    private String cityName;
    /**
     * Gson fills this from the JSON key isFirst. The field itself is named first, and both
     * getIsFirst and isFirst read it.
     */
    @SerializedName("isFirst")
    private String first;
    /**
     * Filled from the JSON key isMute; only getIsMute and setIsMute touch it.
     */
    @SerializedName("isMute")
    private String mute;
    private String qualifications;
    /**
     * The code read by the qualification checks below: "1" and "2" have fixed meanings, and any
     * other value falls to the not-passed branch.
     */
    private String qualificationsState;
    /**
     * serviceCityId and serviceCityName sit beside cityId and cityName as separate fields, and
     * nothing here keeps the pairs in step.
     */
    private String serviceCityId;
    private String serviceCityName;
    /**
     * count1 to count8 are plain text holders with no logic attached here.
     */
    private String count1;
    private String count2;
    private String count3;
    private String count4;
    private String count5;
    private String count6;
    private String count7;
    private String count8;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserNameState() {
        return userNameState;
    }

    public void setUserNameState(String userNameState) {
        this.userNameState = userNameState;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserImageState() {
        return userImageState;
    }

    public void setUserImageState(String userImageState) {
        this.userImageState = userImageState;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserCompanyId() {
        return userCompanyId;
    }

    public void setUserCompanyId(String userCompanyId) {
        this.userCompanyId = userCompanyId;
    }

    public String getUserCompanyState() {
        return userCompanyState;
    }

    public void setUserCompanyState(String userCompanyState) {
        this.userCompanyState = userCompanyState;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the raw flag string; isFirst() below is the boolean form.
     */
    public String getIsFirst() {
        return first;
    }

    public void setIsFirst(String isFirst) {
        this.first = isFirst;
    }

    public String getIsMute() {
        return mute;
    }

    public void setIsMute(String isMute) {
        this.mute = isMute;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getQualificationsState() {
        return qualificationsState;
    }

    public void setQualificationsState(String qualificationsState) {
        this.qualificationsState = qualificationsState;
    }

    public String getServiceCityId() {
        return serviceCityId;
    }

    public void setServiceCityId(String serviceCityId) {
        this.serviceCityId = serviceCityId;
    }

    public String getServiceCityName() {
        return serviceCityName;
    }

    public void setServiceCityName(String serviceCityName) {
        this.serviceCityName = serviceCityName;
    }

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public String getCount2() {
        return count2;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }

    public String getCount3() {
        return count3;
    }

    public void setCount3(String count3) {
        this.count3 = count3;
    }

    public String getCount4() {
        return count4;
    }

    public void setCount4(String count4) {
        this.count4 = count4;
    }

    public String getCount5() {
        return count5;
    }

    public void setCount5(String count5) {
        this.count5 = count5;
    }

    public String getCount6() {
        return count6;
    }

    public void setCount6(String count6) {
        this.count6 = count6;
    }

    public String getCount7() {
        return count7;
    }

    public void setCount7(String count7) {
        this.count7 = count7;
    }

    public String getCount8() {
        return count8;
    }

    public void setCount8(String count8) {
        this.count8 = count8;
    }

    /** 经纪人 */
    public boolean isAgent() {
        // Comparing from the constant's side keeps a null userRole from throwing: a null role
        // gives false.
        return "10002".equals(userRole);
    }

    /** 租房人 */
    public boolean isUser() {
        // Separate from isAgent. Both can be false, but never both true, since one string cannot
        // equal two constants.
        return "10003".equals(userRole);
    }

    /** An agent who has not chosen a service city yet. */
    public boolean isFirst() {
        // Only the exact string "1" counts; "0", null and "true" all give false.
        return "1".equals(first);
    }

    /** "2" and "3" are the two sexes; any other value means not chosen. */
    public boolean isSetSex() {
        // A null or empty sex gives false, matching sex() returning its default text.
        return "2".equals(sex) || "3".equals(sex);
    }

    /**
     * Maps "2" and "3" to display text. For example, sex "4" or null returns 未设置, which are the
     * same cases where isSetSex is false.
     */
    public String sex() {
        if ("2".equals(sex)) {
            return "男";
        }
        if ("3".equals(sex)) {
            return "女";
        }
        return "未设置";
    }

    /** 实名认证审核中 */
    public boolean isShenHeZhong() {
        return "1".equals(qualificationsState);
    }

    /** 实名认证已通过 */
    public boolean isShenHeWanCheng() {
        return "2".equals(qualificationsState);
    }

    /** 实名认证未提交或未通过 */
    public boolean isBuTongGuo() {
        // True for null, "0" or "3" alike, since it only excludes the two known states.
        return !isShenHeZhong() && !isShenHeWanCheng();
    }

    /**
     * Checks pending before passed, and the two cannot both hold. A state of "2" returns 已认证, and
     * anything unknown returns 未认证.
     */
    public String getStateStr() {
        if (isShenHeZhong()) {
            return "认证中";
        }
        if (isShenHeWanCheng()) {
            return "已认证";
        }
        return "未认证";
    }
}
