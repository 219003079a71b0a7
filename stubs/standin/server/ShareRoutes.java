/*
 * Part of the stand-in content server (see StandInServer): the share endpoints. Each answers one
 * entry per share target (shareType 1 WeChat, 2 Moments, 3 QQ Zone, 4 Weibo: the app's ShareType
 * order), with shareContentType 0 for a link and 1 for a composed picture.
 *
 * Data: "articles" (a discussion, docType 1, is shared as a picture with its most liked comment;
 * other articles as a link to their page, see ArticleRoutes), "comments" (see ArticleRoutes),
 * "appShare" (seed/appShare.json: the app's share picture) and "journals" (the daily journals:
 * {id, journalImage, shareUrl}).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class ShareRoutes {

    static final int NOT_FOUND = 1501;

    /** Wechat, Momont, QQZone, Sina. */
    static final int[] TARGETS = {1, 2, 3, 4};

    static void register(StandInServer server) {
        final Store store = server.store;

        // ShareArticleModel per target: the article (ArticleModel), its page and, for a
        // discussion, the most liked comment and the comment count.
        server.route("article/articleShare", request -> {
            String id = request.param("docId");
            JsonObject article = id == null ? null : store.find("articles", "docId", id.trim());
            if (article == null) {
                throw new StandInServer.ApiError(NOT_FOUND, "文章不存在");
            }
            long docId = article.get("docId").getAsLong();
            boolean discussion = article.get("docType").getAsInt() == 1;
            List<JsonObject> comments = ArticleRoutes.commentsOf(store, docId);
            JsonObject top = null;
            for (JsonObject c : comments) {
                if (top == null || c.getAsJsonArray("likeUids").size() > top.getAsJsonArray("likeUids").size()) {
                    top = c;
                }
            }
            JsonObject model = new JsonObject();
            for (String field : new String[]{"docId", "title", "desc", "docType", "originType", "showStyle",
                    "addtime", "docCoverImage", "author", "productNum", "commentCount", "likeNum", "collectNum"}) {
                if (article.has(field)) {
                    model.add(field, article.get(field));
                }
            }
            JsonArray out = new JsonArray();
            for (int target : TARGETS) {
                JsonObject extra = new JsonObject();
                if (discussion && top != null) {
                    extra.add("commentMessage", top.get("comment"));
                }
                extra.addProperty("commentNumber", comments.size());
                extra.add("article", model);
                extra.addProperty("url", ArticleRoutes.pageUrl(request, docId));
                JsonObject share = new JsonObject();
                share.addProperty("shareType", target);
                share.addProperty("shareContentType", discussion ? 1 : 0);
                share.add("extraInfos", extra);
                out.add(share);
            }
            return out;
        });

        // AppShareModel per target: the app's share picture.
        server.route("app/share", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("appShare")) {
                JsonObject app = e.getAsJsonObject();
                for (int target : TARGETS) {
                    JsonObject extra = new JsonObject();
                    extra.add("shareImage", app.get("shareImage"));
                    JsonObject share = new JsonObject();
                    share.addProperty("shareType", target);
                    share.addProperty("shareContentType", 1);
                    share.add("extraInfos", extra);
                    out.add(share);
                }
            }
            return out;
        });

        // ShareJournelModel per target: the journal's picture and the link its QR code holds.
        server.route("share/journal", request -> {
            JsonObject journal = store.find("journals", "id", request.param("journalId"));
            if (journal == null) {
                throw new StandInServer.ApiError(NOT_FOUND, "期刊不存在");
            }
            JsonArray out = new JsonArray();
            for (int target : TARGETS) {
                JsonObject extra = new JsonObject();
                extra.add("journalImage", journal.get("journalImage"));
                extra.add("qrcode", journal.get("shareUrl"));
                JsonObject share = new JsonObject();
                share.addProperty("shareType", target);
                share.addProperty("shareContentType", 1);
                share.add("extraInfos", extra);
                out.add(share);
            }
            return out;
        });
    }
}
