/*
 * Immutable event holding a single message string set at construction.
 */
package com.brataro.community.event;

public class CommentEvent {
    private String mMsg;

    public CommentEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
