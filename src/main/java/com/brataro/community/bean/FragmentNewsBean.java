/*
 * Holds one news record as nine text fields with plain getters and setters, so counts, status and
 * dates all stay strings that callers must parse themselves.
 */
package com.brataro.community.bean;

/**
 * description 新闻实体类（newsList/getNewsList.do）
 * newsPicInfo is a JSON list of entries that carry newsPic.
 */
public class FragmentNewsBean {

    String newsUrl;
    String id;
    /**
     * commentCount is text, so any arithmetic on it needs a parse that handles null, the default,
     * and non-numeric values.
     */
    String commentCount;
    String newsPicInfo;
    /**
     * newsPic is a field of its own; nothing here fills it from newsPicInfo, so whoever builds the
     * object sets both.
     */
    String newsPic;
    String status;
    String title;
    String source;
    /**
     * releaseDate is kept exactly as set and is never parsed or compared here.
     */
    String releaseDate;

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getNewsPicInfo() {
        return newsPicInfo;
    }

    public void setNewsPicInfo(String newsPicInfo) {
        this.newsPicInfo = newsPicInfo;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public void setNewsPic(String newsPic) {
        this.newsPic = newsPic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
