/*
 * LoginHelper logs in with idstr, screen_name and avatar_large, and fails when idstr is empty;
 * gender is not read there.
 */
package com.wellatra.itgirlhoc.ui.account.model;

/**
 * 微博用户信息（WeiboApi.getWeiboUserInfo）
 * <br>
 * Field names are the keys of the Weibo reply.
 */
public class WeiboUserInfo {
    public String idstr;//用户ID
    public String screen_name;//昵称
    public String avatar_large;//头像
    public String gender;//m:男 f:女
}
