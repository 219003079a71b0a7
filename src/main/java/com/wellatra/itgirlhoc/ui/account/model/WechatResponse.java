/*
 * Holds the token reply of the code exchange; LoginHelper calls getWechatUserInfo only when openid
 * is non-empty.
 */
package com.wellatra.itgirlhoc.ui.account.model;

/**
 * 微信用code换取的access_token（WechatApi.getOpenIdAndToken）
 * <br>
 * Field names are the keys of the WeChat reply; openid and access_token are what
 * WechatApi.getWechatUserInfo takes next.
 */
public class WechatResponse {
    public String access_token;
    public String openid;
    public String unionid;
}
