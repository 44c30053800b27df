package com.brataro.community.event;

/**
 * 刷新通知，msg 说明要刷新的内容（"image"、"friend"、"bankList"、"accredit"、"pay"、"company"）。
 * The message is fixed in the constructor and has no setter.
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
