/*
 * Part of the stand-in content server (see StandInServer): the tag job's endpoints (tag groups and
 * the five tag lists, tag detail, follow/unfollow, the user's followed tags) and the article search
 * that the tag detail, the channel columns and the search screens share.
 *
 * Data: "tags" (seed/tags.json, TagModel-shaped; classifyId 1..5 = hot, classification, star,
 * media, brand; firstWord is the pinyin initial the star and brand lists are grouped under),
 * "tagGroups" (seed/tagGroups.json: the five groups with their name and item styleId),
 * "tagSubGroups" (seed/tagSubGroups.json: the classification page's groups, by tag id) and
 * "articles" (seed/articles.json; tagIds and channelIds are server-only).
 *
 * Follows: collection "follows", one record {uid, tagId} (tagId a number) per user and followed
 * tag, in the order followed. Every route that shows a follow state or a count reads it: a tag's
 * follower count is the seed's "follows" plus its records here. Other routes that follow tags
 * (batch follow, the recommended tag's follow, the article author's follow) write the same
 * records, e.g. through follow() below.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

class TagRoutes {

    /** Refusal code of an unknown tag (a missing user is ArticleRoutes.requireUid's 1002). */
    static final int NO_SUCH_TAG = 1101;

    static final int MEDIA_PAGE_SIZE = 10;
    static final int FOLLOW_PAGE_SIZE = 10;
    static final int HOT_DAYS_PAGE = 7;

    static void register(StandInServer server) {
        final Store store = server.store;

        // TagGroupFragment: the five groups, each with its first tags.
        server.route("tag/classifyList", request -> {
            Set<Long> followed = followedTagIds(store, uid(store, request));
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("tagGroups")) {
                JsonObject group = e.getAsJsonObject();
                int classifyId = group.get("classifyId").getAsInt();
                JsonObject g = new JsonObject();
                g.addProperty("classifyId", String.valueOf(classifyId));
                g.addProperty("classifyName", group.get("name").getAsString());
                g.add("styleId", group.get("styleId"));
                JsonArray list = new JsonArray();
                int max = classifyId == 1 ? 4 : 8;
                for (JsonObject tag : tagsOf(store, classifyId)) {
                    if (list.size() < max) {
                        list.add(groupTag(tag, followed));
                    }
                }
                g.add("list", list);
                out.add(g);
            }
            return out;
        });

        // TagHotFragment: the hot tags by day of their latest article, newest day first. deployTime
        // "0" is the first page; otherwise the days before it. date is the next page's deployTime,
        // null on the last page.
        server.route("tag/hotTagList", request -> {
            Set<Long> followed = followedTagIds(store, uid(store, request));
            String deployTime = request.param("deployTime");
            int classifyId = request.intParam("classifyId", 1);
            TreeMap<String, JsonArray> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject tag : tagsOf(store, classifyId)) {
                long latest = latestArticleTime(store, tagId(tag));
                if (latest == 0) {
                    continue;
                }
                String day = day(latest);
                if (deployTime != null && !"0".equals(deployTime) && day.compareTo(deployTime) >= 0) {
                    continue;
                }
                if (!days.containsKey(day)) {
                    days.put(day, new JsonArray());
                }
                days.get(day).add(groupTag(tag, followed));
            }
            JsonArray list = new JsonArray();
            String next = null;
            for (Map.Entry<String, JsonArray> d : days.entrySet()) {
                if (list.size() == HOT_DAYS_PAGE) {
                    next = list.get(list.size() - 1).getAsJsonObject().get("date").getAsString();
                    break;
                }
                JsonObject item = new JsonObject();
                item.addProperty("date", d.getKey());
                item.add("list", d.getValue());
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("date", next);
            out.add("list", list);
            return out;
        });

        // TagClassificationFragment: the classify's sub-groups (tagGroupId/tagGroupName, no
        // classifyName, so the page shows no "more" link).
        server.route("tag/clsTagList", request -> {
            Set<Long> followed = followedTagIds(store, uid(store, request));
            String classifyId = request.param("classifyId");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("tagSubGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (!group.get("classifyId").getAsString().equals(classifyId)) {
                    continue;
                }
                JsonObject g = new JsonObject();
                g.add("tagGroupId", group.get("tagGroupId"));
                g.add("tagGroupName", group.get("tagGroupName"));
                g.add("styleId", group.get("styleId"));
                JsonArray list = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("tagIds")) {
                    JsonObject tag = store.find("tags", "tagId", id.getAsString());
                    if (tag != null) {
                        list.add(groupTag(tag, followed));
                    }
                }
                g.add("list", list);
                out.add(g);
            }
            return out;
        });

        // TagStarFragment and TagBrandFragment: the classify's tags grouped by initial (firstWord;
        // "#" when it is no letter A-Z), letters in order and "#" last.
        server.route("tag/bandList", request -> {
            Set<Long> followed = followedTagIds(store, uid(store, request));
            int classifyId = request.intParam("classifyId", 0);
            TreeMap<String, JsonArray> letters = new TreeMap<>((a, b) ->
                    a.equals(b) ? 0 : "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
            for (JsonObject tag : tagsOf(store, classifyId)) {
                String letter = tag.has("firstWord") ? tag.get("firstWord").getAsString().toUpperCase(Locale.ROOT) : "";
                if (!letter.matches("[A-Z]")) {
                    letter = "#";
                }
                if (!letters.containsKey(letter)) {
                    letters.put(letter, new JsonArray());
                }
                letters.get(letter).add(listTag(store, tag, followed));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> l : letters.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("category", l.getKey());
                g.add("list", l.getValue());
                out.add(g);
            }
            return out;
        });

        // TagMediaFragment: the classify's tags a page at a time (pageIndex from 0). timestamp is
        // set on the first page and sent back with the next ones.
        server.route("tag/tagByClassifyId", request -> {
            Set<Long> followed = followedTagIds(store, uid(store, request));
            int classifyId = request.intParam("classifyId", 0);
            int pageIndex = request.intParam("pageIndex", 0);
            String timestamp = request.param("timestamp");
            List<JsonObject> tags = tagsOf(store, classifyId);
            JsonArray list = new JsonArray();
            for (int i = pageIndex * MEDIA_PAGE_SIZE; i < tags.size() && i < (pageIndex + 1) * MEDIA_PAGE_SIZE; i++) {
                list.add(listTag(store, tags.get(i), followed));
            }
            JsonObject out = new JsonObject();
            out.addProperty("timestamp", timestamp == null || timestamp.isEmpty() ? String.valueOf(System.currentTimeMillis()) : timestamp);
            out.addProperty("pageSize", String.valueOf(MEDIA_PAGE_SIZE));
            out.add("list", list);
            return out;
        });

        // TagDetailFragment: one tag's info (fashion TagInfo), isFollowed "1"/"0".
        server.route("tag/detailById", request -> {
            JsonObject tag = tag(store, request.param("tagId"));
            Set<Long> followed = followedTagIds(store, uid(store, request));
            return tagInfo(store, tag, followed);
        });

        // Follow (isFollow 1, or 2 from the recommended-tag cards) or unfollow (isFollow 0) one tag
        // for the user of the request's token. Answers "true"; following twice keeps one record.
        server.route("tag/follow", request -> {
            String uid = ArticleRoutes.requireUid(store, request);
            JsonObject tag = tag(store, request.param("tagId"));
            follow(store, uid, tagId(tag), request.intParam("isFollow", 1) != 0);
            return "true";
        });

        // MyTagGroupFragment: the user's followed tags by group, in group order; groups the user
        // follows nothing in are left out, so a user who follows nothing gets [].
        server.route("user/tagFollowClassifyList", request -> {
            String uid = ArticleRoutes.requireUid(store, request);
            Set<Long> followed = followedTagIds(store, uid);
            List<Long> ids = new ArrayList<>(followed);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("tagGroups")) {
                JsonObject group = e.getAsJsonObject();
                JsonArray collected = new JsonArray();
                for (int i = 0; i < ids.size(); i++) {
                    JsonObject tag = store.find("tags", "tagId", String.valueOf(ids.get(i)));
                    if (tag != null && tag.get("classifyId").getAsInt() == group.get("classifyId").getAsInt()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("idx", i + 1);
                        item.add("tag", groupTag(tag, followed));
                        item.addProperty("markCount", 0);
                        collected.add(item);
                    }
                }
                if (collected.size() == 0) {
                    continue;
                }
                JsonObject g = new JsonObject();
                g.addProperty("classifyId", group.get("classifyId").getAsString());
                g.addProperty("classifyName", group.get("name").getAsString());
                g.add("styleId", group.get("styleId"));
                g.add("collectedTagList", collected);
                out.add(g);
            }
            return out;
        });

        // The me tab's followed tags, in the order followed, FOLLOW_PAGE_SIZE at a time after the
        // idx given as lastId. lastUpdateTime is the tag's latest article time.
        server.route("user/tagFollowList", request -> {
            String uid = ArticleRoutes.requireUid(store, request);
            int lastId = request.intParam("lastId", 0);
            Set<Long> followed = followedTagIds(store, uid);
            List<Long> ids = new ArrayList<>(followed);
            JsonArray list = new JsonArray();
            for (int i = lastId; i < ids.size() && list.size() < FOLLOW_PAGE_SIZE; i++) {
                JsonObject tag = store.find("tags", "tagId", String.valueOf(ids.get(i)));
                if (tag == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("idx", i + 1);
                item.addProperty("markCount", 0);
                item.add("tag", tagInfo(store, tag, followed));
                item.addProperty("lastUpdateTime", String.valueOf(latestArticleTime(store, ids.get(i))));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageSize", FOLLOW_PAGE_SIZE);
            out.add("list", list);
            return out;
        });

        server.route("search/article", request -> searchArticles(store, request));
    }

    /**
     * GET search/article: the articles, newest first, that match every filter given in the query
     * (the app puts its whole search in the URL, unescaped):
     * <ul>
     * <li>m.tagId: the tag is among the article's tagIds or is its author; m.tagIds (or tagIds): any
     * of a comma-separated list;</li>
     * <li>m.channelId: the channel is among the article's channelIds, except channel 2 (the follow
     * channel), which gives the articles of the tags the request's user follows;</li>
     * <li>m.docType, m.originType: equal to the article's docType, originType;</li>
     * <li>m.docId: those articles (a comma-separated list; given empty, none);</li>
     * <li>title, m.title, keyword, m.keyword: the text is in the title or desc (any case);</li>
     * <li>pageSize (default 10); the page starts at cursor (an offset) when turn is 1 (the app
     * sends its last cursor on a first page too), else at (pageNum - 1) * pageSize, else at 0.</li>
     * </ul>
     * type is not a filter. The answer (ArticleListModel) has articleList, total, isLastPage
     * and params, the query text that asks for the next page ("&cursor=N"): the app appends it to
     * the next page's URL.
     */
    static Object searchArticles(Store store, StandInServer.Request request) {
        Map<String, String> q = request.query;
        Set<Long> tagFilter = new LinkedHashSet<>();
        if (has(q, "m.tagId")) {
            tagFilter.add(Long.parseLong(q.get("m.tagId").trim()));
        }
        String tagIds = has(q, "m.tagIds") ? q.get("m.tagIds") : q.get("tagIds");
        if (tagIds != null) {
            for (String id : tagIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    tagFilter.add(Long.parseLong(id.trim()));
                }
            }
        }
        if (has(q, "m.channelId") && "2".equals(q.get("m.channelId").trim())) {
            tagFilter.addAll(followedTagIds(store, uid(store, request)));
            if (tagFilter.isEmpty()) {
                tagFilter.add(-1L);
            }
        }
        String text = first(q, "title", "m.title", "keyword", "m.keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!tagFilter.isEmpty() && !hasAnyTag(a, tagFilter)) {
                continue;
            }
            if (has(q, "m.channelId") && !"2".equals(q.get("m.channelId").trim())
                    && !contains(a.getAsJsonArray("channelIds"), q.get("m.channelId").trim())) {
                continue;
            }
            if (!matches(a, "docType", q.get("m.docType")) || !matches(a, "originType", q.get("m.originType"))
                    || (q.containsKey("m.docId") && !("," + q.get("m.docId") + ",").contains("," + a.get("docId").getAsString() + ","))) {
                continue;
            }
            if (text != null && !(lower(a, "title").contains(text.toLowerCase(Locale.ROOT))
                    || lower(a, "desc").contains(text.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            found.add(a);
        }
        Collections.sort(found, (a, b) -> Long.compare(time(b), time(a)));
        int pageSize = request.intParam("pageSize", 10);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        int from = 0;
        if (has(q, "cursor") && "1".equals(q.get("turn"))) {
            from = request.intParam("cursor", 0);
        } else if (has(q, "pageNum")) {
            from = (request.intParam("pageNum", 1) - 1) * pageSize;
        }
        from = Math.max(0, from);
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + pageSize; i++) {
            list.add(clientArticle(store, found.get(i)));
        }
        int next = Math.min(found.size(), from + pageSize);
        JsonObject out = new JsonObject();
        out.add("articleList", list);
        out.addProperty("total", found.size());
        out.addProperty("isLastPage", next >= found.size());
        out.addProperty("params", "&cursor=" + next);
        return out;
    }

    // ---- follows ----

    /** The tag ids the user follows, in the order followed; empty for no user. */
    static Set<Long> followedTagIds(Store store, String uid) {
        Set<Long> ids = new LinkedHashSet<>();
        if (uid == null) {
            return ids;
        }
        for (JsonElement e : store.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(f.get("uid").getAsString())) {
                ids.add(f.get("tagId").getAsLong());
            }
        }
        return ids;
    }

    /** Adds (once) or removes the user's follow record of the tag. */
    static void follow(Store store, String uid, long tagId, boolean follow) {
        JsonArray follows = store.list("follows");
        boolean present = false;
        for (Iterator<JsonElement> it = follows.iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (uid.equals(f.get("uid").getAsString()) && f.get("tagId").getAsLong() == tagId) {
                if (follow) {
                    present = true;
                } else {
                    it.remove();
                }
            }
        }
        if (follow && !present) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("tagId", tagId);
            follows.add(f);
        }
    }

    /** The seed's follower count of the tag plus the follow records of it. */
    static int followerCount(Store store, JsonObject tag) {
        int count = tag.has("follows") ? tag.get("follows").getAsInt() : 0;
        long id = tagId(tag);
        for (JsonElement e : store.list("follows")) {
            if (e.getAsJsonObject().get("tagId").getAsLong() == id) {
                count++;
            }
        }
        return count;
    }

    /** The uid of the request's user (by its token), or null. */
    static String uid(Store store, StandInServer.Request request) {
        JsonObject user = store.user(request);
        return user == null || !user.has("uid") ? null : user.get("uid").getAsString();
    }

    // ---- tags ----

    static JsonObject tag(Store store, String tagId) throws StandInServer.ApiError {
        JsonObject tag = tagId == null ? null : store.find("tags", "tagId", tagId.trim());
        if (tag == null) {
            throw new StandInServer.ApiError(NO_SUCH_TAG, "标签不存在");
        }
        return tag;
    }

    private static List<JsonObject> tagsOf(Store store, int classifyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("tags")) {
            JsonObject tag = e.getAsJsonObject();
            if (tag.has("classifyId") && tag.get("classifyId").getAsInt() == classifyId) {
                out.add(tag);
            }
        }
        return out;
    }

    private static long tagId(JsonObject tag) {
        return tag.get("tagId").getAsLong();
    }

    /** A tag inside a group (TagGroup.TagInfo, HotTag, MyTagGroup's tag). */
    private static JsonObject groupTag(JsonObject tag, Set<Long> followed) {
        JsonObject t = new JsonObject();
        t.addProperty("tagId", String.valueOf(tagId(tag)));
        t.add("tagName", tag.get("tagName"));
        t.add("tagImage", tag.get("tagImage"));
        t.addProperty("followed", followed.contains(tagId(tag)));
        return t;
    }

    /** A row of the star, brand and media lists (StarTagInfo.TagInfo, MediaTagInfo.TagInfo). */
    private static JsonObject listTag(Store store, JsonObject tag, Set<Long> followed) {
        JsonObject t = groupTag(tag, followed);
        t.add("tagDesc", tag.get("desc"));
        t.addProperty("articles", String.valueOf(articleCount(store, tagId(tag))));
        t.addProperty("follows", String.valueOf(followerCount(store, tag)));
        return t;
    }

    /** The tag detail (fashion TagInfo). */
    private static JsonObject tagInfo(Store store, JsonObject tag, Set<Long> followed) {
        JsonObject t = new JsonObject();
        t.addProperty("tagId", tagId(tag));
        t.addProperty("classifyId", tag.get("classifyId").getAsString());
        t.add("tagName", tag.get("tagName"));
        t.add("tagDesc", tag.get("desc"));
        t.add("tagImage", tag.get("tagImage"));
        if (tag.has("firstWord")) {
            t.add("firstChar", tag.get("firstWord"));
        }
        t.addProperty("articles", String.valueOf(articleCount(store, tagId(tag))));
        t.addProperty("follows", String.valueOf(followerCount(store, tag)));
        t.addProperty("isFollowed", followed.contains(tagId(tag)) ? "1" : "0");
        return t;
    }

    // ---- articles ----

    private static int articleCount(Store store, long tagId) {
        Set<Long> one = Collections.singleton(tagId);
        int n = 0;
        for (JsonElement e : store.list("articles")) {
            if (hasAnyTag(e.getAsJsonObject(), one)) {
                n++;
            }
        }
        return n;
    }

    private static long latestArticleTime(Store store, long tagId) {
        Set<Long> one = Collections.singleton(tagId);
        long latest = 0;
        for (JsonElement e : store.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (hasAnyTag(a, one)) {
                latest = Math.max(latest, time(a));
            }
        }
        return latest;
    }

    private static boolean hasAnyTag(JsonObject article, Set<Long> tagIds) {
        if (article.has("tagIds")) {
            for (JsonElement id : article.getAsJsonArray("tagIds")) {
                if (tagIds.contains(id.getAsLong())) {
                    return true;
                }
            }
        }
        if (article.has("author") && article.get("author").isJsonObject()) {
            JsonElement author = article.getAsJsonObject("author").get("tagId");
            return author != null && tagIds.contains(author.getAsLong());
        }
        return false;
    }

    /**
     * The article as the app's ArticleModel reads it: the server-only fields left out, the comment
     * count that of its comments in the store.
     */
    private static JsonObject clientArticle(Store store, JsonObject article) {
        JsonObject a = new JsonObject();
        for (Map.Entry<String, JsonElement> e : article.entrySet()) {
            if (!"channelIds".equals(e.getKey()) && !"tagIds".equals(e.getKey()) && !"body".equals(e.getKey())) {
                a.add(e.getKey(), e.getValue());
            }
        }
        a.addProperty("commentCount", ArticleRoutes.commentsOf(store, article.get("docId").getAsLong()).size());
        return a;
    }

    private static long time(JsonObject article) {
        return article.has("addtime") ? article.get("addtime").getAsLong() : 0;
    }

    private static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    // ---- query helpers ----

    private static boolean has(Map<String, String> q, String key) {
        return q.get(key) != null && !q.get(key).trim().isEmpty();
    }

    private static String first(Map<String, String> q, String... keys) {
        for (String key : keys) {
            if (has(q, key)) {
                return q.get(key).trim();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject article, String field, String value) {
        if (value == null || value.trim().isEmpty()) {
            return true;
        }
        return article.has(field) && !article.get(field).isJsonNull() && article.get(field).getAsString().equals(value.trim());
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String lower(JsonObject article, String field) {
        return article.has(field) && !article.get(field).isJsonNull() ? article.get(field).getAsString().toLowerCase(Locale.ROOT) : "";
    }
}
