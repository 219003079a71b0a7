/*
 * Wraps a list of action strings in a holder; the constructor stores the given list reference
 * without copying it.
 */
package garvirix.statistics.model;

import java.util.List;

public class StatisticsAdCacheModel {
    public List<String> actionList;

    public StatisticsAdCacheModel(List<String> actionList) {
        this.actionList = actionList;
    }
}
