/*
 * Part of the stand-in content server (see StandInServer): the article job's endpoints (article
 * detail and its page, recommended articles, collect, comments: list by likes, the bullet-screen
 * list, add, like, delete; the report types and the reports of a document, comment or user).
 *
 * Data: "articles" (seed/articles.json; body is the page's HTML, tagIds the article's tags, an
 * optional deleted flag), "blogs" (see LiveRoutes: bloggers' posts are commented and reported
 * like articles), "comments" (seed/comments.json: {comId, docId, uid, nickName, headUrl,
 * comment, addTime, likeUids}; a posted comment takes the poster's name and head), "commentWords"
 * (seed/commentWords.json: words a comment may not hold), "commentBans" ({uid}: users who may not
 * comment), "collects" ({uid, docId, time}, read by the me tab's collect list too), "follows" (see
 * TagRoutes), "reportTypes" (seed/reportTypes.json: {type, labels} per report type 1 document,
 * 2 comment, 3 user) and "reports" (what was reported: {type, uid, docId, comId, beUid, content}).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class ArticleRoutes {

    /** Refusal codes: 1002 makes the app log in again; 1503 and 1504 are the comment refusals. */
    static final int USER_INVALID = 1002;
    static final int NOT_FOUND = 1501;
    static final int NOT_ALLOWED = 1502;
    static final int COMMENT_BANNED = 1503;
    static final int COMMENT_REFUSED = 1504;
    static final int REPORT_INCOMPLETE = 1601;

    static final int COMMENT_PAGE_SIZE = 10;
    static final int BULLET_PAGE_SIZE = 20;
    static final int RECOMMEND_SIZE = 6;

    static final String PAGE_PREFIX = "article/page/";

    static void register(StandInServer server) {
        final Store store = server.store;

        // ArticleDetailModel of one article, with the user's collect and author-follow state.
        server.route("article/detail", request -> {
            JsonObject article = doc(store, request.param("docId"));
            String uid = TagRoutes.uid(store, request);
            JsonObject a = new JsonObject();
            a.addProperty("docId", docId(article));
            a.addProperty("docType", article.get("docType").getAsString());
            a.add("title", article.get("title"));
            if (article.has("statement")) {
                a.add("statement", article.get("statement"));
            }
            a.addProperty("publishTime", article.get("addtime").getAsString());
            a.addProperty("deleted", isDeleted(article));
            JsonObject tag = authorTag(store, article);
            if (article.has("author")) {
                JsonObject author = article.getAsJsonObject("author");
                JsonObject authorModel = new JsonObject();
                authorModel.addProperty("authorId", author.get("tagId").getAsString());
                authorModel.add("authorName", author.get("tagName"));
                authorModel.add("authorImage", author.get("tagImage"));
                a.add("author", authorModel);
            }
            JsonArray tagList = new JsonArray();
            if (article.has("tagIds")) {
                for (JsonElement id : article.getAsJsonArray("tagIds")) {
                    JsonObject t = store.find("tags", "tagId", id.getAsString());
                    if (t != null) {
                        JsonObject item = new JsonObject();
                        item.add("tagId", t.get("tagId"));
                        item.add("tagName", t.get("tagName"));
                        tagList.add(item);
                    }
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("article", a);
            detail.addProperty("link", pageUrl(request, docId(article)));
            detail.add("tagList", tagList);
            detail.addProperty("isColl", uid != null && collect(store, uid, docId(article)) != null ? "1" : "0");
            detail.addProperty("colls", String.valueOf(collectCount(store, article)));
            detail.addProperty("comments", commentsOf(store, docId(article)).size());
            boolean followed = tag != null && TagRoutes.followedTagIds(store, uid).contains(tag.get("tagId").getAsLong());
            detail.addProperty("isFollowed", followed ? "1" : "0");
            detail.addProperty("followCount", tag == null ? "0" : String.valueOf(TagRoutes.followerCount(store, tag)));
            return detail;
        });

        // The article's (or post's) page (the detail's link): its body, with the page script the app's web view
        // talks to: occupyImg(scroll, height), images opening the gallery (ig), links (ighref) and
        // copy (igCopy).
        server.routePrefix(PAGE_PREFIX, request -> {
            String id = request.path.substring(PAGE_PREFIX.length()).replaceFirst("\\.html$", "");
            JsonObject doc;
            try {
                doc = doc(store, id);
            } catch (StandInServer.ApiError e) {
                return new StandInServer.Raw(404, "text/plain", ("no such article: " + id).getBytes(StandardCharsets.UTF_8));
            }
            return new StandInServer.Raw(200, "text/html; charset=utf-8", page(doc).getBytes(StandardCharsets.UTF_8));
        });

        // RecommendArticleModel: other articles sharing a tag with this one, newest first.
        server.route("recommend/recommendArticle", request -> {
            JsonObject article = doc(store, request.param("docId"));
            List<String> tags = new ArrayList<>();
            if (article.has("tagIds")) {
                for (JsonElement id : article.getAsJsonArray("tagIds")) {
                    tags.add(id.getAsString());
                }
            }
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement e : store.list("articles")) {
                JsonObject other = e.getAsJsonObject();
                if (other == article || isDeleted(other) || !other.has("tagIds")) {
                    continue;
                }
                for (JsonElement id : other.getAsJsonArray("tagIds")) {
                    if (tags.contains(id.getAsString())) {
                        related.add(other);
                        break;
                    }
                }
            }
            related.sort((x, y) -> Long.compare(y.get("addtime").getAsLong(), x.get("addtime").getAsLong()));
            JsonArray articles = new JsonArray();
            for (JsonObject other : related) {
                if (articles.size() == RECOMMEND_SIZE) {
                    break;
                }
                JsonObject item = new JsonObject();
                item.addProperty("docId", String.valueOf(docId(other)));
                item.add("title", other.get("title"));
                item.add("docCoverImage", other.get("docCoverImage"));
                if (other.has("iconList")) {
                    item.add("iconList", other.get("iconList"));
                }
                item.add("productNum", other.get("productNum"));
                articles.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("articles", articles);
            return out;
        });

        // Collect (isCollect true or 1) or uncollect (false, 0 or 2) an article for the user of
        // the token, anonymous users too. Answers "true"; collecting twice keeps one record.
        server.route("article/collect", request -> {
            String uid = requireUid(store, request);
            JsonObject article = doc(store, request.param("docId"));
            String isCollect = request.param("isCollect");
            boolean on = "true".equals(isCollect) || "1".equals(isCollect);
            JsonObject record = collect(store, uid, docId(article));
            if (on && record == null) {
                record = new JsonObject();
                record.addProperty("uid", uid);
                record.addProperty("docId", docId(article));
                record.addProperty("time", String.valueOf(System.currentTimeMillis()));
                store.list("collects").add(record);
            } else if (!on && record != null) {
                store.list("collects").remove(record);
            }
            return "true";
        });

        // CommentModel: one page of the article's comments, most liked first (then newest). The
        // first page (lastComId 0) fixes the timestamp; later pages keep to comments made until
        // then and start after the comment lastComId with likeCount.
        server.route("comment/getCommonComList", request -> {
            long docId = docId(doc(store, request.param("docId")));
            String uid = TagRoutes.uid(store, request);
            int lastComId = request.intParam("lastComId", 0);
            int lastLikes = request.intParam("likeCount", 0);
            String timestamp = request.param("timestamp");
            long until = timestamp == null || "0".equals(timestamp) || timestamp.isEmpty()
                    ? System.currentTimeMillis() : Long.parseLong(timestamp);
            List<JsonObject> comments = commentsOf(store, docId);
            comments.sort((x, y) -> {
                int byLikes = Integer.compare(likes(y), likes(x));
                return byLikes != 0 ? byLikes : Integer.compare(comId(y), comId(x));
            });
            JsonArray list = new JsonArray();
            for (JsonObject c : comments) {
                if (list.size() == COMMENT_PAGE_SIZE) {
                    break;
                }
                if (c.get("addTime").getAsLong() > until) {
                    continue;
                }
                if (lastComId > 0 && !(likes(c) < lastLikes || (likes(c) == lastLikes && comId(c) < lastComId))) {
                    continue;
                }
                list.add(commentItem(c, uid));
            }
            JsonObject model = new JsonObject();
            model.addProperty("commentCount", comments.size());
            model.addProperty("pageSize", COMMENT_PAGE_SIZE);
            model.addProperty("timestamp", String.valueOf(until));
            model.add("list", list);
            return model;
        });

        // The bullet screen's comments (DiscussCommentModel list): the newest first, before the
        // comment lastComId when it is given.
        server.route("comment/getTongueComList", request -> {
            long docId = docId(doc(store, request.param("docId")));
            int lastComId = request.intParam("lastComId", 0);
            List<JsonObject> comments = commentsOf(store, docId);
            comments.sort((x, y) -> Integer.compare(comId(y), comId(x)));
            JsonArray out = new JsonArray();
            for (JsonObject c : comments) {
                if (out.size() == BULLET_PAGE_SIZE) {
                    break;
                }
                if (lastComId > 0 && comId(c) >= lastComId) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("addtime", c.get("addTime").getAsString());
                item.addProperty("docId", String.valueOf(docId));
                item.addProperty("uid", c.get("uid").getAsString());
                item.add("nickName", c.get("nickName"));
                item.add("comment", c.get("comment"));
                out.add(item);
            }
            return out;
        });

        // Posts a comment for the user of the token and answers its comId. Refused with 1503 when
        // the user may not comment and with 1504 when it holds a word of commentWords.
        server.route("comment/addComment", request -> {
            JsonObject user = requireUser(store, request);
            String uid = user.get("uid").getAsString();
            long docId = docId(doc(store, request.param("docId")));
            String text = request.param("comment");
            if (store.find("commentBans", "uid", uid) != null) {
                throw new StandInServer.ApiError(COMMENT_BANNED, "你已被禁止发表评论，如有疑问请联系客服");
            }
            for (JsonElement word : store.list("commentWords")) {
                if (text != null && text.contains(word.getAsString())) {
                    throw new StandInServer.ApiError(COMMENT_REFUSED, "评论含有不当内容，请修改后再发表");
                }
            }
            int comId = store.nextId();
            JsonObject c = new JsonObject();
            c.addProperty("comId", comId);
            c.addProperty("docId", docId);
            c.addProperty("uid", uid);
            c.add("nickName", user.get("nickName"));
            if (user.has("headMedia") && user.get("headMedia").isJsonObject()
                    && user.getAsJsonObject("headMedia").has("url")) {
                c.add("headUrl", user.getAsJsonObject("headMedia").get("url"));
            }
            c.addProperty("comment", text == null ? "" : text);
            c.addProperty("addTime", System.currentTimeMillis());
            c.add("likeUids", new JsonArray());
            store.list("comments").add(c);
            return String.valueOf(comId);
        });

        // likeType 1 likes, 0 unlikes the comment for the user of the token; answers "true".
        server.route("comment/userLikeComment", request -> {
            String uid = requireUid(store, request);
            JsonObject c = comment(store, request.param("comId"));
            JsonArray likeUids = c.getAsJsonArray("likeUids");
            JsonPrimitive me = new JsonPrimitive(uid);
            boolean like = request.intParam("likeType", 1) == 1;
            if (like && !likeUids.contains(me)) {
                likeUids.add(me);
            } else if (!like) {
                likeUids.remove(me);
            }
            return "true";
        });

        // Deletes one of the user's own comments; answers "true".
        server.route("comment/deleteComment", request -> {
            String uid = requireUid(store, request);
            JsonObject c = comment(store, request.param("comId"));
            if (!uid.equals(c.get("uid").getAsString())) {
                throw new StandInServer.ApiError(NOT_ALLOWED, "只能删除自己的评论");
            }
            store.list("comments").remove(c);
            return "true";
        });

        // The report reasons of a type (1 document, 2 comment, 3 user) as a list of labels.
        server.route("report/config", request -> {
            JsonObject types = store.find("reportTypes", "type", request.param("type"));
            return types == null ? new JsonArray() : types.getAsJsonArray("labels");
        });

        server.route("report/doc", request -> report(store, request, 1));
        server.route("report/comment", request -> report(store, request, 2));
        server.route("report/user", request -> report(store, request, 3));
    }

    /**
     * Keeps one report of the type; the document (and a reported comment) must exist. Answers
     * "true".
     */
    private static Object report(Store store, StandInServer.Request request, int type) throws StandInServer.ApiError {
        String uid = requireUid(store, request);
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new StandInServer.ApiError(REPORT_INCOMPLETE, "请填写举报理由");
        }
        JsonObject doc = doc(store, request.param("docId"));
        if (type == 2) {
            comment(store, request.param("comId"));
        }
        JsonObject report = new JsonObject();
        report.addProperty("type", type);
        report.addProperty("uid", uid);
        report.addProperty("docId", docId(doc));
        if (type != 1) {
            report.addProperty("comId", request.intParam("comId", 0));
        }
        if (type == 3) {
            report.addProperty("beUid", request.param("beUid"));
        }
        report.addProperty("content", content);
        store.list("reports").add(report);
        return "true";
    }

    // ---- articles ----

    /** An article, or else a blogger's post (seed/blogs.json): the documents comments are on. */
    static JsonObject doc(Store store, String docId) throws StandInServer.ApiError {
        JsonObject doc = docId == null ? null : store.find("articles", "docId", docId.trim());
        if (doc == null && docId != null) {
            doc = store.find("blogs", "docId", docId.trim());
        }
        if (doc == null) {
            throw new StandInServer.ApiError(NOT_FOUND, "文章不存在");
        }
        return doc;
    }

    private static long docId(JsonObject article) {
        return article.get("docId").getAsLong();
    }

    private static boolean isDeleted(JsonObject article) {
        return article.has("deleted") && article.get("deleted").getAsBoolean();
    }

    private static JsonObject authorTag(Store store, JsonObject article) {
        if (!article.has("author")) {
            return null;
        }
        return store.find("tags", "tagId", article.getAsJsonObject("author").get("tagId").getAsString());
    }

    /** The page of the article on the host and port the request came to. */
    static String pageUrl(StandInServer.Request request, long docId) {
        return "http://127.0.0.1:" + request.port + "/" + PAGE_PREFIX + docId + ".html";
    }

    private static String page(JsonObject article) {
        String title = article.get("title").getAsString();
        String body = article.has("body") ? article.get("body").getAsString()
                : article.has("insContent") ? article.get("insContent").getAsString() : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body>"
                + "<div id=\"content\">" + body + "</div>"
                + "<div id=\"occupy\"></div>"
                + "<script>"
                + "function occupyImg(top,height){var o=document.getElementById('occupy');"
                + "o.style.height=Math.max(0,height-top)+'px';}"
                + "(function(){var imgs=document.querySelectorAll('#content img');var urls=[];"
                + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);(function(pos){"
                + "imgs[pos].onclick=function(){window.ig.clickOnAndroid(urls,pos);};})(i);}"
                + "var links=document.querySelectorAll('#content a');"
                + "for(var j=0;j<links.length;j++){links[j].onclick=function(e){e.preventDefault();"
                + "window.ighref.clickHref(this.href);};}"
                + "document.addEventListener('copy',function(){"
                + "window.igCopy.clickCopy(String(window.getSelection()));});})();"
                + "</script></body></html>";
    }

    // ---- collects ----

    private static JsonObject collect(Store store, String uid, long docId) {
        for (JsonElement e : store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(c.get("uid").getAsString()) && c.get("docId").getAsLong() == docId) {
                return c;
            }
        }
        return null;
    }

    /** The seed's collect count of the article plus its collect records. */
    private static int collectCount(Store store, JsonObject article) {
        int count = article.has("collectNum") ? article.get("collectNum").getAsInt() : 0;
        for (JsonElement e : store.list("collects")) {
            if (e.getAsJsonObject().get("docId").getAsLong() == docId(article)) {
                count++;
            }
        }
        return count;
    }

    // ---- comments ----

    static List<JsonObject> commentsOf(Store store, long docId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("docId").getAsLong() == docId) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject comment(Store store, String comId) throws StandInServer.ApiError {
        JsonObject c = comId == null ? null : store.find("comments", "comId", comId.trim());
        if (c == null) {
            throw new StandInServer.ApiError(NOT_FOUND, "评论不存在");
        }
        return c;
    }

    private static int comId(JsonObject c) {
        return c.get("comId").getAsInt();
    }

    private static int likes(JsonObject c) {
        return c.getAsJsonArray("likeUids").size();
    }

    /** CommentModel.CommentItem of a comment as the user sees it. */
    private static JsonObject commentItem(JsonObject c, String uid) {
        JsonObject item = new JsonObject();
        item.addProperty("addTime", c.get("addTime").getAsString());
        item.addProperty("comId", String.valueOf(comId(c)));
        item.addProperty("docId", c.get("docId").getAsString());
        item.addProperty("uid", c.get("uid").getAsString());
        item.add("nickName", c.get("nickName"));
        item.add("comment", c.get("comment"));
        item.addProperty("likeCount", String.valueOf(likes(c)));
        item.addProperty("isLiked", String.valueOf(uid != null && c.getAsJsonArray("likeUids").contains(new JsonPrimitive(uid))));
        if (c.has("headUrl")) {
            JsonObject img = new JsonObject();
            img.add("url", c.get("headUrl"));
            item.add("commentorImg", img);
        }
        return item;
    }

    // ---- users ----

    private static JsonObject requireUser(Store store, StandInServer.Request request) throws StandInServer.ApiError {
        JsonObject user = store.user(request);
        if (user == null || !user.has("uid")) {
            throw new StandInServer.ApiError(USER_INVALID, "用户信息已失效，请重新登录");
        }
        return user;
    }

    /** The uid of the request's user (by its token); 1002 when there is none. */
    static String requireUid(Store store, StandInServer.Request request) throws StandInServer.ApiError {
        return requireUser(store, request).get("uid").getAsString();
    }
}
