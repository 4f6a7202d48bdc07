package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.content.SharedPreferences;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;

/**
 * The home screen's session refresh: new tokens are stored and the user's profile is loaded
 * with the new access token, which brings the account row up to date. A failed refresh changes
 * nothing.
 */
public class RefreshTokenCallback implements ApiCallback<LoginResponseModel> {

    public final HomeFragment fragment;
    public final SharedPreferences preferences;

    public RefreshTokenCallback(HomeFragment fragment, SharedPreferences preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void onFailure(ApiCall<LoginResponseModel> call, Throwable t) {
    }

    @Override
    public void onResponse(ApiCall<LoginResponseModel> call, ApiResponse<LoginResponseModel> response) {
        LoginResponseModel data = response.body;
        if (response.isSuccessful() && data != null && !data.isError()) {
            preferences.edit()
                    .putString("accessToken", data.getAccessToken())
                    .putString("refreshToken", data.getRefreshToken())
                    .commit();
            fragment.tokenManager.loadProfile(data.getAccessToken());
        }
    }
}
