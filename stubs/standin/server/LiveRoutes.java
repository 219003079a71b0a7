/*
 * Part of the stand-in content server (see StandInServer): the bloggers' posts ("live" tab).
 * article/articleList pages seed/blogs.json (authors in seed/bloggers.json) newest first by first/last
 * cursors, for all bloggers or one (tagId); comment/userLikeDoc likes or unlikes a post for the
 * request's user. Comment counts come from the "comments" collection.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class LiveRoutes {

    static final int PAGE_SIZE = 6;

    static void register(StandInServer server) {
        Store store = server.store;

        // ColumnArticleModel{pageSize, firstCursor, lastCursor, desc, articleList: [ColumnArticleItem]}.
        // A cursor is a post's addtime. queryType 1 (more) gives the posts older than the cursor,
        // 2 (refresh) the ones newer; no cursor (or "0") gives the newest page.
        server.route("article/articleList", request -> {
            int queryType = request.intParam("queryType", 2);
            String cursor = request.param("cursor");
            String tagId = request.param("tagId");
            boolean fromStart = cursor == null || cursor.isEmpty() || "0".equals(cursor);
            long at = fromStart ? 0 : Long.parseLong(cursor);

            List<JsonObject> blogs = new ArrayList<>();
            for (JsonElement e : store.list("blogs")) {
                JsonObject blog = e.getAsJsonObject();
                if (tagId != null && !tagId.equals(blog.get("authorId").getAsString())) {
                    continue;
                }
                long addtime = blog.get("addtime").getAsLong();
                if (fromStart || (queryType == 1 ? addtime < at : addtime > at)) {
                    blogs.add(blog);
                }
            }
            blogs.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
            if (!fromStart && queryType != 1 && blogs.size() > PAGE_SIZE) {
                // a refresh gives the newest posts after the cursor
                blogs = blogs.subList(blogs.size() - PAGE_SIZE, blogs.size());
            } else if (blogs.size() > PAGE_SIZE) {
                blogs = blogs.subList(0, PAGE_SIZE);
            }

            JsonObject user = store.user(request);
            JsonArray list = new JsonArray();
            for (JsonObject blog : blogs) {
                list.add(item(store, blog, user));
            }
            JsonObject model = new JsonObject();
            model.addProperty("pageSize", PAGE_SIZE);
            if (!blogs.isEmpty()) {
                model.addProperty("firstCursor", blogs.get(0).get("addtime").getAsString());
                model.addProperty("lastCursor", blogs.get(blogs.size() - 1).get("addtime").getAsString());
            }
            if (!fromStart && queryType != 1) {
                model.addProperty("desc", blogs.isEmpty() ? "暂无新博客" : "为你更新了" + blogs.size() + "篇博客");
            }
            model.add("articleList", list);
            return model;
        });

        // likeType 1 likes, 0 unlikes; "true" when the post's like state changed, "false" when it
        // already stood so.
        server.route("comment/userLikeDoc", request -> {
            JsonObject user = store.user(request);
            if (user == null) {
                throw new StandInServer.ApiError(1002, "登录已失效，请重新登录");
            }
            JsonObject blog = store.find("blogs", "docId", request.param("docId"));
            if (blog == null) {
                throw new StandInServer.ApiError(1, "博客不存在");
            }
            JsonArray likeUids = blog.getAsJsonArray("likeUids");
            JsonPrimitive uid = new JsonPrimitive(user.get("uid").getAsString());
            boolean liked = likeUids.contains(uid);
            boolean like = request.intParam("likeType", 1) == 1;
            if (like == liked) {
                return "false";
            }
            if (like) {
                likeUids.add(uid);
            } else {
                likeUids.remove(uid);
            }
            blog.addProperty("likeNum", blog.get("likeNum").getAsInt() + (like ? 1 : -1));
            return "true";
        });
    }

    /** One post in the ColumnArticleItem shape, with the user's like state. */
    private static JsonObject item(Store store, JsonObject blog, JsonObject user) {
        JsonObject blogger = store.find("bloggers", "authorId", blog.get("authorId").getAsString());
        JsonObject author = new JsonObject();
        author.add("authorId", blogger.get("authorId"));
        author.add("authorName", blogger.get("authorName"));
        author.add("authorImage", blogger.get("authorImage"));

        JsonObject article = new JsonObject();
        article.add("docId", blog.get("docId"));
        article.add("title", blog.get("title"));
        article.addProperty("docType", "1");
        article.add("docCoverImage", blog.get("docCoverImage"));
        article.add("addtime", blog.get("addtime"));
        article.add("author", author);

        int comments = 0;
        for (JsonElement e : store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("docId") && blog.get("docId").getAsString().equals(c.get("docId").getAsString())) {
                comments++;
            }
        }
        boolean liked = user != null && blog.getAsJsonArray("likeUids").contains(new JsonPrimitive(user.get("uid").getAsString()));

        JsonObject item = new JsonObject();
        item.add("article", article);
        item.add("insContent", blog.get("insContent"));
        item.add("authorDesc", blogger.get("authorDesc"));
        item.addProperty("like", String.valueOf(liked));
        item.addProperty("likeCount", blog.get("likeNum").getAsString());
        item.addProperty("commentCount", String.valueOf(comments));
        item.addProperty("docType", "1");
        return item;
    }
}
