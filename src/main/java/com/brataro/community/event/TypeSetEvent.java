/*
 * Carries one device-setting change as four plain fields with getters and setters; it has only the
 * default constructor, so a sender sets just the fields it needs and the rest stay null or 0.
 */
package com.brataro.community.event;

/**
 * 设备设置变更通知。position 是设备列表中的位置；note 是新备注，value 是新的开关状态
 * （"01"/"02"），refresh 非空时重新加载整个设备列表。
 */
public class TypeSetEvent {
    private String note;
    /**
     * position defaults to 0 when never set, which is also a valid list position.
     */
    private int position;
    private String refresh;
    private String value;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
