/*
 * Declares HTTP endpoints for Retrofit, which builds the implementation at runtime from these
 * annotations. Every method except fetchUrl is a POST to a fixed relative path, takes no arguments
 * and returns an unstarted Call whose body the Retrofit instance's converter turns into an
 * HttpResult. fetchUrl is a GET whose whole address the caller supplies. The paths cover comments,
 * articles, tags, reports, channels, user accounts and app settings. The base URL comes from the
 * Retrofit builder, not from this interface.
 */
package com.wellatra.itgirlhoc.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import garvirix.net.HttpResult;

public interface ForumApi {

    /**
     * Paths have no leading slash, so Retrofit resolves each one against the full base URL
     * including its path: a base URL ending in /api/ yields /api/comment/getTongueComList, while a
     * leading slash would drop the /api segment.
     */
    @POST("comment/getTongueComList")
    public Call<HttpResult> getTongueComments();

    @POST("comment/userLikeComment")
    public Call<HttpResult> likeComment();

    @POST("comment/addComment")
    public Call<HttpResult> addComment();

    @POST("comment/deleteComment")
    public Call<HttpResult> deleteComment();

    @POST("recommend/recommendArticle")
    public Call<HttpResult> recommendArticle();

    @POST("article/collect")
    public Call<HttpResult> collectArticle();

    @POST("reco/recommendTag")
    public Call<HttpResult> recommendTag();

    @POST("tag/hotTagList")
    public Call<HttpResult> getHotTagList();

    @POST("recommend/followRecommendTag")
    public Call<HttpResult> followRecommendTag();

    @POST("recommend/followChannelRecommend")
    public Call<HttpResult> followChannelRecommend();

    @POST("comment/userLikeDoc")
    public Call<HttpResult> likeDoc();

    @POST("tag/batchFollow")
    public Call<HttpResult> batchFollowTags();

    @POST("report/config")
    public Call<HttpResult> getReportConfig();

    @POST("report/doc")
    public Call<HttpResult> reportDoc();

    @POST("report/user")
    public Call<HttpResult> reportUser();

    @POST("report/comment")
    public Call<HttpResult> reportComment();

    @POST("channel/adList")
    public Call<HttpResult> getAdList();

    @POST("channel/pictorial")
    public Call<HttpResult> getPictorial();

    @POST("reco/homepage")
    public Call<HttpResult> getHomepage();

    @POST("user/login")
    public Call<HttpResult> login();

    @GET
    public Call<HttpResult> fetchUrl(@Url String url);

    @POST("user/logout")
    public Call<HttpResult> logout();

    @POST("user/getUserInfo")
    public Call<HttpResult> getUserInfo();

    @POST("user/loginVerifyCode")
    public Call<HttpResult> requestLoginVerifyCode();

    @POST("user/updateUser")
    public Call<HttpResult> updateUser();

    @POST("user/tagFollowList")
    public Call<HttpResult> getTagFollowList();

    @POST("user/docCollectList")
    public Call<HttpResult> getDocCollectList();

    @POST("app/control")
    public Call<HttpResult> getAppControl();

    @POST("app/share")
    public Call<HttpResult> shareApp();

    @POST("share/journal")
    public Call<HttpResult> shareJournal();

    @POST("article/articleShare")
    public Call<HttpResult> shareArticle();

    @POST("app/feedback")
    public Call<HttpResult> submitFeedback();

    @POST("app/applyInfo")
    public Call<HttpResult> getApplyInfo();

    @POST("app/apply")
    public Call<HttpResult> applyApp();

    @POST("recommend/topic")
    public Call<HttpResult> getRecommendTopic();

    @POST("article/articleList")
    public Call<HttpResult> getArticleList();

    @POST("article/detail")
    public Call<HttpResult> getArticleDetail();

    @POST("tag/tagByClassifyId")
    public Call<HttpResult> getTagByClassifyId();

    @POST("tag/bandList")
    public Call<HttpResult> getBandList();

    @POST("tag/classifyList")
    public Call<HttpResult> getTagClassifyList();

    @POST("user/tagFollowClassifyList")
    public Call<HttpResult> getTagFollowClassifyList();

    @POST("channel/columnList")
    public Call<HttpResult> getColumnList();

    @POST("tag/detailById")
    public Call<HttpResult> getTagDetailById();

    @POST("tag/clsTagList")
    public Call<HttpResult> getClsTagList();

    @POST("tag/follow")
    public Call<HttpResult> followTag();

    @POST("comment/getCommonComList")
    public Call<HttpResult> getCommonComments();
}
