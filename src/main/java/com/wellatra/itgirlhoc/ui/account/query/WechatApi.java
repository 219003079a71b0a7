/*
 * Retrofit interface for two WeChat GET endpoints. One sends an app id, secret, code and grant
 * type and returns a WechatResponse; the other fetches WechatUserInfo for an open id and access
 * token.
 */
package com.wellatra.itgirlhoc.ui.account.query;

import com.wellatra.itgirlhoc.ui.account.model.WechatResponse;
import com.wellatra.itgirlhoc.ui.account.model.WechatUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WechatApi {

  @GET("sns/oauth2/access_token") Call<WechatResponse> getOpenIdAndToken(@Query("appid") String appid,
      @Query("secret") String secret, @Query("code") String code,
      @Query("grant_type") String grantType);

  @GET("sns/userinfo") Call<WechatUserInfo> getWechatUserInfo(@Query("openid") String openid,
      @Query("access_token") String token);
}
