package http;

/**
 * Receives the outcome of an ApiCall: a response of any HTTP code, or the failure that stopped it.
 */
public interface ApiCallback<T> {
    void onFailure(ApiCall<T> call, Throwable error);

    void onResponse(ApiCall<T> call, ApiResponse<T> response);
}
