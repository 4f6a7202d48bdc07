package pt.iol.tviplayer.androidtv.core.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of oauth/token: the access token and the refresh token to store, or an error.
 */
public class LoginResponseModel {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("error")
    private String error;

    public boolean isError() {
        return error != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
