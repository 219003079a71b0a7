/*
 * Builds parameter maps for the blog endpoints and passes the resulting calls to ApiClient, which
 * parses each response into the given class. Each method wraps the caller's callback in a
 * ResponseCallback that only forwards, so success and failure reach the caller unchanged. Both
 * list fetches use the article-list call with menuId fixed at 1 and differ only by the extra
 * tagId. The like call sends the document id and a like type.
 */
package com.wellatra.itgirlhoc.ui.live;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;

public class LiveApi<T> {

    /**
     * Returns a new raw instance on every call; T is fixed by the callback the caller passes, and
     * it must agree with clazz, since the parsed object is handed over as T.
     */
    public static LiveApi getInstance() {
        return new LiveApi();
    }

    /**
     * 博主文章列表
     */
    public void fetchBlogList(int queryType, String cursor, Class clazz, final ResponseCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("menuId", 1);
        params.put("queryType", queryType);
        // cursor is put into the map as given, null included.
        params.put("cursor", cursor);
        Call<HttpResult> call = ApiClient.createService(params).getArticleList();
        ApiClient.getInstance().requestObject(call, clazz, new ResponseCallback<T>() {
            @Override
            public void onResponse(T object) {
                callback.onResponse(object);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    /**
     * 博客点赞
     *
     * @param docId    博客id
     * @param likeType 0 取消点赞， 1 点赞
     */
    public void likeDocument(int docId, int likeType, Class clazz, final ResponseCallback<T> callback) {
        // likeType follows the 0/1 convention in the method's doc comment; no other value is
        // rejected here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("docId", docId);
        params.put("likeType", likeType);
        Call<HttpResult> call = ApiClient.createService(params).likeDoc();
        ApiClient.getInstance().requestObject(call, clazz, new ResponseCallback<T>() {
            @Override
            public void onResponse(T object) {
                callback.onResponse(object);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    /**
     * 标签下，博客列表
     */
    public void fetchTagBlogs(int queryType, String tagId, String cursor, Class clazz, final ResponseCallback<T> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same article-list call and menuId as fetchBlogList, with tagId added to the parameters.
        params.put("menuId",1);
        params.put("queryType", queryType);
        params.put("tagId", tagId);
        params.put("cursor", cursor);
        Call<HttpResult> call = ApiClient.createService(params).getArticleList();
        ApiClient.getInstance().requestObject(call, clazz, new ResponseCallback<T>() {
            @Override
            public void onResponse(T object) {
                callback.onResponse(object);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

}
