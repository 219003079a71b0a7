package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.sina.weibo.sdk.api.share.WeiboShareSDK (Sina Weibo SDK). There is no Weibo app
 * here: a share is accepted, kept (lastRequest, requests) for whoever wants to see what the app
 * handed over, and answered as done the SDK's way, by starting the sharing activity again with the
 * answer in its intent, which its onNewIntent hands to handleWeiboResponse. Whether the Weibo app
 * counts as installed is the plain setting weiboAppInstalled.
 */
public class WeiboShareSDK {

    /** Extras of Weibo's answer intent. */
    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    public static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    public static final String EXTRA_TRANSACTION = "_weibo_transaction";

    /** The share API level this SDK speaks, which an installed Weibo app is taken to support. */
    private static final int SUPPORTED_API_LEVEL = 10351;

    /** Whether the Weibo app counts as installed; false unless set. */
    public static boolean weiboAppInstalled = false;
    /** The last share request handed over, or null. */
    public static BaseRequest lastRequest;
    /** Every share request handed over, in order. */
    public static final List<BaseRequest> requests = new ArrayList<>();

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandInApi();
    }

    private static class StandInApi implements IWeiboShareAPI {

        @Override
        public int getWeiboAppSupportAPI() {
            return weiboAppInstalled ? SUPPORTED_API_LEVEL : -1;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return weiboAppInstalled;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return weiboAppInstalled;
        }

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            synchronized (requests) {
                lastRequest = request;
                requests.add(request);
            }
            Intent answer = new Intent(activity, activity.getClass());
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            answer.putExtra(EXTRA_ERR_CODE, 0);
            answer.putExtra(EXTRA_TRANSACTION, request.transaction);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   WeiboAuthListener authListener) {
            // The AuthInfo, token and listener are ignored here, so the share always takes the app
            // path; the SDK instead shares through its web page with the token when the Weibo app
            // is absent.
            return sendRequest(activity, request);
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
