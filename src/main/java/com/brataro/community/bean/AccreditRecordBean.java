/*
 * Holds one authorization record as plain string fields with getters and setters. Nothing is
 * parsed or checked here: sentTime, commandStatus and commandType stay in the form they were set
 * in, and the class does not turn the type code into any text.
 */
package com.brataro.community.bean;

/**
 * description 授权记录实体类
 * commandType is "1" to "6".
 */
public class AccreditRecordBean {

    String powerId;
    String sentTime;
    String commandStatus;
    String commandType;

    public String getPowerId() {
        return powerId;
    }

    public void setPowerId(String powerId) {
        this.powerId = powerId;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(String commandStatus) {
        this.commandStatus = commandStatus;
    }

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }
}
