/*
 * Part of the stand-in content server (see StandInServer): the statistics server, on the port of
 * the app's statisticsUrl / statisticsAdUrl. wm.js takes one event as its query string; the ad
 * batch takes a device's list of ad actions. Both keep what they got in the store ("statEvents",
 * "adActions").
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class StatisticsRoutes {

    static void register(StandInServer server) {
        // GET wm.js?StatType=...&<event params>: the app reads the answer as BlankResult.
        server.route("wm.js", request -> {
            JsonObject event = new JsonObject();
            for (Map.Entry<String, String> e : request.query.entrySet()) {
                event.addProperty(e.getKey(), e.getValue());
            }
            server.store.list("statEvents").add(event);
            return new JsonObject();
        });

        // POST appad-api/app/action/batch {action: [...], appinfo, ip, mac, spreadChannel, ...}:
        // the app reads the answer as a bare Boolean, true when the actions were taken.
        server.route("appad-api/app/action/batch", request -> {
            JsonObject body = request.body;
            boolean taken = body != null && body.has("action") && body.get("action").isJsonArray()
                    && body.getAsJsonArray("action").size() > 0;
            if (taken) {
                for (JsonElement action : body.getAsJsonArray("action")) {
                    JsonObject record = new JsonObject();
                    record.add("action", action);
                    record.add("mac", body.get("mac"));
                    record.add("spreadChannel", body.get("spreadChannel"));
                    record.add("appinfo", body.get("appinfo"));
                    server.store.list("adActions").add(record);
                }
            }
            return new StandInServer.Raw(200, "application/json; charset=utf-8",
                    String.valueOf(taken).getBytes(StandardCharsets.UTF_8));
        });
    }
}
