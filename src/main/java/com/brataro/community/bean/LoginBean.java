/*
 * Holds seventeen String properties describing a user, each with a getter and setter that store
 * and return the value unchanged; there is no constructor logic, validation or derived state, so
 * every property is null until its setter runs. Field declarations are scattered among the
 * accessors, but their position has no effect on behavior.
 */
package com.brataro.community.bean;

public class LoginBean {

    /**
     * Fields are package-private, so classes in the same package can read and write them directly
     * and bypass the setters.
     */
    String createId;
    String id;
    String headPicPath;
    String indentityCard;
    String installAddress;
    String lastUpdaterTime;
    String parentId;
    /**
     * Flags such as payPasswordFlag and realAuthFlag, and counts such as peopleNum and userNum,
     * are Strings, so callers compare or parse the text themselves; an empty string and null are
     * distinct values here.
     */
    String payPasswordFlag;
    String peopleNum;
    String realAuthFlag;
    String registerPhone;
    String registerTime;
    /**
     * sysUserId shares its name with the property in AccreditPersonBean, but the two classes hold
     * separate values with no link between them.
     */
    String sysUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public String getUserLoginname() {
        return userLoginname;
    }

    public void setUserLoginname(String userLoginname) {
        this.userLoginname = userLoginname;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public String getRealAuthFlag() {
        return realAuthFlag;
    }

    public void setRealAuthFlag(String realAuthFlag) {
        this.realAuthFlag = realAuthFlag;
    }

    public String getPayPasswordFlag() {
        return payPasswordFlag;
    }

    public void setPayPasswordFlag(String payPasswordFlag) {
        this.payPasswordFlag = payPasswordFlag;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    /**
     * These three fields, and userNum below, are declared after their accessors; Java allows this,
     * and they behave exactly like the fields above.
     */
    String userDeviceId;
    String userLoginname;
    String userTypeId;

    public String getUserNum() {
        return userNum;
    }

    String userNum;

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }


    public String getIndentityCard() {
        return indentityCard;
    }

    public void setIndentityCard(String indentityCard) {
        this.indentityCard = indentityCard;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getLastUpdaterTime() {
        return lastUpdaterTime;
    }

    public void setLastUpdaterTime(String lastUpdaterTime) {
        this.lastUpdaterTime = lastUpdaterTime;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }
}
