/*
 * Handles the reply to a login poll; showErrors decides whether the progress dialog is dismissed
 * and whether errors show dialogs, so timer polls stay silent. A success stores the returned
 * refresh token on the activity and in its preferences. The token is then read back from the
 * TVIPLAYERTV preferences and, if it is not empty, exchanged through the auth service with
 * LoginResponseCallback handling the result. A failed response shows the server's errorMessage
 * when the error body holds one.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.ApiClient;
import pt.iol.tviplayer.androidtv.core.api.model.login.LoginCodeResponseModel;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public class RefreshTokenCallback implements ApiCallback<LoginCodeResponseModel> {

    public final LoginActivity activity;
    public final boolean showErrors;

    public RefreshTokenCallback(LoginActivity activity, final boolean showErrors) {
        this.activity = activity;
        this.showErrors = showErrors;
    }

    @Override
    public void onFailure(ApiCall<LoginCodeResponseModel> call, Throwable t) {
        // Silent polls ignore transport failures; the repeating timer simply polls again.
        if (showErrors) {
            activity.progressDialog.dismiss();
            LoginActivity.showGenericError(activity);
        }
    }

    @Override
    public void onResponse(ApiCall<LoginCodeResponseModel> call, ApiResponse<LoginCodeResponseModel> response) {
        if (showErrors) {
            activity.progressDialog.dismiss();
        }
        LoginCodeResponseModel data = response.body;
        if (response.isSuccessful()) {
            if (data != null) {
                activity.sessionId = data.getRefereshToken();
                // A null or empty token gets the same treatment as a missing body: an error only
                // when showErrors is set, and no token call.
                if ((activity.sessionId == null) || activity.sessionId.isEmpty()) {
                    if (showErrors) {
                        LoginActivity.showGenericError(activity);
                    }
                } else {
                    SharedPreferences.Editor editor = LoginActivity.getPreferences(activity).edit();
                    editor.putString("refreshToken", activity.sessionId);
                    editor.commit();
                    final LoginActivity that = activity;
                    // The read-back uses the TVIPLAYERTV preferences file; the token call runs
                    // only if that file holds a non-empty refreshToken.
                    SharedPreferences prefs = that.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
                    final String refreshToken = prefs.getString("refreshToken", "");
                    if (!refreshToken.isEmpty()) {
                        // The first argument is the grant type "refresh_token";
                        // LoginResponseCallback stores the tokens returned and loads the profile.
                        ApiClient.INSTANCE
                            .getAuthService()
                            .refreshToken("refresh_token", refreshToken)
                            .enqueue(new LoginResponseCallback(that, prefs));
                    }
                }
            } else {
                if (showErrors) {
                    LoginActivity.showGenericError(activity);
                }
            }
        } else {
            if (showErrors) {
                if (response.errorBody != null) {
                    try {
                        // The error body is parsed as JSON, and a body like {"errorMessage":"Code
                        // expired"} shows "Code expired" with an OK button. A missing key or an
                        // unreadable body throws and falls to the generic error.
                        JSONObject jObjError = new JSONObject(response.errorBody.string());
                        String errorMessage = jObjError.getString("errorMessage");
                        if ((errorMessage == null) || errorMessage.isEmpty()) {
                            LoginActivity.showGenericError(activity);
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.generic_error_title)
                                    .setMessage(errorMessage)
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok, null).show();
                        }
                    } catch (Exception e) {
                        LoginActivity.showGenericError(activity);
                    }
                } else {
                    LoginActivity.showGenericError(activity);
                }
            }
        }
    }
}
