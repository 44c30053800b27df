package com.brataro.community.interfaces;

/**
 * Fragment与Activity传递数据
 */
public interface CommentDataCallback {

    /**
     * 获取输入的文字
     *
     * @return 输入的文字
     */
    String getCommentText();

    /**
     * 发送评论
     *
     * @param string 评论内容
     */
    void sendComment(String string);

    /**
     * 设置输入的文字
     *
     * @param string 输入的文字
     */
    void setCommentText(String string);
}
