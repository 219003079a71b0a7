/*
 * Receives callbacks from the WeChat SDK. handleIntent parses the intent and calls onReq or
 * onResp, and the activity then finishes at once because it shows nothing itself. Results are
 * posted on WMApplication.bus as events, so whichever screen started the login or share can pick
 * them up.
 */
package com.wellatra.itgirlhoc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;
import com.wellatra.itgirlhoc.ui.account.event.WechatAuthEvent;
import com.wellatra.itgirlhoc.ui.share.event.WechatShareEvent;

import garvirix.app.WMApplication;

/**
 * 微信回调页：授权登录的code（WechatAuthEvent）与分享结果（WechatShareEvent）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = OAuthApiFactory.getWXApi(this);
        // The intent is handed over before finish, so the callback is dispatched while the
        // activity still exists.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current. The api created in onCreate is reused here.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than ERR_OK counts as failure.
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH: // 授权登录
                // The response is cast to SendAuth.Resp only on success. A failed login posts a
                // null code.
                WMApplication.bus.post(new WechatAuthEvent(success ? ((SendAuth.Resp) resp).code : null, success));
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: // 分享
                // The raw errCode is passed along so a subscriber can tell a cancel from another
                // failure. Response types other than these two post nothing.
                WMApplication.bus.post(new WechatShareEvent(resp.errCode, success));
                break;
        }
    }
}
