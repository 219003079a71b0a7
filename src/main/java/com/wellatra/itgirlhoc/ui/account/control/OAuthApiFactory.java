/*
 * Static helpers with no state: each call builds a fresh SDK object or Retrofit service.
 * getWechatApi and getWeiboApi read their base URL from the asset config on every call and build a
 * Gson-backed Retrofit for it. LoginHelper calls them once per step of a login chain.
 */
package com.wellatra.itgirlhoc.ui.account.control;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.wellatra.itgirlhoc.ui.account.query.WechatApi;
import com.wellatra.itgirlhoc.ui.account.query.WeiboApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvirix.app.WMApplication;
import garvirix.util.AssetUtil;

/**
 * 第三方平台（微信、微博、QQ）的SDK实例与开放接口
 * <br>
 * The hosts of the WeChat and Weibo open APIs are read from assets/oauth_config.json
 * (wechatApiUrl, weiboApiUrl).
 */
public class OAuthApiFactory {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String SINA_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String SINA_REDIRECT_URL = "http://m.app.example/weibo/callback";
    public static final String SINA_SCOPE = "all";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String CONFIG_FILE = "oauth_config.json";

    /**
     * Only these two take part in login; QQ has SDK helpers here but no type.
     */
    public enum ThirdPartyType {
        Wechat, Weibo
    }

    public static IWXAPI getWXApi(Context context) {
        // A new IWXAPI is created and registered with the app id on every call, including the
        // install check below.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        return api;
    }

    public static AuthInfo getSinaApi(Context context) {
        return new AuthInfo(context, SINA_APP_KEY, SINA_REDIRECT_URL, SINA_SCOPE);
    }

    public static Tencent getQQApi(Context context) {
        return Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
    }

    /**
     * 微信客户端是否安装
     */
    public static boolean isMobile_WeiXinExist(Context context) {
        return getWXApi(context).isWXAppInstalled();
    }

    /**
     * QQ客户端是否安装
     */
    public static boolean isMobile_QQExist(Context context) {
        try {
            // Flag 0 asks for no extra package data; the call only tests presence, and
            // NameNotFoundException is taken as not installed.
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static WechatApi getWechatApi() {
        return createApi(readHost("wechatApiUrl"), WechatApi.class);
    }

    public static WeiboApi getWeiboApi() {
        return createApi(readHost("weiboApiUrl"), WeiboApi.class);
    }

    private static <T> T createApi(String hostUrl, Class<T> apiClass) {
        // Retrofit rejects a base URL that does not end with a slash, so the config values must
        // end with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(apiClass);
    }

    private static String readHost(String key) {
        JsonObject config = AssetUtil.readAssetJson(WMApplication.getInstance(), CONFIG_FILE, JsonObject.class);
        // JsonObject.get returns null for an absent key, so a missing wechatApiUrl or weiboApiUrl
        // makes this line throw.
        return config.get(key).getAsString();
    }
}
