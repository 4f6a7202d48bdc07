/*
 * Retrofit declarations for playback-rights checks, user data, token and country lookups, and a
 * subscription check. The rights calls carry the user id as an HTTP header, while the other calls
 * send ids and access tokens as query parameters. Return types vary by endpoint: parsed JSON in
 * ApiResponse, text payloads, a full Retrofit Response, or a bare Boolean, each inside an RxJava
 * Single.
 */
package app.network.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import http.ApiResponse;
import http.ResponsePayload;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RightsAndUserApi {

    /**
     * userId goes into a per-call userid header, while the Accept and Content-Type headers are
     * fixed for every request.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    @GET("direitos/rights/live")
    Single<ApiResponse<Object>> getLiveRights(
            @Header("userid") String userId,
            @Query("id") String channelId,
            @Query("host") String host
    );

    /**
     * Like getLiveRights, but with no fixed JSON headers and no host parameter.
     */
    @GET("direitos/rights/vod")
    Single<ApiResponse<Object>> getVodRights(
            @Header("userid") String userId,
            @Query("id") String episodeId
    );

    /**
     * The access token travels as a query parameter, so it appears in the request URL.
     */
    @GET("user")
    Single<ApiResponse<JsonElement>> getUser(@Query("access_token") String accessToken);

    /**
     * Wrapped in Retrofit's Response so callers can read the status code and headers as well as
     * the JsonObject body.
     */
    @Headers({"Referer: mediaview-app-androidtv", "Accept: application/json", "Content-Type: application/json; charset=utf-8"})
    @GET("smartTopEncoded")
    Single<Response<JsonObject>> getSmartTop(@Query("token") String smartTopToken);

    /**
     * The body read as text: the stream token.
     */
    @GET("matrix")
    Single<ResponsePayload> getMatrix(@Query("userId") String userId);

    /**
     * Plain-text reply, read as text rather than parsed as JSON.
     */
    @Headers("Accept: text/plain")
    @GET("getgcc/countrycode")
    Single<ResponsePayload> getCountryCode();

    /**
     * The reply body is converted straight into a Boolean; userId and access_token go in the query
     * string.
     */
    @GET("Subscription-Services/subscription/ativeAndSuspended")
    Single<Boolean> isSubscriptionActive(
            @Query("userId") String userId,
            @Query("access_token") String accessToken
    );
}
