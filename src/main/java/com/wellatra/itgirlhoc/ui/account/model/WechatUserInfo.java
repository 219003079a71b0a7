/*
 * LoginHelper sends openid, nickname and headimgurl on to the app login; unionid and sex are not
 * read there.
 */
package com.wellatra.itgirlhoc.ui.account.model;

/**
 * 微信用户信息（WechatApi.getWechatUserInfo）
 * <br>
 * Field names are the keys of the WeChat reply.
 */
public class WechatUserInfo {
    public String openid;
    public String unionid;
    public String nickname;//昵称
    public String headimgurl;//头像
    public int sex;//1:男 2:女
}
