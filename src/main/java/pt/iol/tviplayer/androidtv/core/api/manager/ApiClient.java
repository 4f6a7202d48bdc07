/*
 * Holds the single Retrofit instance through which the login service is called, built once when
 * the enum constant is first used. The constructor wires OkHttp with AuthInterceptor, a custom
 * call adapter and a Gson converter, and getAuthService and refreshToken make their calls through
 * that instance.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.network.api.LoginApi;
import http.ApiCallAdapterFactory;
import http.ApiCallback;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;

public enum ApiClient {
    INSTANCE;

    public final Retrofit retrofit;

    public LoginApi authService;

    /**
     * The LoginApi proxy is built on the first call, and the same proxy is returned on every later
     * call.
     */
    public final LoginApi getAuthService() {
        if (authService == null) {
            authService = retrofit.create(LoginApi.class);
        }

        return authService;
    }


    ApiClient() {
        Gson gson = new GsonBuilder().create();

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        // Reads and writes may each wait up to 60 seconds, while connecting is allowed only 15.
        okHttpClient.readTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(15L, TimeUnit.SECONDS);
        // Every request made through this client passes through AuthInterceptor before it is sent.
        okHttpClient.addInterceptor(new AuthInterceptor());
        OkHttpClient client = okHttpClient.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL ends with a slash, so relative endpoint paths are appended after it. The
        // system property api.base.url points it at another server.
        retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://services.media.example/"));
        retrofitBuilder.client(client);
        // Callbacks run on the main thread, as Retrofit does by default on a device.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        retrofitBuilder.addCallAdapterFactory(new ApiCallAdapterFactory());
        Objects.requireNonNull(gson, "gson == null");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofit = retrofitBuilder.build();
    }



    /**
     * Asks the login service for new tokens, passing the fixed string "refresh_token" together
     * with the caller's token. The call runs asynchronously and its result is delivered to
     * callback.
     */
    public void refreshToken(
            String refreshToken,
            ApiCallback<LoginResponseModel> callback
    ) {
        getAuthService().refreshToken("refresh_token", refreshToken).enqueue(callback);
    }
}
