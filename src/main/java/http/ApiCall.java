package http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call whose callback gets an ApiResponse; the callback runs on the main thread.
 */
public final class ApiCall<T> {
    public final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public void enqueue(final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(ApiCall.this, new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable error) {
                callback.onFailure(ApiCall.this, error);
            }
        });
    }
}
