package com.brataro.community.bean;

/**
 * description 后付费账单实体类
 */
public class PostPaidBean {
}
