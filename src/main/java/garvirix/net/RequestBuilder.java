/*
 * Wraps each HTTP call in an Observable that runs the call only when subscribed, reports its
 * status to statistics and fails on an empty body. request subscribes on the io scheduler, posts
 * every outcome to the main thread and unpacks the HttpResult envelope into a typed value or into
 * a failure message with a code. Endpoints come from two Retrofit interfaces, ForumApi through
 * ApiClient and the local RxApi, and both are built afresh on each call with the builder's params.
 */
package garvirix.net;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.wellatra.itgirlhoc.api.ForumApi;
import com.wellatra.itgirlhoc.event.UserInvalidEvent;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.statistics.StatisticsReporter;
import garvirix.util.JsonUtil;
import garvirix.util.NetworkUtil;

/**
 * - - - - - - =>> RxJava 网络请求 RequestBuilder
 * <p>
 * create(params) holds the parameters; an endpoint method then gives an rx Observable of the
 * HttpResult envelope, and request runs it on the io scheduler and hands the parsed data to a
 * ResponseCallback on the main thread. Requests go through ApiClient's OkHttp client, so they carry the same headers and
 * signature, and POST bodies are the JSON of the parameters.
 */
public class RequestBuilder {

    /**
     * A shared builder with no params, for endpoint calls that need none; create gives a separate
     * builder for each parameter set.
     */
    private static RequestBuilder instance = new RequestBuilder(null);

    public static RequestBuilder getInstance() {
        return instance;
    }

    private final Map<String, Object> params;
    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whichever
     * thread subscribes.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestBuilder(Map<String, Object> params) {
        this.params = params;
    }

    public static RequestBuilder create(Map<String, Object> params) {
        return new RequestBuilder(params);
    }

    /**
     * Endpoints that ForumApi does not declare.
     */
    interface RxApi {
        @POST("user/address/saveUserAddress")
        Call<HttpResult> saveUserAddress();

        @POST("user/goodsCollectList")
        Call<HttpResult> getShoppingList();

        @POST("goods/collect")
        Call<HttpResult> collectGoods();

        @POST("search/hotWordList")
        Call<HttpResult> getHotWords();

        @POST("search/all")
        Call<HttpResult> search();

        @POST("search/goods")
        Call<HttpResult> searchGoods();

        @POST("search/tag")
        Call<HttpResult> searchTags();

        @POST("groupon/userGrouponList")
        Call<HttpResult> getGroupOnList();

        @POST("groupon/joinInfo")
        Call<HttpResult> getJoinInfo();
    }

    private ForumApi forumApi() {
        return ApiClient.createService(params);
    }

    /**
     * A new Retrofit and a new OkHttp client are built on every call, with the base url read from
     * EnvironmentManager at that moment, so a host change applies from the next request.
     */
    private RxApi rxApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EnvironmentManager.getInstance().getEnvironment().hostUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiClient.createOkHttpClient(params))
                .build();
        return retrofit.create(RxApi.class);
    }

    /**
     * Each endpoint method creates its Call at once but runs nothing. A Retrofit Call can execute
     * only once, so subscribing the returned Observable a second time makes execute throw.
     */
    public Observable<HttpResult> getTagInfo() {
        return toObservable(forumApi().getTagDetailById());
    }

    public Observable<HttpResult> followTag() {
        return toObservable(forumApi().followTag());
    }

    public Observable<HttpResult> getTopicTopInfo() {
        return toObservable(forumApi().getRecommendTopic());
    }

    /**
     * 收藏的文章列表
     */
    public Observable<HttpResult> build() {
        return toObservable(forumApi().getDocCollectList());
    }

    /**
     * GET of a url relative to the host, e.g. one made by buildUrl.
     */
    public Observable<HttpResult> get(String url) {
        return toObservable(forumApi().fetchUrl(url));
    }

    public Observable<HttpResult> saveUserAddress() {
        return toObservable(rxApi().saveUserAddress());
    }

    public Observable<HttpResult> getShoppingList() {
        return toObservable(rxApi().getShoppingList());
    }

    public Observable<HttpResult> collectGoods() {
        return toObservable(rxApi().collectGoods());
    }

    /**
     * 搜索热词
     */
    public Observable<HttpResult> getHotWords() {
        return toObservable(rxApi().getHotWords());
    }

    /**
     * 搜索商品、标签和文章
     */
    public Observable<HttpResult> search() {
        return toObservable(rxApi().search());
    }

    public Observable<HttpResult> searchGoods() {
        return toObservable(rxApi().searchGoods());
    }

    public Observable<HttpResult> searchTags() {
        return toObservable(rxApi().searchTags());
    }

    /**
     * 我参加的拼团
     */
    public Observable<HttpResult> getGroupOnList() {
        return toObservable(rxApi().getGroupOnList());
    }

    /**
     * 参团信息
     */
    public Observable<HttpResult> getJoinInfo() {
        return toObservable(rxApi().getJoinInfo());
    }

    /**
     * Runs the call when subscribed. A response without a body is an error carrying the HTTP
     * status; every response is also reported to the API statistics.
     */
    private static Observable<HttpResult> toObservable(final Call<HttpResult> call) {
        return Observable.fromCallable(new Callable<HttpResult>() {
            @Override
            public HttpResult call() throws Exception {
                long startTime = System.currentTimeMillis();
                // execute is synchronous and blocks the subscribing thread. An IOException from it
                // skips the statistics report and reaches onError unchanged.
                Response<HttpResult> response = call.execute();
                // Reported before the body check, so responses with error statuses are counted
                // too.
                StatisticsReporter.getInstance().reportApiCall(Long.valueOf(startTime), call.request().url().url().toString(), response.code());
                // Retrofit leaves body null for non-2xx responses. For example, a 500 becomes
                // HttpStatusException(500), and the caller sees the message with "错误 500".
                if (response.body() == null) {
                    AppLogger.logWithTag("query", "response body = null");
                    throw new HttpStatusException(response.code());
                }
                return response.body();
            }
        });
    }

    /**
     * A subtype of IOException, so fromCallable can throw it as a checked exception; onError tells
     * it apart from transport errors by its type.
     */
    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("http status " + status);
            this.status = status;
        }
    }

    /**
     * - - - - - - =>> 请求对象数据
     *
     * @param observable 请求
     * @param matchClz   特定类型数据
     * @param callback   回调 (主线程)
     */
    public <T> void request(Observable<HttpResult> observable, final Class<T> matchClz, final @NonNull ResponseCallback<T> callback) {
        // With no network, the failure with code -2 is delivered at once on the caller's thread
        // instead of being posted, and nothing is subscribed.
        if (!NetworkUtil.isNetworkAvailable(WMApplication.getInstance())) {//没有网络
            callback.onFailure("当前网络不可用，请稍后再试", -2);
            return;
        }
        // There is no observeOn, so onNext and onError run on an io thread; each posts to
        // mainHandler before it touches the callback.
        observable.subscribeOn(Schedulers.io()).subscribe(new Subscriber<HttpResult>() {
            @Override
            public void onNext(final HttpResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result, matchClz, callback);
                    }
                });
            }

            @Override
            public void onError(final Throwable e) {
                if (e != null) {
                    AppLogger.logWithTag("query", e.getMessage() == null ? "" : e.getMessage());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof HttpStatusException) {
                            callback.onFailure(String.format("未能完成操作.（\"服务器累了~\" 错误 %d.）", ((HttpStatusException) e).status), -1);
                        } else {
                            // Any other error, such as a timeout or a failed connection, gives a
                            // null message with code -1.
                            callback.onFailure(null, -1);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Same handling of the envelope as ApiClient.requestObject.
     */
    private static <T> void deliver(HttpResult result, Class<T> matchClz, ResponseCallback<T> callback) {
        // A missing code counts as success, like 0. For example, {code:0, data:{...}} parses data
        // into matchClz, while {code:null, data:null} fails with the data-error text and code -1.
        if (result.code == null || result.code == 0) {
            AppLogger.logWithTag("query", "query返回结果:" + result.data);
            if (result.data != null) {
                try {
                    // A JSON array cannot become a single matchClz object, so it is rejected
                    // before parsing.
                    if (result.data.isJsonArray()) {//JSON数组类型提示
                        callback.onFailure("咳咳,数据类型错了, 程序员累趴了 Zzz~", result.code == null ? -1 : result.code);
                    } else {
                        T t = JsonUtil.fromJsonElement(result.data, matchClz);
                        callback.onResponse(t);
                    }
                } catch (JsonSyntaxException e) {
                    callback.onFailure("未能完成操作.（\"服务器被妖怪抓走了~\" 数据解析错误.）", result.code == null ? -1 : result.code);
                }
            } else {
                callback.onFailure("咳咳,数据出错了, 程序员累趴了 Zzz~", result.code == null ? -1 : result.code);
            }
        } else {
            AppLogger.logWithTag("query", "query失败:" + result.errorMsg + " code:" + result.code);
            // For 1002 the callback fails with a null message first, and only then is
            // UserInvalidEvent posted on the app bus.
            if (result.code == 1002) {
                callback.onFailure(null, result.code);
                WMApplication.bus.post(new UserInvalidEvent());
            } else {
                // For example, {code:5, errorMsg:null} gives the fixed text with code 5.
                callback.onFailure(result.errorMsg == null ? "未能完成操作.（\"服务器被外星生物挟持了~\" 网络请求失败.）" : result.errorMsg, result.code);
            }
        }
    }
}
