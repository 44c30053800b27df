/*
 * Immutable event holding a single message string set at construction.
 */
package com.brataro.community.event;

public class WxPayEvent {
    private String mMsg;

    public WxPayEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
