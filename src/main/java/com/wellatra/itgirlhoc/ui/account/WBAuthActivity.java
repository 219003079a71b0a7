/*
 * Activity, with no layout set, that starts Weibo single sign-on as soon as it is created and
 * finishes after every outcome. A valid token is passed to LoginHelper.getUIDFromSina; an invalid
 * token, an SDK exception or a cancel shows a toast and posts FlagPair(true, false), so the login
 * screen hides its loading state without closing. The activity is registered with WMApplication
 * from onCreate to onDestroy, and onActivityResult forwards results to the SsoHandler so the
 * authorization can complete.
 */
package com.wellatra.itgirlhoc.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.ui.account.control.LoginHelper;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;

import garvirix.app.WMApplication;
import garvirix.pop.ToastUtils;

public class WBAuthActivity extends Activity {

    /**
     * Kept as a field because onActivityResult must pass results back to the same handler that
     * started the authorization.
     */
    private SsoHandler mSsoHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WMApplication.getInstance().addActivity(this);
        requestWeiboAuth();
    }

    public void requestWeiboAuth() {
        AuthInfo mWbAuthInfo = OAuthApiFactory.getSinaApi(this);
        mSsoHandler = new SsoHandler(this, mWbAuthInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                if (accessToken.isSessionValid()) {
                    // Only the token string is passed on, and finish() below runs right after this
                    // call regardless of its outcome.
                    new LoginHelper(WBAuthActivity.this).getUIDFromSina(accessToken.getToken());
                } else {
                    ToastUtils.showToast(R.string.login_failed);
                    WMApplication.bus.post(new FlagPair(true, false));
                }
                finish();
            }

            @Override
            public void onWeiboException(WeiboException e) {
                e.printStackTrace();
                ToastUtils.showToast(R.string.login_failed);
                WMApplication.bus.post(new FlagPair(true, false));
                finish();
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(R.string.login_cancel);
                WMApplication.bus.post(new FlagPair(true, false));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收授权回调结果
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        WMApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
