package http;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call whose callback gets an ApiResponse; the callback runs on the main thread.
 */
public final class ApiCall<T> {
    public final Call<T> call;
    /** Where the callback runs: the Retrofit's callback executor (the main thread's), if it has one. */
    public final Executor callbackExecutor;

    public ApiCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor != null ? callbackExecutor : Runnable::run;
    }

    public void enqueue(final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callbackExecutor.execute(() -> callback.onResponse(ApiCall.this, new ApiResponse<>(response)));
            }

            @Override
            public void onFailure(Call<T> call, Throwable error) {
                callbackExecutor.execute(() -> callback.onFailure(ApiCall.this, error));
            }
        });
    }
}
