/*
 * Each instance gets a fresh random UUID when it is built, so two events with identical params
 * stay distinct, and StatisticsCache.delete removes only the one it is given.
 */
package garvirix.statistics.model;

import java.util.UUID;

/**
 * One statistics event that could not be sent: its query parameters as JSON, kept by
 * StatisticsCache under a generated id until it has been resent.
 */
public class StaticModel {
    private String id;
    private String params;

    public StaticModel(String params) {
        this.id = UUID.randomUUID().toString();
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getParams() {
        return params;
    }
}
