/*
 * Static Gson helpers that turn JSON strings or elements into objects and objects into JSON. Each
 * call builds a fresh default Gson, so no state is shared between calls.
 */
package garvirix.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonUtil {

    public static <T> T fromJson(String str, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(str, clazz);
    }

    public static <T> String toJson(T t) {
        Gson gson = new Gson();
        return gson.toJson(t);
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, clazz);
    }


    public static <T> List<T> listFromJson(String json, Class<T> clazz) {
        List<T> ts = new ArrayList<T>();
        // The top-level value must be a JSON array, or getAsJsonArray throws. Elements convert in
        // order, and an empty array gives an empty list.
        Iterator<JsonElement> it = new JsonParser().parse(json).getAsJsonArray().iterator();
        Gson gson = new Gson();
        while (it.hasNext()) {
            JsonElement e = (JsonElement) it.next();
            ts.add(gson.fromJson(e, clazz));
        }
        return ts;
    }

}
