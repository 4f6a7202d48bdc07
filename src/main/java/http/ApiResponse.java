package http;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A Retrofit response under the names the app reads: the raw OkHttp response, the converted body
 * (null unless the call succeeded) and the error body (null when it did).
 */
public final class ApiResponse<T> {
    public final Response response;
    public final T body;
    public final ResponseBody errorBody;

    public ApiResponse(retrofit2.Response<T> response) {
        this.response = response.raw();
        this.body = response.body();
        this.errorBody = response.errorBody();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
