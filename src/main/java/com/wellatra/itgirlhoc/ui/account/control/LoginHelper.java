/*
 * Runs every login path and reports through the event bus rather than by return value. The paths
 * are device-id guest login, phone plus code, and WeChat or Weibo through their open APIs, which
 * end in the app's own login. The third-party paths are chains of asynchronous calls, and each
 * step starts the next only on a non-empty id. Any failed step ends in onThirdPartyFailure. The
 * helper joins the bus only while a WeChat authorization is pending, from queryAuth until
 * getEvent.
 */
package com.wellatra.itgirlhoc.ui.account.control;

import android.app.Activity;
import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.ui.account.WBAuthActivity;
import com.wellatra.itgirlhoc.ui.account.event.AuthCodeResponseEvent;
import com.wellatra.itgirlhoc.ui.account.event.WechatAuthEvent;
import com.wellatra.itgirlhoc.ui.account.model.WechatResponse;
import com.wellatra.itgirlhoc.ui.account.model.WechatUserInfo;
import com.wellatra.itgirlhoc.ui.account.model.WeiboUidResponse;
import com.wellatra.itgirlhoc.ui.account.model.WeiboUserInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import garvirix.app.WMApplication;
import garvirix.net.ApiClient;
import garvirix.net.BlankResult;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.Validator;

/**
 * 登录请求。结果以 FlagPair 发到 bus 上：first 为 false 表示游客登录，second 为是否成功。
 */
public class LoginHelper {
    private Activity mActivity;

    public LoginHelper(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 游客登录：以设备号为 accountId 登录，返回的用户标记为游客并保存。
     */
    public void queryAnonymousLogin() {
        Map<String, Object> params = new HashMap<>();
        // The device id is the only parameter, and the reply is parsed as UserModel.
        params.put("accountId", WMApplication.getInstance().getImeiOrAndroidId());
        Call<HttpResult> call = ApiClient.createService(params).login();
        ApiClient.getInstance().requestObject(call, UserModel.class, new ResponseCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // Marked as guest before saving; queryLogin sets false for every other path, so
                // the stored user tells how it logged in.
                userModel.setAnonymous(true);
                UserManager.getInstance().saveUser(userModel);
                // first is false only on this guest path; every other login result posts with
                // true.
                WMApplication.bus.post(new FlagPair(false, true));
            }

            @Override
            public void onFailure(String message, int code) {
                WMApplication.bus.post(new FlagPair(false, false));
            }
        });
    }

    /**
     * 第三方登录：微信发起SendAuth，授权码经WXEntryActivity以WechatAuthEvent返回；微博由WBAuthActivity完成SSO。
     */
    public void queryAuth(OAuthApiFactory.ThirdPartyType type) {
        switch (type) {
            case Wechat:
                // 等待微信授权结果
                if (!waitingWechatAuth) {
                    // The flag stops a second registration when the button is pressed again before
                    // a result arrives; getEvent clears it and unregisters once.
                    waitingWechatAuth = true;
                    WMApplication.bus.register(this);
                }
                // The user-info scope is what the later getWechatUserInfo call needs; state is a
                // fixed string.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "itgirl_wechat_login";
                // getWXApi builds and registers a new API object on each call; the result comes
                // back as a bus event, not from this method.
                OAuthApiFactory.getWXApi(mActivity).sendReq(req);
                break;
            case Weibo:
                // Nothing is registered for Weibo; that path continues only when getUIDFromSina is
                // called with a token.
                mActivity.startActivity(new Intent(mActivity, WBAuthActivity.class));
                break;
        }
    }

    /**
     * True from queryAuth(Wechat) until getEvent, and so also tells whether this object is on the
     * bus.
     */
    private boolean waitingWechatAuth = false;

    /**
     * 微信授权结果：用code换取access_token与openid
     */
    @Subscribe
    public void getEvent(WechatAuthEvent event) {
        // Unregistering first means a later WechatAuthEvent does not reach this helper until the
        // next queryAuth.
        waitingWechatAuth = false;
        WMApplication.bus.unregister(this);
        if (event.isQuerySuccess) {
            getWechatToken(event.code);
        } else {
            // A failed or cancelled authorization gets the cancel toast rather than the failure
            // toast, but the same FlagPair(true, false).
            ToastUtils.showToast(R.string.login_cancel);
            WMApplication.bus.post(new FlagPair(true, false));
        }
    }

    private void getWechatToken(String code) {
        // Exchanges the code with grant type authorization_code; Retrofit gives a null body on a
        // non-2xx status, which falls through to onThirdPartyFailure.
        OAuthApiFactory.getWechatApi().getOpenIdAndToken(OAuthApiFactory.WECHAT_APP_ID, OAuthApiFactory.WECHAT_APP_SECRET, code, "authorization_code").enqueue(new Callback<WechatResponse>() {
            @Override
            public void onResponse(Call<WechatResponse> call, Response<WechatResponse> response) {
                WechatResponse token = response.body();
                if (token != null && !Validator.isEmpty(token.openid)) {
                    getWechatUserInfo(token);
                } else {
                    onThirdPartyFailure();
                }
            }

            @Override
            public void onFailure(Call<WechatResponse> call, Throwable t) {
                onThirdPartyFailure();
            }
        });
    }

    private void getWechatUserInfo(WechatResponse token) {
        // Uses openid and access_token from the previous step; only a non-empty openid goes on,
        // with nickname and headimgurl, to queryThirdPartyLogin.
        OAuthApiFactory.getWechatApi().getWechatUserInfo(token.openid, token.access_token).enqueue(new Callback<WechatUserInfo>() {
            @Override
            public void onResponse(Call<WechatUserInfo> call, Response<WechatUserInfo> response) {
                WechatUserInfo info = response.body();
                if (info != null && !Validator.isEmpty(info.openid)) {
                    queryThirdPartyLogin(OAuthApiFactory.ThirdPartyType.Wechat, info.openid, info.nickname, info.headimgurl);
                } else {
                    onThirdPartyFailure();
                }
            }

            @Override
            public void onFailure(Call<WechatUserInfo> call, Throwable t) {
                onThirdPartyFailure();
            }
        });
    }

    /**
     * 微博授权后：由access_token取uid，再取用户信息
     */
    public void getUIDFromSina(final String accessToken) {
        // accessToken is final so the nested callback can pass it on to getWeiboUserInfo together
        // with the uid.
        OAuthApiFactory.getWeiboApi().getWeiboUid(accessToken).enqueue(new Callback<WeiboUidResponse>() {
            @Override
            public void onResponse(Call<WeiboUidResponse> call, Response<WeiboUidResponse> response) {
                WeiboUidResponse uid = response.body();
                if (uid != null && !Validator.isEmpty(uid.uid)) {
                    getWeiboUserInfo(uid.uid, accessToken);
                } else {
                    onThirdPartyFailure();
                }
            }

            @Override
            public void onFailure(Call<WeiboUidResponse> call, Throwable t) {
                onThirdPartyFailure();
            }
        });
    }

    private void getWeiboUserInfo(String uid, String accessToken) {
        OAuthApiFactory.getWeiboApi().getWeiboUserInfo(uid, accessToken).enqueue(new Callback<WeiboUserInfo>() {
            @Override
            public void onResponse(Call<WeiboUserInfo> call, Response<WeiboUserInfo> response) {
                WeiboUserInfo info = response.body();
                // idstr is sent as openId for the app login, with screen_name as the nickname and
                // avatar_large as the picture.
                if (info != null && !Validator.isEmpty(info.idstr)) {
                    queryThirdPartyLogin(OAuthApiFactory.ThirdPartyType.Weibo, info.idstr, info.screen_name, info.avatar_large);
                } else {
                    onThirdPartyFailure();
                }
            }

            @Override
            public void onFailure(Call<WeiboUserInfo> call, Throwable t) {
                onThirdPartyFailure();
            }
        });
    }

    /**
     * Shared end of every failed third-party step: the failure toast plus FlagPair(true, false).
     */
    private void onThirdPartyFailure() {
        ToastUtils.showToast(R.string.login_failed);
        WMApplication.bus.post(new FlagPair(true, false));
    }

    /**
     * 第三方账号登录本应用
     */
    private void queryThirdPartyLogin(OAuthApiFactory.ThirdPartyType type, String openId, String nickName, String headImgUrl) {
        Map<String, Object> params = new HashMap<>();
        // Only two types exist, so anything that is not Wechat is sent as weibo.
        params.put("loginType", type == OAuthApiFactory.ThirdPartyType.Wechat ? "wechat" : "weibo");
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("headImgUrl", headImgUrl);
        queryLogin(params);
    }

    /**
     * 获取手机验证码，结果以 AuthCodeResponseEvent 发出
     */
    public void getAuthCode(String phoneNo) {
        // An invalid number posts false at once, with no network call.
        if (!Validator.isValidPhone(phoneNo, true)) {
            WMApplication.bus.post(new AuthCodeResponseEvent(false));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        Call<HttpResult> call = ApiClient.createService(params).requestLoginVerifyCode();
        ApiClient.getInstance().requestObject(call, BlankResult.class, new ResponseCallback<BlankResult>() {
            @Override
            public void onResponse(BlankResult result) {
                WMApplication.bus.post(new AuthCodeResponseEvent(true));
            }

            @Override
            public void onFailure(String message, int code) {
                // The server's message is shown before the false event is posted.
                ToastUtils.showToast(message);
                WMApplication.bus.post(new AuthCodeResponseEvent(false));
            }
        });
    }

    /**
     * 手机号+验证码登录
     */
    public void queryPhoneLogin(String phoneNo, String verifyCode) {
        // Checked before any request: a bad phone or an empty code posts failure with no call
        // made.
        if (!Validator.isValidPhone(phoneNo, true) || !Validator.checkNotEmpty(verifyCode, true)) {
            WMApplication.bus.post(new FlagPair(true, false));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("verifyCode", verifyCode);
        queryLogin(params);
    }

    /**
     * 登录成功保存用户，结果以 FlagPair(true, 是否成功) 发出
     */
    private void queryLogin(Map<String, Object> params) {
        Call<HttpResult> call = ApiClient.createService(params).login();
        ApiClient.getInstance().requestObject(call, UserModel.class, new ResponseCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // Clears the guest flag, so a user who first logged in as guest is stored as a
                // full user after this.
                userModel.setAnonymous(false);
                UserManager.getInstance().saveUser(userModel);
                WMApplication.bus.post(new FlagPair(true, true));
            }

            @Override
            public void onFailure(String message, int code) {
                // The server's message is toasted and the failure is reported as a non-guest
                // attempt.
                ToastUtils.showToast(message);
                WMApplication.bus.post(new FlagPair(true, false));
            }
        });
    }

    /**
     * 刷新当前用户信息（昵称、头像、关注与收藏数），更新后的用户发到 bus 上
     */
    public void getUserInfo() {
        // An empty parameter map, so the request carries no field of its own.
        Call<HttpResult> call = ApiClient.createService(new HashMap<String, Object>()).getUserInfo();
        ApiClient.getInstance().requestObject(call, UserModel.class, new ResponseCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // The reply goes to UserManager.updateUserInfo, and what gets posted is the stored
                // user, not the reply, and only when one exists.
                UserManager.getInstance().updateUserInfo(userModel);
                if (UserManager.getInstance().getUserModel() != null) {
                    WMApplication.bus.post(UserManager.getInstance().getUserModel());
                }
            }

            @Override
            public void onFailure(String message, int code) {
            }
        });
    }
}
