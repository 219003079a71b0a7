/*
 * Retrofit interface for two Weibo GET endpoints, each authorised by an access_token query
 * parameter: one returns a WeiboUidResponse, the other returns WeiboUserInfo for a given uid.
 */
package com.wellatra.itgirlhoc.ui.account.query;

import com.wellatra.itgirlhoc.ui.account.model.WeiboUidResponse;
import com.wellatra.itgirlhoc.ui.account.model.WeiboUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeiboApi {

  @GET("account/get_uid.json") Call<WeiboUidResponse> getWeiboUid(
      @Query("access_token") String access_token);

  @GET("users/show.json") Call<WeiboUserInfo> getWeiboUserInfo(@Query("uid") String uid,
      @Query("access_token") String access_token);
}
