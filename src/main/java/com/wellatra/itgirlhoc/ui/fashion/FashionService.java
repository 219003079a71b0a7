/*
 * Wraps ApiClient requests for the fashion screens. Each method builds a parameter map, gets a
 * Retrofit Call for one endpoint from ApiClient.createService, and hands it to
 * ApiClient.requestObject with the class to parse into. Results and failures pass straight through
 * to the caller's callback, with the error message and code unchanged. The class holds no state,
 * so create() just returns a new instance. Some methods declare their own type parameter T, which
 * is separate from the class's T.
 */
package com.wellatra.itgirlhoc.ui.fashion;

import android.support.v4.util.ArrayMap;

import com.wellatra.itgirlhoc.ui.article.model.DocType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;

public class FashionService<T> {
    /**
     * Returns a raw instance, so the generic type at the call site is unchecked.
     */
    public static FashionService create() {
        return new FashionService();
    }

    public void requestPlain(Class<T> aClass, final ResponseCallback<T> callback) {
        // The column list endpoint is called with an empty parameter map.
        ArrayMap map = new ArrayMap();
        Call<HttpResult> call = ApiClient.createService(map).getColumnList();
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    /**
     * The method-level T comes from aClass and the callback, not from the class's T.
     */
    public <T> void requestChannelScenario(int channelId, int scenario, Class<T> aClass, final ResponseCallback<T> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("channelId", channelId);
        map.put("scenario", scenario);
        Call<HttpResult> call = ApiClient.createService(map).recommendTag();
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void followTag(Integer tagId, boolean isFollow, Class aClass, final ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // A true isFollow sends 2, and false sends 1.
        map.put("isFollow", isFollow ? 2 : 1);
        map.put("tagId", tagId);
        Call<HttpResult> call = ApiClient.createService(map).followTag();
        // The response is requested as a String and handed to the raw callback as is.
        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    /**
     * Sends the channel, the tag and a tag id list to the channel follow-recommend endpoint; the
     * list goes under the key tags.
     */
    public void requestChannelTags(int channelId, int tagId, List<Integer> tagIdList, Class aClass, final ResponseCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("tagId", tagId);
        map.put("tags", tagIdList);
        Call<HttpResult> call = ApiClient.createService(map).followChannelRecommend();
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    /**
     * Same keys as requestChannelTags without a channel id, sent to the follow-recommend-tag
     * endpoint.
     */
    public <T> void requestTagFilter(int tagId, List<Integer> tagIdList, Class aClass, final ResponseCallback<T> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", tagId);
        map.put("tags", tagIdList);
        Call<HttpResult> call = ApiClient.createService(map).followRecommendTag();
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    /**
     * Sends the whole id list in one request to the batch follow endpoint under tagIdList.
     */
    public void requestByTagIds(List<Integer> tagIdList, Class aClass, final ResponseCallback<T> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagIdList", tagIdList);
        Call<HttpResult> call = ApiClient.createService(map).batchFollowTags();
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void requestPage(int pageNum, int pageSize, Map conditions, Class<T> aClass, final ResponseCallback<T> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Conditions are nested under params only when given; with null, the request carries only
        // the paging keys.
        if (conditions != null)
            map.put("params", conditions);
        Call<HttpResult> call = ApiClient.createService(map).getHomepage();
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void requestDocComments(String docId, int size, Class<T> aClass, final ResponseCallback<T> callback) {
        Map<String, Object> map = new ArrayMap<>();
        // The same map both creates the service and builds the search URL, with no extra query
        // string.
        map.put("m.docId", docId);
        map.put("pageSize", size);
        Call<HttpResult> call = ApiClient.createService(map).fetchUrl(ApiClient.buildArticleSearchUrl(map, null));
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void requestDocType(DocType docType, String queryString, Class<T> aClass, final ResponseCallback<T> callback) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("m.originType", "0");
        // ordinal() ties the value sent to DocType's declaration order, so reordering that enum
        // changes what the server receives; the first constant sends 0.
        map.put("m.docType", docType.ordinal());
        // Page size and the remaining keys are fixed, so only docType and queryString vary between
        // calls.
        map.put("pageSize", 20);
        map.put("type", 114100);
        map.put("turn", 1);
        Call<HttpResult> call = ApiClient.createService(map).fetchUrl(ApiClient.buildArticleSearchUrl(map, queryString));
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void requestCategory(String sonIds, String typeNames, int pageIndex, Class<T> aClass, final ResponseCallback<T> callback) {
        // No parameter map is used; the page index, son ids and type names all go into the URL
        // built by buildArticleSearchUrlWithTurn.
        Call<HttpResult> call = ApiClient.createService((Map) null).fetchUrl(ApiClient.buildArticleSearchUrlWithTurn(pageIndex, sonIds, typeNames));
        ApiClient.getInstance().requestObject(call, aClass, new ResponseCallback<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                callback.onFailure(errorMessage, errorCode);
            }
        });
    }
}
