package pt.iol.tviplayer.androidtv.core.api.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the device-login calls: register/genNewCode gives the code to show, and
 * register/doCodeAuth gives the refresh token once the code has been confirmed.
 */
public class LoginCodeResponseModel {

    @SerializedName("userCode")
    private String userCode;
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getUserCode() {
        return userCode;
    }

    public String getRefereshToken() {
        return refreshToken;
    }
}
