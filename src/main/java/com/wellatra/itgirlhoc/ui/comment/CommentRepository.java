/*
 * Thin wrapper over ApiClient for two comment requests. Each method builds a parameter map,
 * creates the Retrofit call and forwards the result or the failure unchanged to the caller's
 * callback. The caller picks the result type through clazz; create() returns the raw type.
 */
package com.wellatra.itgirlhoc.ui.comment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.net.ResponseCallback;

public class CommentRepository<T> {

    public static CommentRepository create() {
        return new CommentRepository<>();
    }

    /**
     * 加载评论相关逻辑
     */
    public void loadComments(final String docId, int lastComId, Class<T> clazz, final ListCallback<T> listener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("docId", docId);
        if (lastComId > 0) {
            requestMap.put("lastComId", lastComId);
        }
        retrofit2.Call<HttpResult> call = ApiClient.createService(requestMap).getTongueComments();

        ApiClient.getInstance().requestList(call, clazz, new ListCallback<T>() {
            @Override
            public void onResponseList(List<T> result) {
                listener.onResponseList(result);
            }
            @Override
            public void onFailure(String message, int code) {
                listener.onFailure(message, code);
            }
        });
    }

    /**
     * All four values are sent as given, with no check on lastComId. The response is parsed into a
     * single object of clazz rather than a list.
     */
    public void loadCommentsByLike(final String docId, int lastComId, int likeCount, String timestamp, Class<T> clazz, final ResponseCallback<T> listener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("docId", docId);
        requestMap.put("lastComId", lastComId);
        requestMap.put("likeCount", likeCount);
        requestMap.put("timestamp", timestamp);
        retrofit2.Call<HttpResult> call = ApiClient.createService(requestMap).getCommonComments();

        ApiClient.getInstance().requestObject(call, clazz, new ResponseCallback<T>() {
            @Override
            public void onResponse(T result) {
                listener.onResponse(result);
            }
            @Override
            public void onFailure(String message, int code) {
                listener.onFailure(message, code);
            }
        });
    }

}
