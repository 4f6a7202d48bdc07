package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.SharedPreferences;

import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;

import q6.b_2;
import q6.d_2;
import q6.w_2;

/**
 * Stores both tokens and hands the access token to loginManager; a null or error response stores
 * nothing and shows no message.
 */
public class LoginResponseCallback implements d_2<LoginResponseModel> {

    public final LoginActivity activity;
    public final SharedPreferences preferences;

    public LoginResponseCallback(LoginActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void a(b_2<LoginResponseModel> call, Throwable t) {
        // The Throwable path closes the login screen without showing any message.
        activity.finish();
    }

    @Override
    public void b(b_2<LoginResponseModel> call, w_2<LoginResponseModel> response) {
        if (response.a()) {
            LoginResponseModel data = response.b;
            if ((data != null) && !data.isError()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("accessToken", data.getAccessToken());
                editor.putString("refreshToken", data.getRefreshToken());
                // Tokens are written synchronously before loginManager sees the new access token.
                editor.commit();
                activity.loginManager.setAccessToken(data.getAccessToken());
            }
        }
    }
}
