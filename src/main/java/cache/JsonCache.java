package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON cache: each value is stored as JSON under its key in a preferences file of its
 * own, so it survives a restart and every instance reads what another wrote.
 */
public class JsonCache {
    private final SharedPreferences store;
    private final Gson gson = new Gson();

    public JsonCache(Context context) {
        store = context.getSharedPreferences("JsonCache", Context.MODE_PRIVATE);
    }

    /** The value stored under key, read as type; null when there is none. */
    public Object get(String key, Type type) {
        String json = store.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void put(String key, Object value, Type type) {
        store.edit().putString(key, gson.toJson(value, type)).apply();
    }
}
