package y5;

import com.google.gson.Gson;

import http.ApiCallAdapterFactory;
import http.ResponsePayload;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Component module for the app's back-end APIs (ProgramApi, RightsAndUserApi). The system property
 * api.base.url points them at another server.
 */
public final class CastManager {

    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://services.media.example/"))
                .client(client)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ResponsePayload.CONVERTER)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
