/*
 * Part of the stand-in content server (see StandInServer): the data it answers from, held in
 * memory as JSON. Each collection (users, articles, tags...) is a JSON array first loaded from
 * seed/<name>.json beside this file when a route first asks for it.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {

    private final JsonObject root = new JsonObject();
    private int lastId = 100000;

    /** A collection, loaded from seed/<key>.json on first use, or empty if there is no such file. */
    public synchronized JsonArray list(String key) {
        if (!root.has(key)) {
            String seed = StandInServer.readResourceOrNull("/standin/server/seed/" + key + ".json");
            root.add(key, seed == null ? new JsonArray() : new JsonParser().parse(seed).getAsJsonArray());
        }
        return root.getAsJsonArray(key);
    }

    /** The first object of a collection whose field equals the value (compared as text), or null. */
    public JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** A new id, above every id in the seed. */
    public int nextId() {
        return ++lastId;
    }

    /** The user whose token the request carries in its userToken header, or null. */
    public JsonObject user(StandInServer.Request request) {
        String token = request.header("userToken");
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }
}
