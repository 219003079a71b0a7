/*
 * Part of the stand-in content server (see StandInServer): the share endpoints. Each answers one
 * entry per share target (shareType 1 WeChat, 2 Moments, 3 QQ Zone, 4 Weibo: the app's ShareType
 * order), with shareContentType 0 for a link and 1 for a composed picture.
 *
 * Data: "articles" (a discussion, docType 1, is shared as a picture with its most liked comment;
 * other articles as a link to their page, see ArticleRoutes), "blogs" and "bloggers" (see
 * LiveRoutes: a blogger's post is shared as a picture with its blogger), "comments" (see
 * ArticleRoutes), "appShare" (seed/appShare.json: the app's share picture) and "journals"
 * (seed/journals.json, the daily journals: their picture fileResult and shareUrl, the link their
 * QR code holds).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class ShareRoutes {

    /** Wechat, Momont, QQZone, Sina. */
    static final int[] TARGETS = {1, 2, 3, 4};

    static void register(StandInServer server) {
        final Store store = server.store;

        // ShareArticleModel per target: the article (ArticleModel), its page and, for a
        // discussion or a blogger's post, the most liked comment and the comment count.
        server.route("article/articleShare", request -> {
            JsonObject doc = ArticleRoutes.doc(store, request.param("docId"));
            long docId = doc.get("docId").getAsLong();
            JsonObject model = new JsonObject();
            boolean picture;
            if (doc.has("authorId")) {
                // a blogger's post: shared as a picture (the live layout: originType 1)
                JsonObject blogger = store.find("bloggers", "authorId", doc.get("authorId").getAsString());
                model.add("docId", doc.get("docId"));
                model.add("title", doc.get("title"));
                model.addProperty("docType", 1);
                model.addProperty("originType", 1);
                model.add("addtime", doc.get("addtime"));
                model.add("docCoverImage", doc.get("docCoverImage"));
                JsonObject author = new JsonObject();
                if (blogger != null) {
                    author.add("authorId", blogger.get("authorId"));
                    author.add("authorName", blogger.get("authorName"));
                    author.add("authorDesc", blogger.get("authorDesc"));
                    author.add("authorImage", blogger.get("authorImage"));
                }
                model.add("author", author);
                picture = true;
            } else {
                for (String field : new String[]{"docId", "title", "desc", "docType", "originType", "showStyle",
                        "addtime", "docCoverImage", "author", "productNum", "commentCount", "likeNum", "collectNum"}) {
                    if (doc.has(field)) {
                        model.add(field, doc.get(field));
                    }
                }
                picture = doc.get("docType").getAsInt() == 1;
            }
            List<JsonObject> comments = ArticleRoutes.commentsOf(store, docId);
            JsonObject top = null;
            for (JsonObject c : comments) {
                if (top == null || c.getAsJsonArray("likeUids").size() > top.getAsJsonArray("likeUids").size()) {
                    top = c;
                }
            }
            JsonObject extra = new JsonObject();
            if (picture && top != null) {
                extra.add("commentMessage", top.get("comment"));
            }
            extra.addProperty("commentNumber", comments.size());
            extra.add("article", model);
            extra.addProperty("url", ArticleRoutes.pageUrl(request, docId));
            return perTarget(picture ? 1 : 0, extra);
        });

        // AppShareModel per target: the app's share picture.
        server.route("app/share", request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("appShare")) {
                JsonObject app = e.getAsJsonObject();
                JsonObject extra = new JsonObject();
                extra.add("shareImage", app.get("shareImage"));
                out.addAll(perTarget(1, extra));
            }
            return out;
        });

        // ShareJournelModel per target: the journal's picture and the link its QR code holds.
        server.route("share/journal", request -> {
            JsonObject journal = store.find("journals", "id", request.param("journalId"));
            if (journal == null) {
                throw new StandInServer.ApiError(ArticleRoutes.NOT_FOUND, "期刊不存在");
            }
            JsonObject extra = new JsonObject();
            extra.add("journalImage", journal.get("fileResult"));
            extra.add("qrcode", journal.get("shareUrl"));
            return perTarget(1, extra);
        });
    }

    /** One share entry per target, all with that shareContentType and these extraInfos. */
    private static JsonArray perTarget(int shareContentType, JsonObject extra) {
        JsonArray out = new JsonArray();
        for (int target : TARGETS) {
            JsonObject share = new JsonObject();
            share.addProperty("shareType", target);
            share.addProperty("shareContentType", shareContentType);
            share.add("extraInfos", extra);
            out.add(share);
        }
        return out;
    }
}
