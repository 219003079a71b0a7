/*
 * Part of the stand-in content server (see StandInServer): the fashion tab's endpoints. The home
 * feed (reco/homepage) pages through seed/articles.json by publish time (the channel lists use the
 * article search that TagRoutes serves); the recommended tags come from seed/tags.json less the
 * tags the user follows (TagRoutes' "follows" records {uid, tagId}, which the batch follow and
 * the recommended tag's follow add to); ads, the daily journal and the hot topics come from
 * seed/ads.json, seed/journals.json and seed/topics.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FashionRoutes {

    /** Fields of a seed article that the app's ArticleModel does not have. */
    private static final Set<String> SERVER_ONLY = new HashSet<>(Arrays.asList("channelIds", "tagIds", "body"));

    /** The me tab's recommended tags (scenario 3). */
    static final int ME_RECOMMEND_SIZE = 10;

    static void register(StandInServer server) {
        Store store = server.store;

        // RecommendModel{articleList, stickyArticleList, params{firstPoint, lastPoint}, firstPoint,
        // lastPoint, pageSize, refresh}. pageNum 0 (refresh) gives the articles newer than the
        // params' firstPoint (the newest page when the app has no points yet: refresh is then set
        // so it drops its old list); pageNum 1 (load more) gives those older than lastPoint.
        server.route("reco/homepage", request -> {
            int pageSize = request.intParam("pageSize", 10);
            boolean loadMore = request.intParam("pageNum", 0) == 1;
            JsonObject params = request.body != null && request.body.has("params") && request.body.get("params").isJsonObject()
                    ? request.body.getAsJsonObject("params") : null;
            Long firstPoint = point(params, "firstPoint");
            Long lastPoint = point(params, "lastPoint");

            List<JsonObject> page = new ArrayList<>();
            List<JsonObject> feed = channelArticles(store, 1);
            if (loadMore && lastPoint != null) {
                for (JsonObject a : feed) {
                    if (page.size() < pageSize && addtime(a) < lastPoint) {
                        page.add(a);
                    }
                }
            } else if (!loadMore && firstPoint != null) {
                // the ones just above firstPoint, newest first
                List<JsonObject> newer = new ArrayList<>();
                for (JsonObject a : feed) {
                    if (addtime(a) > firstPoint) {
                        newer.add(a);
                    }
                }
                page.addAll(newer.subList(Math.max(0, newer.size() - pageSize), newer.size()));
            } else {
                page.addAll(feed.subList(0, Math.min(pageSize, feed.size())));
            }

            JsonArray list = new JsonArray();
            for (JsonObject a : page) {
                JsonObject model = articleModel(a);
                // the store's showStyle 2 is the columns' small-cover row, the feed's normal row (0)
                if (model.has("showStyle") && model.get("showStyle").getAsInt() == 2) {
                    model.addProperty("showStyle", 0);
                }
                list.add(model);
                long t = addtime(a);
                firstPoint = firstPoint == null ? t : Math.max(firstPoint, t);
                lastPoint = lastPoint == null ? t : Math.min(lastPoint, t);
            }
            JsonObject nextParams = new JsonObject();
            if (firstPoint != null) {
                nextParams.addProperty("firstPoint", firstPoint);
                nextParams.addProperty("lastPoint", lastPoint);
            }
            JsonObject model = new JsonObject();
            model.add("articleList", list);
            model.add("stickyArticleList", new JsonArray());
            model.add("params", nextParams);
            if (firstPoint != null) {
                model.addProperty("firstPoint", firstPoint);
                model.addProperty("lastPoint", lastPoint);
            }
            model.addProperty("pageSize", pageSize);
            model.addProperty("refresh", !loadMore && point(params, "firstPoint") == null);
            return model;
        });

        // RecommendTagModel{type, tagList: [RecommendTag]}. Scenario 1 is the follow channel: while
        // the user follows no tag, type 1 and the tags to pick from (the hot tags are the picker's
        // main tags, type 1); else type 2 with the tags still to follow. Scenario 2 is a column's
        // tags (those of its articles) and scenario 3 (the me tab's row) the first ME_RECOMMEND_SIZE
        // tags, so others are left to take a followed one's place; both less the ones followed.
        server.route("reco/recommendTag", request -> {
            int channelId = request.intParam("channelId", 0);
            int scenario = request.intParam("scenario", 0);
            Set<Long> followed = followedTagIds(store, request);
            Set<Long> channelTags = scenario == 2 ? channelTagIds(store, channelId) : null;
            JsonArray tags = new JsonArray();
            for (JsonElement e : store.list("tags")) {
                JsonObject tag = e.getAsJsonObject();
                long tagId = tag.get("tagId").getAsLong();
                if (!followed.contains(tagId) && (channelTags == null || channelTags.contains(tagId))
                        && (scenario != 3 || tags.size() < ME_RECOMMEND_SIZE)) {
                    tags.add(recommendTag(tag, scenario == 1 && followed.isEmpty() && tag.get("classifyId").getAsInt() == 1 ? 1 : 0));
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("type", scenario == 1 && followed.isEmpty() ? 1 : 2);
            model.add("tagList", tags);
            return model;
        });

        // One RecommendTag to take the place of the tag just followed in a channel's row: a tag of
        // the channel (else any tag) neither followed nor shown (tags); none left gives no data.
        server.route("recommend/followChannelRecommend", request ->
                replacementTag(store, request, channelTagIds(store, request.intParam("channelId", 0))));

        // The same for the follow channel's and the user page's rows, from all tags. It first
        // follows the tag for the user, as tag/follow does: the me tab follows through this alone.
        server.route("recommend/followRecommendTag", request -> {
            String uid = ArticleRoutes.requireUid(store, request);
            TagRoutes.follow(store, uid, TagRoutes.tag(store, request.param("tagId")).get("tagId").getAsLong(), true);
            return replacementTag(store, request, null);
        });

        // Follows every tag of tagIdList for the user (the follow channel's "commit") in TagRoutes'
        // "follows" records; "true".
        server.route("tag/batchFollow", request -> {
            String uid = ArticleRoutes.requireUid(store, request);
            JsonArray ids = request.body != null && request.body.has("tagIdList") && request.body.get("tagIdList").isJsonArray()
                    ? request.body.getAsJsonArray("tagIdList") : new JsonArray();
            for (JsonElement e : ids) {
                if (store.find("tags", "tagId", e.getAsString()) != null) {
                    TagRoutes.follow(store, uid, e.getAsLong(), true);
                }
            }
            return "true";
        });

        // [AdModel{adId, materialId, title, media, adMedia, linkType, linkValue}] of the channel.
        server.route("channel/adList", request -> {
            String channelId = request.param("channelId");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("channelId").getAsString().equals(channelId)) {
                    JsonObject model = new JsonObject();
                    for (java.util.Map.Entry<String, JsonElement> field : ad.entrySet()) {
                        if (!field.getKey().equals("channelId")) {
                            model.add(field.getKey(), field.getValue());
                        }
                    }
                    list.add(model);
                }
            }
            return list;
        });

        // SelectionJounalInfo{id, journalDate, journalType, fileResult, shareUrl, pop}: the latest
        // journal, whether asked at start (isStartApp 0) or from the journal button (1).
        server.route("channel/pictorial", request -> {
            JsonObject latest = null;
            for (JsonElement e : store.list("journals")) {
                JsonObject j = e.getAsJsonObject();
                if (latest == null || j.get("journalDate").getAsString().compareTo(latest.get("journalDate").getAsString()) > 0) {
                    latest = j;
                }
            }
            if (latest == null) {
                throw new StandInServer.ApiError(404, "暂无日报");
            }
            return latest;
        });

        // TopicTopInfo{tags: [{tag{tagId, tagName}, articleList: [{docId, docType, title,
        // docCoverImage, iconList, productNum}]}]}: each hot topic's tag and the tag's articles.
        server.route("recommend/topic", request -> {
            JsonArray topics = new JsonArray();
            for (JsonElement e : store.list("topics")) {
                String tagId = e.getAsJsonObject().get("tagId").getAsString();
                JsonObject tag = store.find("tags", "tagId", tagId);
                if (tag == null) {
                    continue;
                }
                JsonObject topicTag = new JsonObject();
                topicTag.add("tagId", tag.get("tagId"));
                topicTag.add("tagName", tag.get("tagName"));
                JsonArray articles = new JsonArray();
                for (JsonElement ae : store.list("articles")) {
                    JsonObject a = ae.getAsJsonObject();
                    for (JsonElement t : a.getAsJsonArray("tagIds")) {
                        if (t.getAsString().equals(tagId)) {
                            JsonObject article = new JsonObject();
                            for (String field : new String[]{"docId", "docType", "title", "docCoverImage", "iconList", "productNum"}) {
                                if (a.has(field)) {
                                    article.add(field, a.get(field));
                                }
                            }
                            articles.add(article);
                            break;
                        }
                    }
                }
                JsonObject topic = new JsonObject();
                topic.add("tag", topicTag);
                topic.add("articleList", articles);
                topics.add(topic);
            }
            JsonObject info = new JsonObject();
            info.add("tags", topics);
            return info;
        });
    }

    /** A seed article in the app's ArticleModel shape. */
    static JsonObject articleModel(JsonObject article) {
        JsonObject model = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> field : article.entrySet()) {
            if (!SERVER_ONLY.contains(field.getKey())) {
                model.add(field.getKey(), field.getValue());
            }
        }
        return model;
    }

    /** A seed tag in the app's RecommendTag shape. */
    private static JsonObject recommendTag(JsonObject tag, int type) {
        JsonObject model = new JsonObject();
        model.add("tagId", tag.get("tagId"));
        model.add("tagName", tag.get("tagName"));
        if (tag.has("tagImage")) {
            model.add("tagImage", tag.get("tagImage"));
            model.add("imageId", tag.getAsJsonObject("tagImage").get("mediaId"));
        }
        if (tag.has("articles")) {
            model.addProperty("articles", tag.get("articles").getAsString());
        }
        model.addProperty("type", type);
        return model;
    }

    private static Object replacementTag(Store store, StandInServer.Request request, Set<Long> preferred) {
        Set<Long> excluded = followedTagIds(store, request);
        excluded.add((long) request.intParam("tagId", 0));
        if (request.body != null && request.body.has("tags") && request.body.get("tags").isJsonArray()) {
            for (JsonElement e : request.body.getAsJsonArray("tags")) {
                excluded.add(e.getAsLong());
            }
        }
        JsonObject other = null;
        for (JsonElement e : store.list("tags")) {
            JsonObject tag = e.getAsJsonObject();
            long tagId = tag.get("tagId").getAsLong();
            if (!excluded.contains(tagId)) {
                if (preferred == null || preferred.contains(tagId)) {
                    return recommendTag(tag, 0);
                }
                if (other == null) {
                    other = tag;
                }
            }
        }
        return other == null ? null : recommendTag(other, 0);
    }

    /** The tag ids the request's user follows, as TagRoutes keeps them (a new, changeable set). */
    static Set<Long> followedTagIds(Store store, StandInServer.Request request) {
        return TagRoutes.followedTagIds(store, TagRoutes.uid(store, request));
    }

    private static Set<Long> channelTagIds(Store store, int channelId) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject a : channelArticles(store, channelId)) {
            for (JsonElement t : a.getAsJsonArray("tagIds")) {
                ids.add(t.getAsLong());
            }
        }
        return ids;
    }

    /** The channel's articles, newest first. */
    private static List<JsonObject> channelArticles(Store store, int channelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            for (JsonElement c : a.getAsJsonArray("channelIds")) {
                if (c.getAsInt() == channelId) {
                    list.add(a);
                    break;
                }
            }
        }
        list.sort((x, y) -> Long.compare(addtime(y), addtime(x)));
        return list;
    }

    private static long addtime(JsonObject article) {
        return article.get("addtime").getAsLong();
    }

    private static Long point(JsonObject params, String name) {
        if (params == null || !params.has(name) || params.get(name).isJsonNull()) {
            return null;
        }
        return new java.math.BigDecimal(params.get(name).getAsString()).longValue();
    }
}
