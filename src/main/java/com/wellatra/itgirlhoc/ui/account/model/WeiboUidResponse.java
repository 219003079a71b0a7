/*
 * LoginHelper stops with a login failure when uid is null or empty.
 */
package com.wellatra.itgirlhoc.ui.account.model;

/**
 * 微博授权用户的uid（WeiboApi.getWeiboUid），WeiboApi.getWeiboUserInfo 的参数
 */
public class WeiboUidResponse {
    public String uid;
}
