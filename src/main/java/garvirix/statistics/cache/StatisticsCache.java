/*
 * Keeps a queue of unsent statistics events as one JSON string in preferences. Every public call
 * reads the whole list, changes it and writes it back. The methods are synchronized on the single
 * instance, so two calls in this process cannot lose each other's write.
 */
package garvirix.statistics.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import garvirix.cache.PreferenceManager;
import garvirix.statistics.model.StaticModel;
import garvirix.util.JsonUtil;

/**
 * Statistics events waiting to be resent, kept in preferences under PF_KEY_STATISTICS_CACHE as a
 * JSON list in the order they failed.
 */
public class StatisticsCache {
    private static final String PF_KEY_STATISTICS_CACHE = "PF_KEY_STATISTICS_CACHE";

    private static StatisticsCache instance = new StatisticsCache();

    private StatisticsCache() {
    }

    public static StatisticsCache getInstance() {
        return instance;
    }

    /**
     * Appends the model to the stored list.
     */
    public synchronized void save(StaticModel model) {
        List<StaticModel> list = loadAll();
        list.add(model);
        store(list);
    }

    /**
     * Removes the stored entry with the model's id; an unknown id changes nothing.
     */
    public synchronized void delete(StaticModel model) {
        List<StaticModel> list = loadAll();
        for (Iterator<StaticModel> it = list.iterator(); it.hasNext(); ) {
            // Compares ids, so the argument only needs to carry the same id as a stored entry and
            // need not be that object. The first match is removed and the list written back;
            // nothing is written when no entry matches.
            if (it.next().getId().equals(model.getId())) {
                it.remove();
                store(list);
                return;
            }
        }
    }

    /**
     * A new, modifiable list of every stored entry, oldest first; empty when nothing is stored.
     */
    public synchronized List<StaticModel> loadAll() {
        String json = PreferenceManager.getInstance().getString(PF_KEY_STATISTICS_CACHE);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JsonUtil.listFromJson(json, StaticModel.class);
    }

    private void store(List<StaticModel> list) {
        PreferenceManager.getInstance().setString(PF_KEY_STATISTICS_CACHE, JsonUtil.toJson(list));
    }
}
