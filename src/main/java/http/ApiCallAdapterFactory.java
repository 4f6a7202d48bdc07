package http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets API methods return ApiCall&lt;T&gt; or Single&lt;ApiResponse&lt;T&gt;&gt;. The Single emits the
 * response whatever its HTTP code and fails only when no response arrives.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (!(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (rawType == ApiCall.class) {
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return inner;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(call, retrofit.callbackExecutor());
                }
            };
        }
        if (rawType == Single.class && getRawType(inner) == ApiResponse.class && inner instanceof ParameterizedType) {
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) inner);
            return new CallAdapter<Object, Single<ApiResponse<Object>>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Single<ApiResponse<Object>> adapt(Call<Object> call) {
                    return Single.fromCallable(() -> new ApiResponse<>(call.clone().execute()));
                }
            };
        }
        return null;
    }
}
