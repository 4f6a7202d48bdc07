/*
 * Handles a token reply. A successful, non-error body stores the access and refresh tokens in the
 * given preferences, then asks the activity's loginManager to load the profile with the access
 * token. A transport failure finishes the login activity. Unsuccessful or error responses do
 * nothing.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.SharedPreferences;

import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public class LoginResponseCallback implements ApiCallback<LoginResponseModel> {

    public final LoginActivity activity;
    public final SharedPreferences preferences;

    public LoginResponseCallback(LoginActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onFailure(ApiCall<LoginResponseModel> call, Throwable t) {
        activity.finish();
    }

    @Override
    public void onResponse(ApiCall<LoginResponseModel> call, ApiResponse<LoginResponseModel> response) {
        if (response.isSuccessful()) {
            LoginResponseModel data = response.body;
            if ((data != null) && !data.isError()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("accessToken", data.getAccessToken());
                editor.putString("refreshToken", data.getRefreshToken());
                // commit writes at once, so both tokens are saved before loadProfile is called.
                editor.commit();
                activity.loginManager.loadProfile(data.getAccessToken());
            }
        }
    }
}
