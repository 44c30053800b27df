/*
 * Holds one contact record with every field kept as a String behind getters and setters. getIndex
 * supplies the section letter that ContactsAdapter compares between neighbouring rows to decide
 * where group headers appear.
 */
package com.brataro.community.view.contact;

import com.nanchen.wavesidebar.FirstLetterUtil;

public class ContactModel {

    private String id;

    /**
     * Compared by ContactsAdapter with the logged-in user's id to choose which avatar source to
     * load.
     */
    private String contactsSysUserId;

    private String contactsCustId;

    /**
     * Shown as the row name and the only input to getIndex, so the list order must follow it for
     * headers to group correctly.
     */
    private String contactsCustName;

    private String contactsPhone;

    /**
     * Avatar address loaded by ContactsAdapter for every contact except the logged-in user.
     */
    private String contactsHeadPicUrl;

    private String contactsType;

    private String createTime;

    private String sysUserId;

    private String delFlag;

    private String index;
    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Recomputed from contactsCustName through FirstLetterUtil on every call, so a renamed contact
     * moves to its new section at once; the adapter calls this at least twice per bound row.
     */
    public String getIndex() {
        return FirstLetterUtil.getFirstLetter(contactsCustName);
    }

    public String getContactsCustId() {
        return contactsCustId;
    }

    public void setContactsCustId(String contactsCustId) {
        this.contactsCustId = contactsCustId;
    }

    public String getContactsCustName() {
        return contactsCustName;
    }

    public void setContactsCustName(String contactsCustName) {
        this.contactsCustName = contactsCustName;
    }

    public String getContactsHeadPicUrl() {
        return contactsHeadPicUrl;
    }

    public void setContactsHeadPicUrl(String contactsHeadPicUrl) {
        this.contactsHeadPicUrl = contactsHeadPicUrl;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsSysUserId() {
        return contactsSysUserId;
    }

    public void setContactsSysUserId(String contactsSysUserId) {
        this.contactsSysUserId = contactsSysUserId;
    }

    public String getContactsType() {
        return contactsType;
    }

    public void setContactsType(String contactsType) {
        this.contactsType = contactsType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }
}
