/*
 * Handles a program-details response. It acts only on a successful HTTP 200 with a non-null body:
 * it parses the JSON into ProgramDetails, sets on it the id the request was made for, and posts it
 * with the source value on the event bus. Any other response posts nothing and calls no error
 * handler.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;

import http.ApiResponse;
import events.ProgramDetailsEvent;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.ProgramDetails;

public class ProgramDetailsConsumer implements Consumer<ApiResponse<JsonElement>> {

    public final TVIPlayerManager manager;
    public final String source;
    public final String programId;

    public ProgramDetailsConsumer(TVIPlayerManager manager, String programId, String source) {
        this.manager = manager;
        this.programId = programId;
        this.source = source;
    }

    @Override
    public void accept(ApiResponse<JsonElement> echannelDetailsApiResponse) throws Exception {
        // All three checks must pass. For example, a 204 is successful but fails the 200 check,
        // and a 200 with a null body is also dropped.
        if(echannelDetailsApiResponse.isSuccessful() && echannelDetailsApiResponse.body != null && echannelDetailsApiResponse.response.code() == 200) {
            Type fooType = new TypeToken<ProgramDetails>() {}.getType();
            ProgramDetails details = manager.gson.fromJson(echannelDetailsApiResponse.body, fooType);
            // The id comes from the constructor, not from the JSON.
            details.setId(this.programId);
            manager.eventBus.post(new ProgramDetailsEvent(details, source));
        }
    }
}
