/*
 * Maps an ApiResponse holding raw JSON to a SearchItemProgram object with the manager's Gson. Its
 * output type matches what SearchItemProgramConsumer accepts.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import http.ApiResponse;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SearchItemProgram;

public class SearchItemProgramParser implements Function<ApiResponse<JsonElement>, SearchItemProgram> {
    public final TVIPlayerManager manager;

    public SearchItemProgramParser(TVIPlayerManager managerParam) {
        manager = managerParam;
    }

    @Override
    public SearchItemProgram apply(ApiResponse<JsonElement> elementApiResponse) throws Exception {
        // Only the body is parsed. The HTTP status is not checked here, so error responses reach
        // Gson like successful ones.
        Type type = new TypeToken<SearchItemProgram>() {}.getType();
        return manager.gson.fromJson(elementApiResponse.body, type);
    }
}
