/*
 * Holds one message entry as six text fields with plain getters and setters.
 */
package com.brataro.community.bean;

/**
 * description 消息中心实体类
 * is_read "0" means unread.
 */
public class MyMessageBean {

    String title;
    String content;
    String detail;
    String sysid;
    /**
     * is_read is a string rather than a boolean, so callers compare text and must allow for null
     * when it was never set.
     */
    String is_read;
    /**
     * inputtime is stored as given and never parsed here.
     */
    String inputtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSysid() {
        return sysid;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    /**
     * The accessors keep the underscore of the field name as it stands, as getIs_read and
     * setIs_read.
     */
    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }
}
