/*
 * Stores the search history of all users in one preference string and filters it by user on every
 * call. Each operation reads the whole list and rebuilds it; save and clear then write it back.
 * The public methods are synchronized, so calls through this instance run one at a time and each
 * read-modify-write finishes before the next starts.
 */
package com.wellatra.itgirlhoc.ui.search.history;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import garvirix.cache.PreferenceManager;
import garvirix.util.JsonUtil;

/**
 * 搜索历史, kept as one JSON list in the preferences, newest first. A keyword searched again moves
 * to the front instead of being listed twice; each user keeps at most MAX_COUNT entries.
 */
public class SearchHistoryManager {

    private static final String PF_KEY_SEARCH_HISTORY = "PF_KEY_SEARCH_HISTORY";
    private static final int MAX_COUNT = 10;

    private static SearchHistoryManager instance = new SearchHistoryManager();

    public static SearchHistoryManager getInstance() {
        return instance;
    }

    private List<SearchHistoryItem> readAll() {
        String json = PreferenceManager.getInstance().getString(PF_KEY_SEARCH_HISTORY);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Parses the stored array into items of the same shape that writeAll produced.
        return JsonUtil.listFromJson(json, SearchHistoryItem.class);
    }

    private void writeAll(List<SearchHistoryItem> items) {
        PreferenceManager.getInstance().setString(PF_KEY_SEARCH_HISTORY, JsonUtil.toJson(items));
    }

    private static boolean sameUser(SearchHistoryItem item, String userId) {
        // Null and empty user ids count as the same user. For example, an item saved with a null
        // id matches getHistory("").
        return TextUtils.equals(item.userId == null ? "" : item.userId, userId == null ? "" : userId);
    }

    public synchronized void save(SearchHistoryItem item) {
        List<SearchHistoryItem> all = readAll();
        List<SearchHistoryItem> result = new ArrayList<>();
        result.add(item);
        int count = 1;
        for (SearchHistoryItem old : all) {
            if (sameUser(old, item.userId)) {
                // The new item goes first. For the same user, older entries with the same
                // case-sensitive keyword are dropped, and the rest are kept until count reaches
                // MAX_COUNT. For example, with ten entries already stored, the new one makes count
                // 1, the nine newest older ones are kept and the oldest is dropped. Entries of
                // other users pass through untouched and do not count.
                if (TextUtils.equals(old.keyword, item.keyword) || count >= MAX_COUNT) {
                    continue;
                }
                count++;
            }
            result.add(old);
        }
        writeAll(result);
    }

    /**
     * The user's entries, newest first.
     */
    public synchronized List<SearchHistoryItem> getHistory(String userId) {
        List<SearchHistoryItem> history = new ArrayList<>();
        for (SearchHistoryItem item : readAll()) {
            // readAll is already newest first, so keeping the order here gives the newest-first
            // list.
            if (sameUser(item, userId)) {
                history.add(item);
            }
        }
        return history;
    }

    public synchronized void clear(String userId) {
        // Removes only this user's entries; everyone else's stay in the stored list.
        List<SearchHistoryItem> rest = new ArrayList<>();
        for (SearchHistoryItem item : readAll()) {
            if (!sameUser(item, userId)) {
                rest.add(item);
            }
        }
        writeAll(rest);
    }
}
