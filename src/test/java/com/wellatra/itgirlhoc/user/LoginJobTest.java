/*
 * Runs the login paths against the AppRunner server and the WeChat and Weibo SDK classes, whose
 * static fields (WXAPIFactory.wxAppInstalled and lastRequest, SsoHandler.grantedValues) the tests
 * set and read. Each test starts the app, reaches a LoginFragment through UserTestSupport, taps or
 * a deep link, and then checks both the UI and the requests and records the server kept. tearDown
 * resets the static fields because they outlive a test and would change the next test's login
 * screen.
 */
package com.wellatra.itgirlhoc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.account.WBAuthActivity;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import garvirix.pop.PopupHelper;
import garvirix.user.UserManager;
import standin.server.StandInServer;

/**
 * Log in from the app's start: from the collect login prompt, the phone code login
 * (empty phone refused, a wrong code refused with the server's message, the issued code logs in);
 * from the me tab's entry and the login deep link, WeChat and Weibo through their SDK stand-ins and
 * the platforms' stand-in APIs; a 1002 answer (the account logged in elsewhere) leads back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @After
    public void tearDown() {
        AppRunner.end();
        // Setting wxAppInstalled to true is what the WeChat test relies on for rlWechat to be
        // visible, so it is reset after every test.
        WXAPIFactory.wxAppInstalled = false;
        SsoHandler.grantedValues = null;
    }

    @Test
    public void phoneLoginWithTheIssuedCode() {
        MainActivity main = AppRunner.start();
        UserTestSupport.openMeTab(main);

        // an anonymous collect in the article screen prompts to log in
        UiNavigator.openArticle("2001", false, -100);
        ArticleFragment article = AppRunner.waitTop(main, ArticleFragment.class);
        final View llCollect = article.getView().findViewById(R.id.llCollect);
        // Waits until the collect view has its listener, so the click is not lost before the
        // screen wires it.
        AppRunner.idleUntil(llCollect::hasOnClickListeners, 5000);
        AppRunner.click(llCollect);
        AppRunner.idleUntil(() -> PopupHelper.popupWindow != null && PopupHelper.popupWindow.isShowing()
                && AppRunner.texts(PopupHelper.popupWindow.getContentView()).contains("一键登录"), 5000);
        AppRunner.click(AppRunner.findText(PopupHelper.popupWindow.getContentView(), "一键登录"));
        LoginFragment login = AppRunner.waitTop(main, LoginFragment.class);
        View v = login.getView();
        EditText etAccount = (EditText) v.findViewById(R.id.etAccount);
        EditText etCode = (EditText) v.findViewById(R.id.etCode);
        View btnGetCode = v.findViewById(R.id.btnGetCode);
        View btnSubmit = v.findViewById(R.id.btnSubmit);

        // an empty phone: refused before any request
        AppRunner.click(btnGetCode);
        // Read at once: the empty-phone check answers on the click itself, before any request is
        // made.
        assertEquals("手机号码不能为空!", AppRunner.latestToast());
        assertTrue(AppRunner.server().received("user/loginVerifyCode").isEmpty());
        assertTrue(btnGetCode.isEnabled());

        // get code: the server issues one, the button counts down
        String phone = "13800138000";
        etAccount.setText(phone);
        AppRunner.click(btnGetCode);
        AppRunner.idleUntil(() -> !btnGetCode.isEnabled(), 5000);
        assertEquals(phone, AppRunner.server().received("user/loginVerifyCode").get(0).param("phoneNo"));
        // The countdown text follows the button being disabled.
        AppRunner.idleUntil(() -> ((android.widget.TextView) btnGetCode).getText().toString().endsWith("秒后重新获取"), 3000);
        // The code is read from the server's verifyCodes store, so the test does not depend on how
        // codes are generated.
        String issued = AppRunner.server().store.find("verifyCodes", "phoneNo", phone).get("code").getAsString();

        // a wrong code: the server's message, still on the login page
        etCode.setText(issued.equals("000000") ? "111111" : "000000");
        assertTrue(btnSubmit.isEnabled());
        AppRunner.click(btnSubmit);
        // The toast shows the server's error message as it is.
        AppRunner.idleUntil(() -> "验证码错误，请重新获取".equals(AppRunner.latestToast()), 5000);
        assertTrue(AppRunner.topFragment(main) == login);
        assertFalse(UserManager.getInstance().isLoggedIn());

        // the issued code: logged in, the login page closes, the me tab shows the user
        etCode.setText(issued);
        AppRunner.click(btnSubmit);
        // After login the login page closes back to the article, which is popped so the me tab
        // shows again.
        AppRunner.waitTop(main, ArticleFragment.class).pop();
        // The expected header name carries 8000, the phone number's last four digits.
        UserTestSupport.waitMeHeader(main, "用户8000");
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(phone, UserManager.getInstance().getUserModel().getPhoneNo());
        JsonObject user = AppRunner.server().store.find("users", "phoneNo", phone);
        // The token held by UserManager must be the one the server stored for that user.
        assertEquals(user.get("token").getAsString(), UserManager.getInstance().getToken());
    }

    @Test
    public void wechatAndWeiboLoginThroughTheirStandIns() {
        WXAPIFactory.wxAppInstalled = true;
        MainActivity main = AppRunner.start();
        View header = UserTestSupport.openMeTab(main).getView().findViewById(R.id.myToolbarLoginView);
        AppRunner.click(AppRunner.findText(header, "快速登录"));
        LoginFragment login = AppRunner.waitTop(main, LoginFragment.class);
        assertEquals(View.VISIBLE, login.getView().findViewById(R.id.rlWechat).getVisibility());

        // WeChat: the app asks WeChat for an auth code
        AppRunner.click(login.getView().findViewById(R.id.btnWechat));
        // lastRequest holds the request the app sent through the WeChat API; its state is echoed
        // back in the callback below.
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.lastRequest;
        assertEquals("snsapi_userinfo", req.scope);
        // playing the WeChat app: its user agrees, WeChat issues a code and calls the app back
        JsonObject code = new JsonObject();
        code.addProperty("code", "wx-code-1");
        code.addProperty("openid", "wx-openid-7001");
        // Seeds the code-to-openid pair the server looks up when the app exchanges the WeChat
        // code.
        AppRunner.server().store.list("wechatCodes").add(code);
        // The callback carries the command type, error code 0 for success, the code and the
        // request's own state, as WXEntryActivity reads them.
        Intent answer = new Intent(main, WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)
                .putExtra(WXAPIFactory.EXTRA_AUTH_CODE, "wx-code-1")
                .putExtra(WXAPIFactory.EXTRA_AUTH_STATE, req.state);
        // Building and setting up WXEntryActivity with that intent delivers the callback; the app
        // then exchanges the code, fetches the user info and logs in.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        UserTestSupport.waitMeHeader(main, "微信小美");
        assertEquals(1, AppRunner.server().received("oauth/wechat/sns/userinfo").size());
        StandInServer.Request wechatLogin = last(AppRunner.server().received("user/login"));
        assertEquals("wx-openid-7001", wechatLogin.param("openId"));
        assertEquals("wechat", wechatLogin.param("loginType"));

        // Weibo, from the login deep link: the Weibo app grants a token through SSO
        AppRunner.mainController().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("itgirl://page/web?token=!")));
        login = AppRunner.waitTop(main, LoginFragment.class);
        JsonObject token = new JsonObject();
        token.addProperty("platform", "weibo");
        token.addProperty("access_token", "wb-token-1");
        token.addProperty("id", "5008001");
        // The server accepts wb-token-1 for id 5008001 because it is listed in oauthTokens.
        AppRunner.server().store.list("oauthTokens").add(token);
        Bundle granted = new Bundle();
        granted.putString("access_token", "wb-token-1");
        granted.putString("uid", "5008001");
        granted.putString("expires_in", "3600");
        // grantedValues is the SSO result SsoHandler hands back, matching the token and uid seeded
        // on the server.
        SsoHandler.grantedValues = granted;
        AppRunner.click(login.getView().findViewById(R.id.btnWeibo));
        // Robolectric records the started WBAuthActivity instead of launching it, so the test
        // builds it with the same intent.
        Intent sso = shadowOf(main).getNextStartedActivity();
        assertEquals(WBAuthActivity.class.getName(), sso.getComponent().getClassName());
        Robolectric.buildActivity(WBAuthActivity.class, sso).setup();
        UserTestSupport.waitMeHeader(main, "微博时尚控");
        StandInServer.Request weiboLogin = last(AppRunner.server().received("user/login"));
        assertEquals("5008001", weiboLogin.param("openId"));
        assertEquals("weibo", weiboLogin.param("loginType"));
        assertNotNull(AppRunner.server().store.find("users", "openId", "5008001"));
    }

    @Test
    public void anAnswer1002LeadsBackToLogin() {
        MainActivity main = AppRunner.start();
        UserTestSupport.openMeTab(main);
        // the account logs in on another device: the server no longer knows this device's token
        JsonObject user = AppRunner.server().store.find("users", "token", UserManager.getInstance().getToken());
        user.addProperty("token", "another-device");
        // back on the me tab, its user info refresh is answered 1002: the app offers to log in again
        ViewGroup bottomBar = (ViewGroup) UserTestSupport.mainFragment(main).getView().findViewById(R.id.bottomBar);
        // Leaving for tab 0 and coming back to tab 4 makes the me tab refresh the user info, which
        // the server answers with 1002.
        AppRunner.click(bottomBar.getChildAt(0));
        AppRunner.click(bottomBar.getChildAt(4));
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        UserTestSupport.clickInLatestDialog("重新登录");
        AppRunner.waitTop(main, LoginFragment.class);
    }

    /**
     * Requests are recorded in order, so the last is the newest; an empty list throws
     * IndexOutOfBoundsException.
     */
    private static StandInServer.Request last(List<StandInServer.Request> requests) {
        return requests.get(requests.size() - 1);
    }
}
