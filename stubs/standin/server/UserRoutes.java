/*
 * Part of the stand-in content server (see StandInServer): the user job's endpoints (phone and
 * third-party login, user info and profile changes, the me tab's collects, feedback, the apply to
 * join form, the avatar upload).
 *
 * Data: "users" (UserModel-shaped, plus server-only accountId, loginType/openId), "verifyCodes"
 * ({phoneNo, code}: the codes user/loginVerifyCode issued and no login has used yet), "collects"
 * ({uid, docId}, written by the article's collect and by the me tab's delete), "follows" (see
 * TagRoutes), "media" (uploaded pictures: {mediaId, uid, contentType, data (base64), width,
 * height}), "feedback", "applies", and "applyInfo" (seed/applyInfo.json: the apply page's picture).
 * user/login is one route, registered in StartRoutes (the anonymous branch); its phone and
 * third-party branches are login() below.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

class UserRoutes {

    /** Refusal codes: 1002 is the app's "user no longer valid" (it asks to log in again). */
    static final int USER_INVALID = 1002;
    static final int BAD_PHONE = 1003;
    static final int BAD_VERIFY_CODE = 1004;
    static final int BAD_PARAM = 1005;

    static final int COLLECT_PAGE_SIZE = 20;

    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        final Store store = server.store;

        // Issues a six-digit code for the phone and keeps it (one open code per phone).
        server.route("user/loginVerifyCode", request -> {
            String phoneNo = request.param("phoneNo");
            checkPhone(phoneNo);
            JsonArray codes = store.list("verifyCodes");
            for (Iterator<JsonElement> it = codes.iterator(); it.hasNext(); ) {
                if (phoneNo.equals(it.next().getAsJsonObject().get("phoneNo").getAsString())) {
                    it.remove();
                }
            }
            JsonObject code = new JsonObject();
            code.addProperty("phoneNo", phoneNo);
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            codes.add(code);
            return new JsonObject();
        });

        // The request's user with its counts (UserModel shape).
        server.route("user/getUserInfo", request -> {
            JsonObject user = requireUser(store, request);
            return StartRoutes.userModel(withCounts(store, user), false);
        });

        // nickName and/or headMediaId (an uploaded picture) change the request's user.
        server.route("user/updateUser", request -> {
            JsonObject user = requireUser(store, request);
            String nickName = request.param("nickName");
            String headMediaId = request.param("headMediaId");
            if (nickName == null && headMediaId == null) {
                throw new StandInServer.ApiError(BAD_PARAM, "没有要修改的内容");
            }
            JsonObject headMedia = null;
            if (headMediaId != null) {
                JsonObject media = store.find("media", "mediaId", headMediaId);
                if (media == null) {
                    throw new StandInServer.ApiError(BAD_PARAM, "图片不存在");
                }
                headMedia = imageModel(media);
            }
            if (nickName != null) {
                if (nickName.trim().isEmpty()) {
                    throw new StandInServer.ApiError(BAD_PARAM, "昵称不能为空");
                }
                user.addProperty("nickName", nickName);
            }
            if (headMedia != null) {
                user.add("headMedia", headMedia);
            }
            return "true";
        });

        // MyCollectsModel: the user's collects, newest first, COLLECT_PAGE_SIZE after the one whose
        // idx (its docId) is lastId.
        server.route("user/docCollectList", request -> {
            JsonObject user = requireUser(store, request);
            String uid = user.get("uid").getAsString();
            String lastId = request.param("lastId");
            List<JsonObject> mine = collectsOf(store, uid);
            JsonArray list = new JsonArray();
            boolean started = lastId == null;
            for (int i = mine.size() - 1; i >= 0 && list.size() < COLLECT_PAGE_SIZE; i--) {
                JsonObject collect = mine.get(i);
                String docId = collect.get("docId").getAsString();
                if (!started) {
                    started = docId.equals(lastId);
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("idx", collect.get("docId").getAsLong());
                item.add("article", collectArticle(store, docId));
                item.addProperty("lastUpdateTime", collect.has("time") ? collect.get("time").getAsString() : "");
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageSize", COLLECT_PAGE_SIZE);
            out.add("list", list);
            return out;
        });

        server.route("app/feedback", request -> {
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StandInServer.ApiError(BAD_PARAM, "反馈内容不能为空");
            }
            JsonObject user = store.user(request);
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.nextId());
            feedback.addProperty("uid", user == null ? null : user.get("uid").getAsString());
            feedback.addProperty("contact", request.param("contact"));
            feedback.addProperty("content", content);
            store.list("feedback").add(feedback);
            return new JsonObject();
        });

        // AppApplyModel{image}
        server.route("app/applyInfo", request -> {
            JsonArray info = store.list("applyInfo");
            if (info.size() == 0) {
                throw new StandInServer.ApiError(BAD_PARAM, "暂无入驻信息");
            }
            return info.get(0);
        });

        // Keeps the application; answers its id.
        server.route("app/apply", request -> {
            JsonObject apply = new JsonObject();
            int id = store.nextId();
            apply.addProperty("id", id);
            for (String field : new String[]{"name", "contact", "wechat", "desc"}) {
                String value = request.param(field);
                if (value == null || value.trim().isEmpty()) {
                    throw new StandInServer.ApiError(BAD_PARAM, "请填写完整的入驻信息");
                }
                apply.addProperty(field, value);
            }
            JsonObject user = store.user(request);
            apply.addProperty("uid", user == null ? null : user.get("uid").getAsString());
            store.list("applies").add(apply);
            return String.valueOf(id);
        });

        // Multipart upload (part "picture") from UploadClient, whose user token is the "token"
        // header. Answers an ImageModel whose url serves the stored bytes back.
        server.route("media/upload", request -> {
            String token = request.header("token");
            JsonObject user = token == null || token.isEmpty() ? null : store.find("users", "token", token);
            if (user == null) {
                throw new StandInServer.ApiError(USER_INVALID, "用户信息已失效，请重新登录");
            }
            Part picture = part(request, "picture");
            if (picture == null || picture.data.length == 0) {
                throw new StandInServer.ApiError(BAD_PARAM, "没有收到图片");
            }
            int mediaId = store.nextId();
            JsonObject media = new JsonObject();
            media.addProperty("mediaId", mediaId);
            media.addProperty("uid", user.get("uid").getAsString());
            media.addProperty("url", "http://127.0.0.1:" + request.port + "/media/file/" + mediaId);
            media.addProperty("contentType", imageType(picture));
            media.addProperty("data", Base64.getEncoder().encodeToString(picture.data));
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture.data));
                if (image != null) {
                    media.addProperty("width", image.getWidth());
                    media.addProperty("height", image.getHeight());
                }
            } catch (Exception ignored) {
                // not a picture ImageIO reads: kept without its size
            }
            store.list("media").add(media);
            return imageModel(media);
        });

        server.routePrefix("media/file/", request -> {
            JsonObject media = store.find("media", "mediaId", request.path.substring("media/file/".length()));
            if (media == null) {
                return new StandInServer.Raw(404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
            }
            return new StandInServer.Raw(200, media.get("contentType").getAsString(),
                    Base64.getDecoder().decode(media.get("data").getAsString()));
        });
    }

    /**
     * user/login with phoneNo + verifyCode (a code user/loginVerifyCode issued for that phone), or
     * with loginType (wechat, weibo) + openId from the platform's user info. The phone's or the
     * platform account's user is found or created, and gets a fresh token (UserModel shape).
     */
    static JsonObject login(Store store, StandInServer.Request request) throws StandInServer.ApiError {
        String phoneNo = request.param("phoneNo");
        JsonObject user;
        boolean isNew;
        if (phoneNo != null) {
            checkPhone(phoneNo);
            String verifyCode = request.param("verifyCode");
            JsonObject issued = null;
            for (JsonElement e : store.list("verifyCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (phoneNo.equals(c.get("phoneNo").getAsString()) && c.get("code").getAsString().equals(verifyCode)) {
                    issued = c;
                }
            }
            if (issued == null) {
                throw new StandInServer.ApiError(BAD_VERIFY_CODE, "验证码错误，请重新获取");
            }
            store.list("verifyCodes").remove(issued);
            user = findUser(store, "phoneNo", phoneNo);
            isNew = user == null;
            if (isNew) {
                user = newUser(store, "用户" + phoneNo.substring(phoneNo.length() - 4), null);
                user.addProperty("phoneNo", phoneNo);
            }
        } else {
            String loginType = request.param("loginType");
            String openId = request.param("openId");
            if (openId == null || openId.isEmpty() || !("wechat".equals(loginType) || "weibo".equals(loginType))) {
                throw new StandInServer.ApiError(BAD_PARAM, "登录信息不完整");
            }
            user = null;
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("openId") && openId.equals(u.get("openId").getAsString())
                        && loginType.equals(u.get("loginType").getAsString())) {
                    user = u;
                }
            }
            isNew = user == null;
            if (isNew) {
                String nickName = request.param("nickName");
                user = newUser(store, nickName == null || nickName.isEmpty() ? loginType + openId : nickName, request.param("headImgUrl"));
                user.addProperty("loginType", loginType);
                user.addProperty("openId", openId);
            }
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return StartRoutes.userModel(withCounts(store, user), isNew);
    }

    private static JsonObject newUser(Store store, String nickName, String headUrl) {
        int uid = store.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("nickName", nickName);
        user.addProperty("isAnonymous", false);
        JsonObject headMedia = new JsonObject();
        headMedia.addProperty("mediaId", uid);
        headMedia.addProperty("url", headUrl == null || headUrl.isEmpty() ? "http://127.0.0.1:18090/cdn/head" + uid + ".png" : headUrl);
        user.add("headMedia", headMedia);
        store.list("users").add(user);
        return user;
    }

    private static JsonObject findUser(Store store, String field, String value) {
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && value.equals(u.get(field).getAsString())
                    && !(u.has("isAnonymous") && u.get("isAnonymous").getAsBoolean())) {
                return u;
            }
        }
        return null;
    }

    private static void checkPhone(String phoneNo) throws StandInServer.ApiError {
        if (phoneNo == null || !phoneNo.matches("1\\d{10}")) {
            throw new StandInServer.ApiError(BAD_PHONE, "手机号码格式不正确");
        }
    }

    private static JsonObject requireUser(Store store, StandInServer.Request request) throws StandInServer.ApiError {
        JsonObject user = store.user(request);
        if (user == null) {
            throw new StandInServer.ApiError(USER_INVALID, "用户信息已失效，请重新登录");
        }
        return user;
    }

    /** The user's record with its follow and collect counts brought up to date. */
    private static JsonObject withCounts(Store store, JsonObject user) {
        String uid = user.get("uid").getAsString();
        user.addProperty("tagFollowCount", TagRoutes.followedTagIds(store, uid).size());
        user.addProperty("docCollectCount", collectsOf(store, uid).size());
        return user;
    }

    /** The user's collect records, oldest first. */
    static List<JsonObject> collectsOf(Store store, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(c.get("uid").getAsString())) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** MyCollectsModel.CollectArticle of an article; deleted when the article is gone. */
    private static JsonObject collectArticle(Store store, String docId) {
        JsonObject a = store.find("articles", "docId", docId);
        JsonObject out = new JsonObject();
        out.addProperty("docId", docId);
        out.addProperty("deleted", a == null);
        if (a == null) {
            out.addProperty("productNum", 0);
            return out;
        }
        out.addProperty("title", a.get("title").getAsString());
        out.addProperty("addtime", a.get("addtime").getAsString());
        out.add("publishTime", a.get("addtime"));
        out.add("docCoverImage", a.get("docCoverImage"));
        if (a.has("author")) {
            JsonObject author = a.getAsJsonObject("author");
            JsonObject authorModel = new JsonObject();
            authorModel.add("authorId", author.get("tagId"));
            authorModel.add("authorName", author.get("tagName"));
            authorModel.add("authorImage", author.get("tagImage"));
            out.add("author", authorModel);
        }
        out.add("iconList", new JsonArray());
        out.addProperty("productNum", a.has("productNum") ? a.get("productNum").getAsInt() : 0);
        return out;
    }

    /** ImageModel{mediaId, url, width, height} of a media record. */
    private static JsonObject imageModel(JsonObject media) {
        JsonObject m = new JsonObject();
        for (String field : new String[]{"mediaId", "url", "width", "height"}) {
            if (media.has(field)) {
                m.add(field, media.get(field));
            }
        }
        return m;
    }

    /** The picture's type by its first bytes (the app sends every part as multipart/form-data). */
    private static String imageType(Part picture) {
        byte[] d = picture.data;
        if (d.length > 3 && (d[0] & 0xFF) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d.length > 2 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (d.length > 2 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "image/gif";
        }
        return picture.contentType == null ? "application/octet-stream" : picture.contentType;
    }

    private static class Part {
        String contentType;
        byte[] data;
    }

    /** The named part of a multipart/form-data body, or null. */
    private static Part part(StandInServer.Request request, String name) {
        String type = request.header("content-type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes.
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        while (start >= 0) {
            int headerStart = start + boundary.length() + 2;
            int headerEnd = body.indexOf("\r\n\r\n", headerStart);
            int next = body.indexOf("\r\n" + boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = body.substring(headerStart, headerEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                Part part = new Part();
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        part.contentType = line.substring("content-type:".length()).trim();
                    }
                }
                part.data = new byte[next - headerEnd - 4];
                System.arraycopy(request.raw, headerEnd + 4, part.data, 0, part.data.length);
                return part;
            }
            start = next + 2;
        }
        return null;
    }
}
