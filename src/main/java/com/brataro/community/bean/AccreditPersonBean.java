/*
 * Holds one authorized person's record as six String properties, each read and written through a
 * plain getter and setter pair with no checks or conversion.
 */
package com.brataro.community.bean;

/**
 * description 授权人员实体类
 *
 */
public class AccreditPersonBean {

    /**
     * Every field, including the time and the flag, stays a raw String and starts as null; setters
     * store whatever they receive, null and empty strings included, so callers must parse or
     * compare values themselves.
     */
    private String authorizedScope;
    private String cellPhone;
    private String effectiveTime;
    private String sysUserId;
    private String username;
    private String valveAuthFlag;

    public String getAuthorizedScope() {
        return authorizedScope;
    }

    public void setAuthorizedScope(String authorizedScope) {
        this.authorizedScope = authorizedScope;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getValveAuthFlag() {
        return valveAuthFlag;
    }

    public void setValveAuthFlag(String valveAuthFlag) {
        this.valveAuthFlag = valveAuthFlag;
    }
}
