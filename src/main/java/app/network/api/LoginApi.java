/*
 * Retrofit declarations for a code-based login: fetch a new code, send a code to the auth
 * endpoint, and exchange a refresh token at oauth/token, each returning an ApiCall.
 */
package app.network.api;

import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;
import pt.iol.tviplayer.androidtv.core.api.model.login.LoginCodeResponseModel;

import http.ApiCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * Nothing is sent until the returned call is enqueued.
     */
    @GET("register/doCodeAuth")
    ApiCall<LoginCodeResponseModel> requestAuthCode(
            @Query("code") String loginCode
    );

    /**
     * Sent as a form-encoded POST, so grant_type and refresh_token travel in the request body
     * rather than in the URL.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    ApiCall<LoginResponseModel> refreshToken(
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken
    );

    @GET("register/genNewCode")
    ApiCall<LoginCodeResponseModel> generateLoginCode();
}
