/*
 * Maps an ApiResponse holding raw JSON to a SearchDetails object with the manager's Gson. Its
 * output type matches what SearchDetailsConsumer accepts.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import http.ApiResponse;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchDetails;

public class SearchDetailsParser implements Function<ApiResponse<JsonElement>, SearchDetails>  {

    public final TVIPlayerManager manager;

    public SearchDetailsParser(TVIPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public SearchDetails apply(ApiResponse<JsonElement> elementApiResponse) throws Exception {
        // Only the body is used. The HTTP status is not checked, so an error response is parsed
        // like any other.
        Type type = new TypeToken<SearchDetails>() {}.getType();
        return manager.gson.fromJson(elementApiResponse.body, type);
    }
}
