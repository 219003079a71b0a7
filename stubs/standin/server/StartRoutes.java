/*
 * Part of the stand-in content server (see StandInServer): the start's endpoints. app/control
 * answers the update check from the releases in seed/appReleases.json and the contact in
 * seed/appContacts.json; channel/columnList lists seed/channels.json; user/login logs a device in
 * anonymously (the "users" collection).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class StartRoutes {

    static void register(StandInServer server) {
        Store store = server.store;

        // ControlModel{version{latest, forceUpdate, versionDesc, downloadUrl}, contact{phone}}: the
        // newest release against the appVersion header; an update is forced when any release newer
        // than the app's is marked forceUpdate.
        server.route("app/control", request -> {
            String appVersion = request.header("appVersion");
            JsonObject newest = null;
            boolean force = false;
            for (JsonElement e : store.list("appReleases")) {
                JsonObject release = e.getAsJsonObject();
                String version = release.get("version").getAsString();
                if (newest == null || compareVersions(version, newest.get("version").getAsString()) > 0) {
                    newest = release;
                }
                if (compareVersions(version, appVersion) > 0 && release.get("forceUpdate").getAsBoolean()) {
                    force = true;
                }
            }
            JsonObject version = new JsonObject();
            boolean latest = newest == null || compareVersions(newest.get("version").getAsString(), appVersion) <= 0;
            version.addProperty("latest", latest);
            version.addProperty("forceUpdate", !latest && force);
            if (newest != null) {
                version.addProperty("versionDesc", newest.get("versionDesc").getAsString());
                version.addProperty("downloadUrl", newest.get("downloadUrl").getAsString());
            }
            JsonObject control = new JsonObject();
            control.add("version", version);
            JsonArray contacts = store.list("appContacts");
            if (contacts.size() > 0) {
                control.add("contact", contacts.get(0));
            }
            return control;
        });

        // ChannelModel{channelList: [Channel{id, channel, searchParam, pageSize}]}
        server.route("channel/columnList", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("channels")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject channel = new JsonObject();
                channel.add("id", c.get("id"));
                channel.add("channel", c.get("channel"));
                channel.add("searchParam", c.get("searchParam"));
                channel.add("pageSize", c.get("pageSize"));
                list.add(channel);
            }
            JsonObject model = new JsonObject();
            model.add("channelList", list);
            return model;
        });

        // Anonymous login: the app sends its device id as accountId. The device's anonymous user
        // is found or created, and gets a fresh token on each login (UserModel shape).
        server.route("user/login", request -> {
            // Phone and third-party logins: UserRoutes.login.
            if (request.param("phoneNo") != null || request.param("openId") != null) {
                return UserRoutes.login(store, request);
            }
            String accountId = request.param("accountId");
            if (accountId == null || accountId.isEmpty()) {
                throw new StandInServer.ApiError(1001, "账号不能为空");
            }
            JsonObject user = null;
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("accountId") && accountId.equals(u.get("accountId").getAsString())
                        && u.get("isAnonymous").getAsBoolean()) {
                    user = u;
                }
            }
            boolean isNew = user == null;
            if (isNew) {
                String uid = String.valueOf(store.nextId());
                user = new JsonObject();
                user.addProperty("uid", uid);
                user.addProperty("accountId", accountId);
                user.addProperty("nickName", "游客" + uid);
                user.addProperty("isAnonymous", true);
                user.addProperty("tagFollowCount", 0);
                user.addProperty("docCollectCount", 0);
                store.list("users").add(user);
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return userModel(user, isNew);
        });
    }

    /** A users record in the app's UserModel shape. */
    static JsonObject userModel(JsonObject user, boolean isNewUser) {
        JsonObject m = new JsonObject();
        for (String field : new String[]{"uid", "token", "nickName", "tagFollowCount", "docCollectCount",
                "headMedia", "isAnonymous", "phoneNo"}) {
            if (user.has(field)) {
                m.add(field, user.get(field));
            }
        }
        m.addProperty("isNewUser", isNewUser);
        return m;
    }

    /** Compares dotted versions ("1.10.0" > "1.9.2"); a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
