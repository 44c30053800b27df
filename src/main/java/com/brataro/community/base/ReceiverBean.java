/*
 * Carries twelve string fields in a plain bean, with one getter and one setter per field and no
 * other logic. Values are stored and returned exactly as given, so a field that was never set
 * reads as null.
 */
package com.brataro.community.base;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled in through the setters one at a time.
 */
public class ReceiverBean {

    private String act;
    private String crmid;
    private String utid;
    private String activityJoin;
    private String teamid;
    private String activityid;
    private String teamSubmit;
    private String activityPay;
    private String balanceRecharge;
    private String balanceWithdraw;
    private String teamVip;
    private String role;

    /**
     * Each getter returns its field directly with no default value, so callers must handle null
     * for any field that was never set.
     */
    public String getUtid() {
        return utid;
    }

    /**
     * Each setter accepts any value, including null or empty, and overwrites the previous one
     * without checks.
     */
    public void setUtid(String utid) {
        this.utid = utid;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getCrmid() {
        return crmid;
    }

    public void setCrmid(String crmid) {
        this.crmid = crmid;
    }

    public String getActivityJoin() {
        return activityJoin;
    }

    public void setActivityJoin(String activityJoin) {
        this.activityJoin = activityJoin;
    }

    public String getActivityPay() {
        return activityPay;
    }

    public void setActivityPay(String activityPay) {
        this.activityPay = activityPay;
    }

    public String getBalanceRecharge() {
        return balanceRecharge;
    }

    public void setBalanceRecharge(String balanceRecharge) {
        this.balanceRecharge = balanceRecharge;
    }

    public String getBalanceWithdraw() {
        return balanceWithdraw;
    }

    public void setBalanceWithdraw(String balanceWithdraw) {
        this.balanceWithdraw = balanceWithdraw;
    }

    public String getTeamSubmit() {
        return teamSubmit;
    }

    public void setTeamSubmit(String teamSubmit) {
        this.teamSubmit = teamSubmit;
    }

    public String getTeamVip() {
        return teamVip;
    }

    public void setTeamVip(String teamVip) {
        this.teamVip = teamVip;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
