/*
 * RxJava success consumer that takes an ApiResponse carrying a ResponsePayload and does nothing
 * with it; the response and its payload are not touched.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import http.ApiResponse;
import http.ResponsePayload;

public class IgnoreResponseConsumer implements Consumer<ApiResponse<ResponsePayload>> {

    public IgnoreResponseConsumer(UserSessionManager manager) {}

    @Override
    public void accept(@NonNull ApiResponse<ResponsePayload> objectApiResponse) {
        // The response is intentionally ignored
    }
}
