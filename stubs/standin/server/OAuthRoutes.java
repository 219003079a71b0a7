/*
 * Part of the stand-in content server (see StandInServer): stand-ins for the open APIs of the two
 * sign-in platforms the app logs in with, which can't be reached here. The app reaches them through
 * its setting assets/oauth_config.json (wechatApiUrl, weiboApiUrl), which points at this server:
 * oauth/wechat/ (sns/oauth2/access_token, sns/userinfo) and oauth/weibo/ (account/get_uid.json,
 * users/show.json). They answer in the platforms' own JSON, outside the app's envelope.
 *
 * Data: "wechatAccounts" (seed/wechatAccounts.json: WeChat users, WechatUserInfo-shaped),
 * "weiboAccounts" (seed/weiboAccounts.json: Weibo users, WeiboUserInfo-shaped), "wechatCodes"
 * ({code, openid}: the one-time codes the WeChat app hands the app after its user agrees; whoever
 * plays the WeChat app adds them) and "oauthTokens" ({platform, access_token, id}: the tokens the
 * WeChat code exchange issues, and the Weibo tokens the Weibo app's SSO grants, added by whoever
 * plays the Weibo app).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

class OAuthRoutes {

    static void register(StandInServer server) {
        final Store store = server.store;

        // Code for token: {access_token, expires_in, refresh_token, openid, scope, unionid}.
        server.route("oauth/wechat/sns/oauth2/access_token", request -> {
            if (!"authorization_code".equals(request.param("grant_type"))) {
                return wechatError(40002, "invalid grant_type");
            }
            JsonObject code = store.find("wechatCodes", "code", request.param("code"));
            if (code == null) {
                return wechatError(40029, "invalid code");
            }
            // The code is deleted on first use, as WeChat codes are single-use, but here an unused
            // code never lapses, whereas WeChat lets it expire after about five minutes.
            store.list("wechatCodes").remove(code);
            JsonObject account = store.find("wechatAccounts", "openid", code.get("openid").getAsString());
            if (account == null) {
                return wechatError(40003, "invalid openid");
            }
            String token = issueToken(store, "wechat", account.get("openid").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("access_token", token);
            // The answer says 7200 seconds, but tokenValid never checks a token's age, so a token
            // issued here works until the server stops, unlike WeChat, where it lapses after that
            // time.
            out.addProperty("expires_in", 7200);
            out.addProperty("refresh_token", UUID.randomUUID().toString());
            out.add("openid", account.get("openid"));
            out.addProperty("scope", "snsapi_userinfo");
            out.add("unionid", account.get("unionid"));
            return json(200, out);
        });

        server.route("oauth/wechat/sns/userinfo", request -> {
            String openid = request.param("openid");
            if (!tokenValid(store, "wechat", request.param("access_token"), openid)) {
                return wechatError(40001, "invalid credential, access_token is invalid or not latest");
            }
            JsonObject account = store.find("wechatAccounts", "openid", openid);
            if (account == null) {
                return wechatError(40003, "invalid openid");
            }
            return json(200, account);
        });

        server.route("oauth/weibo/account/get_uid.json", request -> {
            JsonObject token = store.find("oauthTokens", "access_token", request.param("access_token"));
            if (token == null || !"weibo".equals(token.get("platform").getAsString())) {
                return weiboError(request, 21332, "invalid_access_token");
            }
            JsonObject out = new JsonObject();
            out.addProperty("uid", token.get("id").getAsLong());
            return json(200, out);
        });

        server.route("oauth/weibo/users/show.json", request -> {
            JsonObject token = store.find("oauthTokens", "access_token", request.param("access_token"));
            if (token == null || !"weibo".equals(token.get("platform").getAsString())) {
                return weiboError(request, 21332, "invalid_access_token");
            }
            // Only the uid parameter is looked up, matched against each account's idstr; Weibo's
            // users/show.json also accepts screen_name in place of uid, which this code ignores.
            JsonObject account = store.find("weiboAccounts", "idstr", request.param("uid"));
            if (account == null) {
                return weiboError(request, 20003, "User does not exists!");
            }
            return json(200, account);
        });
    }

    private static String issueToken(Store store, String platform, String id) {
        JsonObject token = new JsonObject();
        token.addProperty("platform", platform);
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("id", id);
        store.list("oauthTokens").add(token);
        return token.get("access_token").getAsString();
    }

    private static boolean tokenValid(Store store, String platform, String accessToken, String id) {
        if (accessToken == null || id == null) {
            return false;
        }
        for (JsonElement e : store.list("oauthTokens")) {
            JsonObject t = e.getAsJsonObject();
            if (platform.equals(t.get("platform").getAsString()) && accessToken.equals(t.get("access_token").getAsString())
                    && id.equals(t.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** WeChat answers errors with HTTP 200 and {errcode, errmsg}. */
    private static StandInServer.Raw wechatError(int errcode, String errmsg) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", errcode);
        out.addProperty("errmsg", errmsg);
        return json(200, out);
    }

    /** Weibo answers errors with an HTTP error status and {error, error_code, request}. */
    private static StandInServer.Raw weiboError(StandInServer.Request request, int code, String error) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("error_code", code);
        out.addProperty("request", "/2/" + request.path.substring("oauth/weibo/".length()));
        return json(code == 21332 ? 401 : 400, out);
    }

    private static StandInServer.Raw json(int status, JsonObject body) {
        return new StandInServer.Raw(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
