/*
 * Holds one news comment: author fields (headPhoto, nickName, sysUserId), content, id and creation
 * time. The like state and the like count are both strings: isPraiseComment is a code and
 * zambiaCount a numeric string. Changing a like therefore means parsing the count, adjusting it
 * and writing it back as text.
 */
package com.brataro.community.bean;

/**
 * description 新闻评论实体类
 * createTime is yyyy-MM-dd HH:mm:ss; isPraiseComment "1" means liked.
 */
public class CommentBean {

    String headPhoto;
    String nickName;
    String content;
    String id;
    String createTime;
    /**
     * Any value other than "1", including null, reads as not liked when it is tested with
     * "1".equals(isPraiseComment).
     */
    String isPraiseComment;
    /**
     * Numeric string; starts at "0" so a comment added locally can be liked.
     */
    String zambiaCount = "0";
    String sysUserId;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsPraiseComment() {
        return isPraiseComment;
    }

    public void setIsPraiseComment(String isPraiseComment) {
        this.isPraiseComment = isPraiseComment;
    }

    public String getZambiaCount() {
        return zambiaCount;
    }

    public void setZambiaCount(String zambiaCount) {
        this.zambiaCount = zambiaCount;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }
}
