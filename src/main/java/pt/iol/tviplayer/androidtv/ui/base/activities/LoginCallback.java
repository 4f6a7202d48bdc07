/*
 * Handles the result of the splash screen's login request. Each failure path stores isSubscribed
 * as false and resumes startup through continueStartup: a transport error, an unsuccessful status,
 * an empty body, an error flag in the body, or an empty access token. On success the tokens are
 * saved. A subscription check then runs on an IO thread, and its result comes back on the main
 * thread to consumer objects that are given this callback and the preferences.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.SharedPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pt.iol.tviplayer.androidtv.core.api.manager.SubscriptionFailureConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SubscriptionResultConsumer;
import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

/**
 * Callback for the login process
 */
public class LoginCallback implements ApiCallback<LoginResponseModel> {
	public final SplashScreenActivity activity;
	public final SharedPreferences preferences;
	public final String userId;

	public LoginCallback(SplashScreenActivity activity, SharedPreferences preferences, String userId) {
		this.activity = activity;
		this.preferences = preferences;
		this.userId = userId;
	}

	@Override
	public void onFailure(ApiCall<LoginResponseModel> apiCallBeingCompleted, Throwable error) {
		// commit writes synchronously, so the false flag is already stored when startup resumes.
		preferences.edit().putBoolean("isSubscribed", false).commit();
		activity.continueStartup();
	}

	@Override
	public void onResponse(ApiCall<LoginResponseModel> apiCallBeingCompleted, ApiResponse<LoginResponseModel> response) {
		if (!response.isSuccessful()) {
			preferences.edit().putBoolean("isSubscribed", false).commit();
			activity.continueStartup();
			return;
		}
		// A successful status can still carry no body, which is treated like a failure.
		LoginResponseModel loginResponse = response.body;
		if (loginResponse == null) {
			preferences.edit().putBoolean("isSubscribed", false).commit();
			activity.continueStartup();
			return;
		}
		if (!loginResponse.isError()) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("accessToken", loginResponse.getAccessToken());
			editor.putString("refreshToken", loginResponse.getRefreshToken());
			// Both tokens are saved before the emptiness check, so an empty access token is still
			// written.
			editor.commit();
			String accessToken = loginResponse.getAccessToken();
			if (!accessToken.isEmpty()) {
				// On this path continueStartup is not called here; the result and failure
				// consumers take over.
				Disposable disposable = activity.apiManager.isSubscriptionActive(userId, accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionResultConsumer(this, preferences, 1), new SubscriptionFailureConsumer(this, preferences, 1));
				activity.disposables.add(disposable);
			} else {
				preferences.edit().putBoolean("isSubscribed", false).commit();
				activity.continueStartup();
			}
		} else {
			preferences.edit().putBoolean("isSubscribed", false).commit();
			activity.continueStartup();
		}
	}
}
