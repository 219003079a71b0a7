/*
 * Turns user taps into analytics events. Each static method gathers the ids and flags for one kind
 * of tap into a map from StatisticsReporter.mapOf. It then passes the map to
 * StatisticsReporter.report with a page name, an element id and the event type "tap", and that
 * call sends it from a new thread. A channel_id of -100 is handled throughout as "no channel", and
 * the key is left out. Methods that need a channel title read the channel list cached as JSON
 * under "PF_KEY_COLUMNS" in PreferenceManager and match it by id; a missing cache or no match adds
 * no event. Some methods report under a fixed fragment tag instead of a caller-given page name.
 */
package garvirix.statistics;

import android.text.TextUtils;

import com.wellatra.itgirlhoc.ui.fashion.fragment.ColumnsFragment;
import com.wellatra.itgirlhoc.ui.fashion.fragment.FoucsFragment;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;
import com.wellatra.itgirlhoc.ui.groupon.model.GroupOnModel;
import com.wellatra.itgirlhoc.ui.my.MyFragment;
import com.wellatra.itgirlhoc.ui.my.MyTagGroupFragment;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.model.ActionType;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;

import java.util.List;
import java.util.Map;

import garvirix.cache.PreferenceManager;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.JsonUtil;

//统计
public class EventTracker {

	/**
	 * Reports a list tap, passing the caller's origintype through as is.
	 */
	public static void trackArticleList(String PageName, String doc_id, int origintype) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", origintype);
		StatisticsReporter.getInstance().report(PageName, "articlelist", "tap", extras);
	}

	/**
	 * One tap can send two events. On the FoucsFragment page it reports at once, with channel_id
	 * unless that is -100. Then, whatever the page, it searches the cached channel list and
	 * reports again for the first entry whose id equals channel_id, this time with that channel's
	 * title. Example: page FoucsFragment.TAG and channel 5 present in the cache sends two
	 * "articlelist" events, and only the second carries a title. PageName must be non-null because
	 * equals is called on it.
	 */
	public static void trackChannelArticleList(String PageName, int channel_id, long doc_id) {
		if(PageName.equals(FoucsFragment.TAG)) {
			Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
			extras.put("origintype", 0);
			if(channel_id != -100){
				extras.put("channel_id", channel_id);
			}
			StatisticsReporter.getInstance().report(PageName, "articlelist", "tap", extras);
		}

		// A null string means no list was cached; a null or empty parsed list also adds no event.
		String json = PreferenceManager.getInstance().getString("PF_KEY_COLUMNS");
		if(json != null) {
			List<Channel> channels = JsonUtil.listFromJson(json, Channel.class);
			if(channels != null && channels.size() > 0){
				for (int i = 0; i < channels.size(); i++) {
					Channel channel = channels.get(i);
					// The break stops at the first match, so repeated ids in the cache still yield
					// one event.
					if (channel.id == channel_id) {
						Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
						extras.put("origintype", 0);
						extras.put("title", channel.channel);
						extras.put("channel_id", channel.id);
						StatisticsReporter.getInstance().report(PageName, "articlelist", "tap", extras);
						break;
					}
				}
			}
		}
	}

	public static void trackReload(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "reload", "tap", null);
	}

	/**
	 * Sends two events: the button tap keyed by the daily id, then a page view for the fixed name
	 * "home_rb". reportPageView remaps only the main and fashion tags, so this name goes out
	 * unchanged.
	 */
	public static void trackDailyButton(String PageName, int id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("日报id", id);
		StatisticsReporter.getInstance().report(PageName, "button", "tap", extras);
		StatisticsReporter.getInstance().reportPageView("home_rb", null);
	}

	/**
	 * Maps the share target to the string sent as "channel"; a ShareType constant not named in the
	 * switch leaves it empty. trackShareDoc and trackActionShare repeat the same four cases, so a
	 * new target needs adding in each.
	 */
	public static void trackShareChannel(String PageName, ShareType type, int channel_id) {
		String channel = "";
		switch (type) {
			case QQZone:
				channel = "QQZone";
				break;
			case Sina:
				channel = "sina";
				break;
			case Wechat:
				channel = "wx";
				break;
			case Momont:
				channel = "momont";
				break;
		}
		Map<String, Object> extras = StatisticsReporter.mapOf("channel", channel);
		extras.put("origintype", 0);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "share", "tap", extras);
	}

	/**
	 * Same target mapping as trackShareChannel, plus the shared doc id and the caller's
	 * origintype.
	 */
	public static void trackShareDoc(String PageName, ShareType type, int channel_id, String doc_id, int origintype) {
		String channel = "";
		switch (type) {
			case QQZone:
				channel = "QQZone";
				break;
			case Sina:
				channel = "sina";
				break;
			case Wechat:
				channel = "wx";
				break;
			case Momont:
				channel = "momont";
				break;
		}
		Map<String, Object> extras = StatisticsReporter.mapOf("channel", channel);
		extras.put("origintype", origintype);
		extras.put("doc_id", doc_id);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "share", "tap", extras);
	}

	/**
	 * Applies the same mapping to ActionType instead of ShareType and adds the shared url to the
	 * extras.
	 */
	public static void trackActionShare(String PageName, ActionType type, int channel_id, String doc_id, int origintype, String url) {
		String channel = "";
		switch (type) {
			case QQZone:
				channel = "QQZone";
				break;
			case Sina:
				channel = "sina";
				break;
			case Wechat:
				channel = "wx";
				break;
			case Momont:
				channel = "momont";
				break;
		}
		Map<String, Object> extras = StatisticsReporter.mapOf("channel", channel);
		extras.put("origintype", origintype);
		extras.put("doc_id", doc_id);
		extras.put("url", url);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "share", "tap", extras);
	}


	/**
	 * Here "channel" carries the raw int, not a mapped name string as in the share methods.
	 */
	public static void trackHoldChannel(String PageName, int channel) {
		Map<String, Object> extras = StatisticsReporter.mapOf("channel", channel);
		StatisticsReporter.getInstance().report(PageName, "hold", "tap", extras);
	}


	/**
	 * Channel 2 is reported under FoucsFragment.TAG whatever PageName is, with no title and no
	 * cache lookup. Any other id is reported under PageName only if it appears in the cached
	 * channel list, and then with that channel's title. Example: channel_id 7 missing from the
	 * cache sends nothing.
	 */
	public static void trackMoreChannel(String PageName, int channel_id) {
		if (channel_id == 2) {
			//关注
			Map<String, Object> extras = StatisticsReporter.mapOf("channel_id", channel_id);
			StatisticsReporter.getInstance().report(FoucsFragment.TAG, "more", "tap", extras);
		} else {
			String json = PreferenceManager.getInstance().getString("PF_KEY_COLUMNS");
			if(json == null) {
				return;
			}
			List<Channel> channels = JsonUtil.listFromJson(json, Channel.class);
			if(channels != null && channels.size() > 0){
				for (int i = 0; i < channels.size(); i++) {
					Channel channel = channels.get(i);
					if (channel.id == channel_id) {
						Map<String, Object> extras = StatisticsReporter.mapOf("channel_id", channel_id);
						extras.put("title", channel.channel);
						StatisticsReporter.getInstance().report(PageName, "more", "tap", extras);
						break;
					}
				}
			}
		}
	}

	/**
	 * The whole id list goes in as a single extra value, not one event per tag.
	 */
	public static void trackTagSubmit(String PageName, List<Integer> tag_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id", tag_id);
		StatisticsReporter.getInstance().report(PageName, "submit", "tap", extras);
	}


	public static void trackBloggerList(String PageName, String blogerid) {
		Map<String, Object> extras = StatisticsReporter.mapOf("blogerid", blogerid);
		StatisticsReporter.getInstance().report(PageName, "bloggerlist", "tap", extras);
	}

	/**
	 * With channel_id -100 only doc_id and origintype 0 are sent.
	 */
	public static void trackArticleClick(String PageName, String doc_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "article", "tap", extras);
	}

	/**
	 * Builds the same extras as trackMediaClick; the two differ only in element id, "tag" here and
	 * "media" there.
	 */
	public static void trackTagClick(String PageName, String doc_id, String tag_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		extras.put("tag_id", tag_id);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "tag", "tap", extras);
	}

	/**
	 * Same extras as trackTagClick, sent with element id "media".
	 */
	public static void trackMediaClick(String PageName, String doc_id, String tag_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		extras.put("tag_id", tag_id);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "media", "tap", extras);
	}

	/**
	 * getUserModel() must return non-null here or the uid lookup throws. The same holds for
	 * trackCollect, trackLike, trackCollectDoc and trackReport.
	 */
	public static void trackComment(String PageName, String doc_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("user_id", UserManager.getInstance().getUserModel().getUid());
		extras.put("origintype", 0);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "comment", "tap", extras);
	}

	public static void trackCollect(String PageName, String doc_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		extras.put("user_id", UserManager.getInstance().getUserModel().getUid());
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "collection", "tap", extras);
	}

	public static void trackBulletScreen(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "bullet screen", "tap", null);
	}

	public static void trackFollowDoc(String PageName, String doc_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		extras.put("origintype", 0);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "follow", "tap", extras);
	}


	/**
	 * Takes no page name. Channel 2 is reported under FoucsFragment.TAG and every other matched
	 * channel under ColumnsFragment.TAG, both with the channel's title. The loop has no break, so
	 * each cache entry with a matching id sends its own event; an id with no match sends nothing.
	 */
	public static void trackFollowTag(int tagId, int channel_id) {
		String json = PreferenceManager.getInstance().getString("PF_KEY_COLUMNS");
		if(json == null) {
			return;
		}
		List<Channel> channels = JsonUtil.listFromJson(json, Channel.class);
		if(channels != null && channels.size() > 0){
			for (int i = 0; i < channels.size(); i++) {
				Channel channel = channels.get(i);
				if (channel.id == channel_id) {
					if (channel.id == 2) {
						Map<String, Object> extras = StatisticsReporter.mapOf("title", channel.channel);
						extras.put("tagId", tagId);
						extras.put("channel_id", channel.id);
						StatisticsReporter.getInstance().report(FoucsFragment.TAG, "follow", "tap", extras);
					} else {
						Map<String, Object> extras = StatisticsReporter.mapOf("title", channel.channel);
						extras.put("tagId", tagId);
						extras.put("channel_id", channel.id);
						StatisticsReporter.getInstance().report(ColumnsFragment.TAG, "follow", "tap", extras);
					}
				}
			}
		}
	}


	public static void trackTagFollow(String PageName, String tag_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id",tag_id);
		// getUid is used here, so no user model is needed, unlike trackComment and trackCollect.
		extras.put("user_id", UserManager.getInstance().getUid());
		StatisticsReporter.getInstance().report(PageName, "follow", "tap", extras);
	}
	/**
	 * Always reported under TagGroupFragment.TAG.
	 */
	public static void trackTagGroupMore(String group_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("group_id",group_id);
		StatisticsReporter.getInstance().report(TagGroupFragment.TAG, "more", "tap", extras);
	}
	public static void trackTagListClick(String PageName, String tag_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id",tag_id);
		StatisticsReporter.getInstance().report(PageName, "taglist", "tap", extras);
	}
	public static void trackTagGroupTagList(String PageName, String tag_id, String group_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id",tag_id);
		extras.put("group_id",group_id);
		StatisticsReporter.getInstance().report(PageName, "taglist", "tap", extras);
	}

	/**
	 * Only actionType 1 gives origintype 1; any other value, 0 or 2 for example, is reported as 0.
	 */
	public static void trackLike(String PageName, String doc_id, int actionType) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		String user_id = UserManager.getInstance().getUserModel().getUid();
		extras.put("user_id", user_id);
		if(actionType == 1) {
			extras.put("origintype", 1);
		} else {
			extras.put("origintype", 0);
		}
		StatisticsReporter.getInstance().report(PageName, "like", "tap", extras);
	}

	/**
	 * Page and element are both "push"; taskid is put in as whatever object the caller passes.
	 */
	public static void trackPush(String schema,Object taskid) {
		Map<String, Object> extras = StatisticsReporter.mapOf("schema",schema);
		extras.put("taskid",taskid);
		StatisticsReporter.getInstance().report("push", "push", "tap", extras);
	}

	/**
	 * The page name is fixed to MyFragment.TAG.
	 */
	public static void trackMyDocList(String doc_id) {
		StatisticsReporter.getInstance().report(MyFragment.TAG, "doclist", "tap", StatisticsReporter.mapOf("doc_id",doc_id));
	}

	public static void trackMyTotal(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "my_total", "tap", null);
	}

	public static void trackRecommendTotal(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "recommend_total", "tap", null);
	}

	/**
	 * Uses the key "tagId", not "tag_id" as most other tag events do.
	 */
	public static void trackFollowTagId(String PageName, Integer tagId) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tagId",tagId);
		StatisticsReporter.getInstance().report(PageName, "follow", "tap", extras);
	}



	public static void trackCollectDoc(String PageName, String doc_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		extras.put("origintype", 0);
		extras.put("user_id",UserManager.getInstance().getUserModel().getUid());
		StatisticsReporter.getInstance().report(PageName, "collection", "tap", extras);
	}

	public static void trackSetting(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "setting", "tap", null);
	}

	public static void trackAddTagGroup(String PageName, String tagGroupId) {
		Map<String, Object> extras = StatisticsReporter.mapOf("group_id",tagGroupId);
		StatisticsReporter.getInstance().report(PageName, "add", "tap", extras);
	}

	/**
	 * The event always goes under MyTagGroupFragment.TAG, whatever PageName holds.
	 */
	public static void trackMyTagGroupList(String PageName, String tag_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id",tag_id);
		StatisticsReporter.getInstance().report(MyTagGroupFragment.TAG, "taglist", "tap", extras);
	}

	/**
	 * model must be non-null. isNewUser picks "register_success" or "login_success" as the
	 * element, and both carry the same channel extra.
	 */
	public static void trackLoginSuccess(String PageName, String channel, UserModel model) {
		if(model.isNewUser()) {
			Map<String, Object> extras = StatisticsReporter.mapOf("channel",channel);
			StatisticsReporter.getInstance().report(PageName, "register_success", "tap", extras);
		} else {
			Map<String, Object> extras = StatisticsReporter.mapOf("channel",channel);
			StatisticsReporter.getInstance().report(PageName, "login_success", "tap", extras);
		}
	}

	public static void trackIconClick(String PageName, String channel) {
		Map<String, Object> extras = StatisticsReporter.mapOf("channel",channel);
		StatisticsReporter.getInstance().report(PageName, "icon", "tap", extras);
	}

	/**
	 * The element id is the literal string "0".
	 */
	public static void trackMaterialClick(String PageName, int materialId, String schema) {
		Map<String, Object> extras = StatisticsReporter.mapOf("materialId",materialId);
		extras.put("schema", schema);
		StatisticsReporter.getInstance().report(PageName, "0", "tap", extras);
	}

	/**
	 * origintype is 1 only when type is exactly "1"; null, empty or any other string gives 0, so
	 * "01" gives 0. TextUtils.isEmpty keeps the equals call from running on null.
	 */
	public static void trackDocListTab(String PageName, String doc_id, String type) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		if (TextUtils.isEmpty(type)) {
			extras.put("origintype", 0);
		} else {
			if (type.equals("1")) {
				extras.put("origintype", 1);
			} else {
				extras.put("origintype", 0);
			}
		}

		StatisticsReporter.getInstance().report(PageName, "doclist", "tap", extras);
	}

	/**
	 * Sends the tag and, unless it is -100, the channel, with no doc or origintype.
	 */
	public static void trackTabClick(String PageName, String tag_id, int channel_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id", tag_id);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "tabclick", "tap", extras);
	}


	public static void trackCynical(String PageName, String doc_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		extras.put("origintype", 0);
		StatisticsReporter.getInstance().report(PageName, "cynical", "tap", extras);
	}


	/**
	 * Takes the doc id as a long and sets origintype 0. trackShare below has the same element but
	 * adds comment_num and no origintype.
	 */
	public static void trackShareDocId(String PageName, long docId) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",docId);
		extras.put("origintype", 0);
		StatisticsReporter.getInstance().report(PageName, "share", "tap", extras);

	}

	public static void trackCopy(String PageName, String doc_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		extras.put("origintype", 0);
		StatisticsReporter.getInstance().report(PageName, "copy", "tap", extras);
	}

	public static void trackRefresh(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "refresh", "tap", null);

	}

	public static void trackReport(String PageName, String doc_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id",doc_id);
		extras.put("user_id", UserManager.getInstance().getUserModel().getUid());
		extras.put("origintype", 0);
		StatisticsReporter.getInstance().report(PageName, "report", "tap", extras);
	}

	/**
	 * Shares with comment_num added; no origintype is set.
	 */
	public static void trackShare(String PageName, long docId, long commentNum) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", docId);
		extras.put("comment_num", commentNum);
		StatisticsReporter.getInstance().report(PageName, "share", "tap", extras);
	}

	/**
	 * This overload adds the article title and has no channel.
	 */
	public static void trackArticleClick(String PageName, long doc_id, String title) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		extras.put("title", title);
		StatisticsReporter.getInstance().report(PageName, "article", "tap", extras);
	}

	/**
	 * An article opened from a blogger: the blogger's tag id goes with the doc id.
	 */
	public static void trackArticleClick(String PageName, Object tag_id, Object doc_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		extras.put("tag_id", tag_id);
		StatisticsReporter.getInstance().report(PageName, "article", "tap", extras);
	}

	/**
	 * showStyle goes in as any object; channel_id follows the -100 rule.
	 */
	public static void trackArticleClick(String PageName, Object doc_id, int channel_id, Object showStyle) {
		Map<String, Object> extras = StatisticsReporter.mapOf("doc_id", doc_id);
		extras.put("origintype", 0);
		extras.put("showStyle", showStyle);
		if(channel_id != -100){
			extras.put("channel_id", channel_id);
		}
		StatisticsReporter.getInstance().report(PageName, "article", "tap", extras);
	}

	/**
	 * Sends only the long tag id, with no doc, origintype or channel.
	 */
	public static void trackTagClick(String PageName, long tag_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id", tag_id);
		StatisticsReporter.getInstance().report(PageName, "tag", "tap", extras);
	}

	/**
	 * isFollowed is the state before the tap, so true reports an unfollow (type 0).
	 */
	public static void trackFollow(String PageName, long tag_id, boolean isFollowed) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id", tag_id);
		extras.put("type", isFollowed ? 0 : 1);
		extras.put("user_id", UserManager.getInstance().getUid());
		StatisticsReporter.getInstance().report(PageName, "follow", "tap", extras);
	}

	/**
	 * Uses the same "submit" element as trackTagSubmit but takes a list of Long ids.
	 */
	public static void trackBatchFollow(String PageName, List<Long> tag_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("tag_id", tag_id);
		StatisticsReporter.getInstance().report(PageName, "submit", "tap", extras);
	}

	/**
	 * A tapped list item, with its id and the id of what it holds (e.g. a blogger and an article,
	 * or an activity and a groupon).
	 */
	public static void recordItemClick(String PageName, Object id, Object sub_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("id", id);
		extras.put("sub_id", sub_id);
		StatisticsReporter.getInstance().report(PageName, "item", "tap", extras);
	}

	public static void recordJoin(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "join", "tap", null);
	}

	/**
	 * Sends the activity and groupon ids under the "prize" element.
	 */
	public static void recordPrizeClick(String PageName, Object activityId, Object grouponId) {
		Map<String, Object> extras = StatisticsReporter.mapOf("activityId", activityId);
		extras.put("grouponId", grouponId);
		StatisticsReporter.getInstance().report(PageName, "prize", "tap", extras);
	}

	/**
	 * model must be non-null; its groupon status is sent as "status".
	 */
	public static void recordAddressClick(String PageName, GroupOnModel model) {
		Map<String, Object> extras = StatisticsReporter.mapOf("activityId", model.activityId);
		extras.put("grouponId", model.grouponId);
		extras.put("status", model.grouponStatus);
		StatisticsReporter.getInstance().report(PageName, "address", "tap", extras);
	}

	/**
	 * isAddMode is sent as "type", with the value "add" for true and "edit" for false.
	 */
	public static void trackAddressSubmit(String PageName, int activityId, long grouponId, boolean isAddMode) {
		Map<String, Object> extras = StatisticsReporter.mapOf("activityId", activityId);
		extras.put("grouponId", grouponId);
		extras.put("type", isAddMode ? "add" : "edit");
		StatisticsReporter.getInstance().report(PageName, "submit", "tap", extras);
	}

	public static void goodsClick(String PageName, long goods_id) {
		Map<String, Object> extras = StatisticsReporter.mapOf("goods_id", goods_id);
		StatisticsReporter.getInstance().report(PageName, "goods", "tap", extras);
	}

	/**
	 * collect true for collecting, false for removing from the collection.
	 */
	public static void goodsCollect(String PageName, long goods_id, boolean collect) {
		Map<String, Object> extras = StatisticsReporter.mapOf("goods_id", goods_id);
		extras.put("type", collect ? 1 : 0);
		StatisticsReporter.getInstance().report(PageName, "collection", "tap", extras);
	}

	/**
	 * The ad id and its link value go in as objects given by the caller.
	 */
	public static void onBannerClick(String PageName, Object adId, Object linkValue) {
		Map<String, Object> extras = StatisticsReporter.mapOf("adId", adId);
		extras.put("linkValue", linkValue);
		StatisticsReporter.getInstance().report(PageName, "banner", "tap", extras);
	}

	public static void onSearchClick(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "search", "tap", null);
	}

	public static void onGrouponClick(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "groupon", "tap", null);
	}

	public static void onDailyPaperClick(String PageName) {
		StatisticsReporter.getInstance().report(PageName, "dailypaper", "tap", null);
	}

	/**
	 * Uses the same "日报id" key as trackDailyButton.
	 */
	public static void onSaveJournal(String PageName, Object journalId) {
		Map<String, Object> extras = StatisticsReporter.mapOf("日报id", journalId);
		StatisticsReporter.getInstance().report(PageName, "save", "tap", extras);
	}
}
