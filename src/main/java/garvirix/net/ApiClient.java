/*
 * Builds Retrofit services for ForumApi whose OkHttp client stamps every request with device,
 * app-version and user-token headers plus an MD5 "security" signature. It then runs enqueued calls
 * and turns the common HttpResult envelope into ResponseCallback or ListCallback outcomes. A
 * caller first builds a service with createService(map), passing the same parameter map that the
 * interceptor will sign and, for POST, send as the JSON body. The caller then hands the resulting
 * Call to requestObject or requestList on the singleton. Both request methods share one
 * failure-code scheme and write the server's trace header into the singleton's traceId. Static
 * helpers assemble query-string URLs for GET routes and article search.
 */
package garvirix.net;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.wellatra.itgirlhoc.api.ForumApi;
import com.wellatra.itgirlhoc.event.UserInvalidEvent;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.statistics.StatisticsReporter;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;
import garvirix.util.Md5Util;
import garvirix.util.NetworkUtil;

/**
 * - - - - - - =>> 网络请求 ApiClient
 */

public class ApiClient {

    /**
     * Eagerly created singleton; requestObject, requestList and the traceId they write all live on
     * this one instance, so every caller shares the same last trace value.
     */
    private static ApiClient instance = new ApiClient();

    private ApiClient() {}

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Builds a fresh Retrofit and OkHttp client on each call, against the host of the current
     * environment as read at build time. The interceptor captures the map, so the returned service
     * signs and posts that same map for every call it makes; a different parameter set needs a new
     * service.
     */
    public static ForumApi createService(final Map<String, Object> map) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EnvironmentManager.getInstance().getEnvironment().hostUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createOkHttpClient(map))
                .build();
        return retrofit.create(ForumApi.class);
    }

    /**
     * - - - - - - =>> 请求头信息添加  createOkHttpClient
     */
    public static OkHttpClient createOkHttpClient(final Map<String, Object> map) {
        // Only a 15-second connect timeout is set here; read and write timeouts keep OkHttp's
        // defaults.
        return new OkHttpClient.Builder().addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        AppLogger.logWithTag("query", "query：URL = " + request.url().url().toString());
                        // addHeader appends rather than replaces, so a header of the same name
                        // already on the request is kept alongside these.
                        Request.Builder builder = request.newBuilder()
                                .addHeader("osType", "2")
                                .addHeader("osVersion", Build.VERSION.RELEASE)
                                .addHeader("mobile", Build.MODEL)
                                .addHeader("appVersion", WMApplication.getInstance().getVersionName())
                                .addHeader("userToken", UserManager.getInstance().getToken());
                        // For POST the body Retrofit built is dropped and replaced by the JSON of
                        // the captured map, and the signature is computed over a second
                        // serialization of that same map.
                        if (request.method().equalsIgnoreCase("post")) {// post 请求
                            builder.addHeader("security", signParams(map)).post(createJsonBody(map));
                        } else {// get 请求
                            String requestURL = request.url().url().toString();
                            int i = requestURL.indexOf("?");
                            String queryString = "";
                            if (i > 0) {
                                queryString = requestURL.substring(i + 1);
                            }
                            builder.addHeader("security", signQueryString(queryString)).get();
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(15, TimeUnit.SECONDS)// 设置超时时间
                .build();
    }

    /**
     * - - - - - - =>> 对 post 参数签名  signParams
     */
    public static String signParams(Map<String, Object> map) {
        // The signature is the MD5 of the map's JSON followed directly by the current user token
        // and a fixed salt, with no separators. The JSON is also logged under the "query" tag,
        // with the uid when a user model exists.
        String postString = JsonUtil.toJson(map);
        if (UserManager.getInstance().getUserModel() != null) {// 登陆用户
            AppLogger.logWithTag("query", "query：" +
                    "uid=" + UserManager.getInstance().getUserModel().getUid() +
                    ";参数:" + postString);
        } else {
            AppLogger.logWithTag("query", "query：uid=null;参数:" + postString);
        }
        return Md5Util.md5(postString + UserManager.getInstance().getToken() + "YOUR_SIGN_SALT");
    }

    /**
     * - - - - - - =>> 对 get 请求参数签名  signQueryString
     */
    public static String signQueryString(String queryString) {
        // Same scheme as signParams, but over the raw query string exactly as it appears in the
        // URL, so parameter order and encoding decide the resulting hash.
        if (UserManager.getInstance().getUserModel() != null) {// 登陆用户
            AppLogger.logWithTag("query", "query：" +
                    "uid=" + UserManager.getInstance().getUserModel().getUid() +
                    ";参数:" + queryString);
        } else {
            AppLogger.logWithTag("query", "query：uid=null;参数:" + queryString);
        }
        return Md5Util.md5(queryString + UserManager.getInstance().getToken() + "YOUR_SIGN_SALT");
    }

    /**
     * - - - - - - =>> JSON 请求体 createJsonBody
     */
    public static RequestBody createJsonBody(Map<String, Object> map) {
        // UTF-8 JSON body built from the map; the interceptor uses it to replace every POST body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
    }

    /**
     * - - - - - - =>> 请求对象数据
     *
     * @param call     请求
     * @param matchClz 特定类型数据
     * @param callback 回调
     */
    public <T> void requestObject(Call call, final Class<T> matchClz, final @NonNull ResponseCallback<T> callback) {
        // The network check runs before enqueue; with no connectivity the callback fails
        // synchronously on the caller's thread with code -2 and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable(WMApplication.getInstance())) {//没有网络
            callback.onFailure("当前网络不可用，请稍后再试", -2);
            return;
        }
        // The start time is kept for the statistics report sent once a response arrives.
        final long startTime = System.currentTimeMillis();
        call.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, retrofit2.Response<HttpResult> response) {
                // Overwrites the shared traceId on every response, including errors, and sets null
                // when the header is absent; with concurrent calls, getTraceId returns whichever
                // response arrived last.
                traceId = response.headers().get("trace");
                if (response.body() != null) {
                    HttpResult result = response.body();
                    // A missing code counts as success, as does 0; any other value is an error
                    // from the server.
                    if (result.code == null || result.code == 0) {
                        AppLogger.logWithTag("query", "query返回结果:" + result.data);
                        if (result.data != null) {
                            try {
                                // JSON objects and primitives are both converted to matchClz;
                                // arrays are refused because a single object was asked for, and
                                // lists go through requestList.
                                if (result.data.isJsonObject()) {//对象
                                    T t = JsonUtil.fromJsonElement(result.data, matchClz);
                                    callback.onResponse(t);
                                } else if (result.data.isJsonArray()) {//JSON数组类型提示
                                    callback.onFailure("咳咳,数据类型错了, 程序员累趴了 Zzz~", result.code == null ? -1 : result.code);
                                } else {// 其他数据类型 (如 String...)
                                    T t = JsonUtil.fromJsonElement(result.data, matchClz);
                                    callback.onResponse(t);
                                }
                            } catch (JsonSyntaxException e) {
                                callback.onFailure("未能完成操作.（\"服务器被妖怪抓走了~\" 数据解析错误.）", result.code == null ? -1 : result.code);
                            }
                        } else {
                            // A success code with no data still fails; the code passed on is 0, or
                            // -1 when the server sent none.
                            callback.onFailure("咳咳,数据出错了, 程序员累趴了 Zzz~", result.code == null ? -1 : result.code);
                        }
                    } else {
                        AppLogger.logWithTag("query", "query失败:" + result.errorMsg + " code:" + result.code);
                        // Code 1002 fails with a null message, then posts UserInvalidEvent on the
                        // application bus after the callback has run.
                        if (result.code == 1002) {
                            callback.onFailure(null, result.code);
                            WMApplication.bus.post(new UserInvalidEvent());
                        } else {
                            // Other error codes pass the server's errorMsg through, or a fixed
                            // message when it is absent.
                            callback.onFailure(result.errorMsg == null ? "未能完成操作.（\"服务器被外星生物挟持了~\" 网络请求失败.）" : result.errorMsg, result.code);
                        }
                    }
                } else {
                    AppLogger.logWithTag("query", "response body = null");
                    // With no parsed body, the message carries the raw HTTP status (e.g. 500)
                    // while the code is -1, so by code alone this looks the same as a transport
                    // failure.
                    callback.onFailure(String.format("未能完成操作.（\"服务器累了~\" 错误 %d.）", response.raw().code()), -1);
                }
                // 统计接口
                StatisticsReporter.getInstance().reportApiCall(Long.valueOf(startTime), call.request().url().url().toString(), response.code());
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                // On a transport or conversion failure, the callback gets a null message and -1,
                // and the throwable is only logged.
                callback.onFailure(null, -1);
                if (t != null) {
                    AppLogger.logWithTag("query", t.getMessage() == null ? "" : t.getMessage());
                }
            }
        });
    }

    /**
     * - - - - - - =>> 请求列表数据
     *
     * @param call     请求
     * @param matchClz 特定类型数据
     * @param callback 回调
     */
    public <T> void requestList(Call call, final Class<T> matchClz, final @NonNull ListCallback<T> callback) {
        // Same flow and failure codes as requestObject, except that success needs a JSON array.
        // The array is turned back into text and parsed into a List of matchClz; an object or
        // primitive in data is a type failure.
        if (!NetworkUtil.isNetworkAvailable(WMApplication.getInstance())) {//没有网络
            callback.onFailure("当前网络不可用，请稍后再试", -2);
            return;
        }
        final long startTime = System.currentTimeMillis();
        call.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, retrofit2.Response<HttpResult> response) {
                traceId = response.headers().get("trace");
                if (response.body() != null) {
                    HttpResult result = response.body();
                    if (result.code == null || result.code == 0) {
                        AppLogger.logWithTag("query", "query返回结果:" + result.data);
                        if (result.data != null) {
                            try {
                                if (result.data.isJsonArray()) {// 列表值
                                    List<T> list = JsonUtil.listFromJson(result.data.toString(), matchClz);
                                    callback.onResponseList(list);
                                } else { // 其他数据类型，不进行处理...
                                    callback.onFailure("咳咳,数据类型错了, 程序员累趴了 Zzz~", result.code == null ? -1 : result.code);
                                }
                            } catch (Exception e) {
                                // Any exception during list parsing ends up here as a parse
                                // failure, keeping the server code (0) or -1 when none was sent.
                                callback.onFailure("未能完成操作.（\"服务器被妖怪抓走了~\" 数据解析错误.）", result.code == null ? -1 : result.code);
                            }
                        } else {
                            callback.onFailure("咳咳,数据出错了, 程序员累趴了 Zzz~", result.code == null ? -1 : result.code);
                        }
                    } else {
                        // Unlike requestObject, this failure log leaves out the code.
                        AppLogger.logWithTag("query", "query失败:" + result.errorMsg);
                        if (result.code == 1002) {
                            callback.onFailure(null, result.code);
                            WMApplication.bus.post(new UserInvalidEvent());
                        } else {
                            callback.onFailure(result.errorMsg == null ? "未能完成操作.（\"服务器被外星生物挟持了~\" 网络请求失败.）" : result.errorMsg, result.code);
                        }
                    }
                } else {
                    AppLogger.logWithTag("query", "response body = null");
                    callback.onFailure(String.format("未能完成操作.（\"服务器累了~\" 错误 %d.）", response.raw().code()), -1);
                }
                // 统计接口
                StatisticsReporter.getInstance().reportApiCall(Long.valueOf(startTime), call.request().url().url().toString(), response.code());
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                callback.onFailure(null, -1);
                if (t != null) {
                    AppLogger.logWithTag("query", t.getMessage() == null ? "" : t.getMessage());
                }
            }
        });
    }

    //网络接口调用过程中的TraceId
    private String traceId;

    /**
     * Returns the trace header of the most recent response on this instance, or an empty string
     * before any response or when the last one lacked the header.
     */
    public String getTraceId() {
        return traceId == null ? "" : traceId;
    }

    /**
     * Appends '?' and the joined parameters to router, e.g. ("user/info", {uid=7}) gives
     * "user/info?uid=7"; a null or empty map leaves a trailing "?".
     */
    public static String buildUrl(String router, Map<String, Object> commonParams) {
        StringBuffer stringBuffer = new StringBuffer(router);
        stringBuffer.append("?");
        stringBuffer.append(toQueryString(commonParams));
        return stringBuffer.toString();
    }

    /**
     * Joins entries as key=value with '&' in the map's iteration order, without URL-encoding, and
     * a null value is written as the text "null". Order matters because signQueryString hashes the
     * query exactly as it was built.
     */
    private static String toQueryString(Map<String, Object> params) {
        if (params == null) return "";
        StringBuffer stringBuffer = new StringBuffer();
        for (Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            stringBuffer.append(entry.getKey());
            stringBuffer.append("=");
            stringBuffer.append(entry.getValue());
            if (iterator.hasNext()) {
                stringBuffer.append("&");
            }
        }
        return stringBuffer.toString();
    }

    public static String buildArticleSearchUrl(Map<String, Object> commonParams, String turn) {
        String url = buildUrl("search/article", commonParams);
        // turn is appended verbatim after the generated query, so it needs its own leading '&',
        // e.g. "&turn=1" gives "search/article?k=v&turn=1".
        return url + (turn == null ? "" : turn);
    }

    /**
     * An m of 1 adds "&turn=1" at the end; common and turn are joined without separators, and null
     * or empty parts are dropped. For example, m=1, common "q=a" and turn "&p=2" give
     * "search/article?q=a&p=2&turn=1".
     */
    public static String buildArticleSearchUrlWithTurn(int m, String common, String turn) {
        String t = m == 1 ? "&turn=1" : "";
        turn = TextUtils.isEmpty(turn) ? "" : turn;
        return "search/article?" + (TextUtils.isEmpty(common) ? "" : common) + turn + t;
    }
}
