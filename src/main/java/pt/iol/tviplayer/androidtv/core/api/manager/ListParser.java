/*
 * Mapping step that turns the raw JSON body of an ApiResponse into a List<Object> with the
 * manager's Gson. Its output type matches what ListConsumer accepts.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

import http.ApiResponse;

public class ListParser implements Function<ApiResponse<JsonElement>, List<Object>> {

    public final TVIPlayerManager manager;

    public ListParser(TVIPlayerManager managerParam) {
        manager = managerParam;
    }

    @Override
    public List<Object> apply(@NonNull ApiResponse<JsonElement> apiResponse) throws Exception {

        // The anonymous TypeToken subclass keeps the generic List<Object> type at runtime. With
        // Object as the element type, Gson builds its default values for each entry, such as maps,
        // strings and doubles.
        Type type = new TypeToken<List<Object>>() {}.getType();
        // Only the body is read and the HTTP status is not checked.
        return manager.gson.fromJson(apiResponse.body, type);
    }
}
