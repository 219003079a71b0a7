/*
 * Uploads a single picture as a multipart request through a MediaApi service and converts the
 * HttpResult envelope into a ResponseCallback result. Its OkHttp client adds a "token" header
 * taken from the logged-in user model, unlike ApiClient, which sends userToken plus a signature.
 * No network check or statistics report happens here. Services are built on a Retrofit builder
 * that is shared statically across calls.
 */
package garvirix.net;

import android.support.annotation.NonNull;

import com.wellatra.itgirlhoc.api.MediaApi;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvirix.app.EnvironmentManager;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;

/**
 * 上传数据的client
 *
 */

public class UploadClient {

    private static UploadClient instance = new UploadClient();
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();
    /**
     * The base URL is read once when the class loads, so a later environment switch does not reach
     * services built here.
     */
    private static Retrofit.Builder retrofitBuilder =  new Retrofit.Builder()
            .baseUrl(EnvironmentManager.getInstance().getEnvironment().hostUrl)
            .addConverterFactory(GsonConverterFactory.create());


    private UploadClient() {

    }

    public static UploadClient getInstance() {
        return instance;
    }

    /**
     * Builds a Retrofit from the shared builder; the client from createClient, set last, is the
     * one Retrofit uses for the returned service.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = retrofitBuilder
                .client(builder.build())
                .client(createClient())
                .build();
        return retrofit.create(serviceClass);
    }

    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(
                        new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain) throws IOException {
                                // The token is read from the user model on every request, so a
                                // logged-in user model has to exist whenever an upload runs.
                                Request with = chain.request().newBuilder()
                                        .addHeader("token",UserManager.getInstance().getUserModel().getToken())
                                        .build();
                                return chain.proceed(with);
                            }
                        })
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    //单个文件上传相关内容
    public <T> void uploadPicture(String filePath, final Class<T> matchClz, final @NonNull ResponseCallback<T> callback) {
        // A new service and OkHttp client are created for each upload.
        MediaApi media = createService(MediaApi.class);
        File pictureFile = new File(filePath);
        // The file is read from disk only when the request body is written; it goes in the form
        // field "picture" under its own file name.
        RequestBody pictureRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), pictureFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("picture", pictureFile.getName(), pictureRequestBody);
        // The description part is sent as the literal text "description".
        Call<HttpResult> call = media.uploadMedia(RequestBody.create(MediaType.parse("multipart/form-data"), "description"), part);
        call.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, retrofit2.Response<HttpResult> response) {
                if (response.body() != null) {
                    HttpResult result = response.body();
                    // Success here needs code 0 and non-null data; code 0 with null data falls
                    // into the failure branch with the server message or the fixed fallback.
                    if (result.code == 0 && result.data!=null) {// 成功code == 0
                        try {
                            if (result.data.isJsonObject()) {//对象
                                T t = JsonUtil.fromJsonElement(result.data, matchClz);
                                callback.onResponse(t);
                            } else if (result.data.isJsonArray()) {//JSON数组类型提示
                                callback.onFailure("该接口可能返回json数组，请检查",result.code);
                            } else {// 其他数据类型 (如 String...)
                                T t = JsonUtil.fromJsonElement(result.data, matchClz);
                                callback.onResponse(t);
                            }
                        } catch (Exception e) {
                            callback.onFailure("数据解析错误",result.code);
                        }
                    } else {//网络请求失败
                        callback.onFailure(result.errorMsg == null ? "网络请求失败" : result.errorMsg, result.code);
                    }
                } else {
                    // With no parsed body, the message includes the HTTP status while the code is
                    // -1.
                    callback.onFailure(String.format("网络请求失败:%d", response.raw().code()),-1);
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                // A transport failure passes the throwable's message and -1 to the callback.
                callback.onFailure(t.getMessage(),-1);
            }
        });

    }
}
