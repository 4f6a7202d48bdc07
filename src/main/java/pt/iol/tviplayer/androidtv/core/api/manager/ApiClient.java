package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.network.api.LoginApi;
import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;

/**
 * Enum singleton, so the HTTP client and converter setup are built only once and shared by every
 * caller.
 */
public enum ApiClient {
    INSTANCE;

    public final q6.x_2 retrofit;

    public LoginApi authService;

    /**
     * The login service is created lazily. This is not synchronized, so concurrent first calls may
     * each create one.
     */
    public final LoginApi getAuthService() {
        if (authService == null) {
            authService = retrofit.b(LoginApi.class);
        }

        return authService;
    }


    ApiClient() {
        Gson gson = new GsonBuilder().create();

        m5.x_2.b_2 okHttpClient = new m5.x_2.b_2();

        // Two timeouts are sixty seconds and one is fifteen.
        okHttpClient.u = n5.d_2.c("timeout", 60L, TimeUnit.SECONDS);
        okHttpClient.v = n5.d_2.c("timeout", 60L, TimeUnit.SECONDS);
        okHttpClient.t = n5.d_2.c("timeout", 15L, TimeUnit.SECONDS);
        // Every call through this client passes AuthInterceptor, so all of them carry its headers.
        okHttpClient.a(new AuthInterceptor());
        m5.x_2 client = new m5.x_2(okHttpClient);

        q6.x_2.b_2 retrofitBuilder = new q6.x_2.b_2();
        // The base URL ends with a slash, so relative endpoint paths are appended after it.
        retrofitBuilder.a("https://services.media.example/");
        retrofitBuilder.c(client);
        Objects.requireNonNull(gson, "gson == null");
        retrofitBuilder.d.add(new s6.a_2(gson));
        retrofit = retrofitBuilder.b();
    }



    public void refreshToken(
            String refreshToken,
            q6.d_2<LoginResponseModel> callback
    ) {
        // Sends the grant type "refresh_token" together with the given token.
        getAuthService().refreshToken("refresh_token", refreshToken).f(callback);
    }
}
