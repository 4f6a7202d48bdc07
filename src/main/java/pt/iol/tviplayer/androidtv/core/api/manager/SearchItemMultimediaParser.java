/*
 * Maps an ApiResponse holding raw JSON to a SearchItemMultimedia object with the manager's Gson.
 * Its output type matches what SearchItemMultimediaConsumer accepts.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import http.ApiResponse;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemMultimedia;

public class SearchItemMultimediaParser implements Function<ApiResponse<JsonElement>, SearchItemMultimedia> {
    public final TVIPlayerManager manager;

    public SearchItemMultimediaParser(TVIPlayerManager managerParam) {
        manager = managerParam;
    }

    @Override
    public SearchItemMultimedia apply(ApiResponse<JsonElement> elementApiResponse) throws Exception {
        // Only the body is parsed. The HTTP status is not checked here, so error responses reach
        // Gson like successful ones.
        Type type = new TypeToken<SearchItemMultimedia>() {}.getType();
        return manager.gson.fromJson(elementApiResponse.body, type);
    }
}
