/*
 * Runs a device login flow. On create it shows a progress dialog and asks the auth service for a
 * login code, which LoginQrCodeCallback handles; startPolling sends the session code to
 * requestAuthCode with a RefreshTokenCallback. The user profile arrives as a sticky
 * UserReceivedEvent, and a verified profile is written to the "TVIPLAYERTV" preferences before the
 * subscription is refreshed. A PremiumUserEvent closes the screen. onDestroy dismisses a showing
 * dialog, cancels any pending pollRunnable on handler and unregisters from the bus.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import cache.JsonCache;
import app.tvi.player.PlaybackInfo;
import di.AppComponent;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import events.PremiumUserEvent;
import events.UserReceivedEvent;

import app.network.api.RightsAndUserApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.ApiClient;
import pt.iol.tviplayer.androidtv.core.api.manager.UserSessionManager;
import pt.iol.tviplayer.androidtv.core.api.model.user.Profile;

public class LoginActivity extends AppCompatActivity {

  /**
   * The view fields are filled by ButterKnife.bind in onCreate through LoginActivity_ViewBinding
   * and are null before that.
   */
  @BindView(R.id.loginConnectButton)
  public TextView loginConnectButton;
  @BindView(R.id.qrCode)
  public ImageView qrCode;
  public EventBus eventBus;
  @BindView(R.id.loginCode)
  public TextView loginCode;
  /**
   * Code sent to requestAuthCode; startPolling does nothing while it is null or empty.
   */
  public String sessionCode;
  public String sessionId;
  public RightsAndUserApi sessionManager;
  public UserSessionManager loginManager;
  public ProgressDialog progressDialog;
  public Handler handler;
  public Runnable pollRunnable;

  /**
   * Opens the same private preferences file that onUserReceivedEvent writes the user fields to.
   */
  public static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
  }

  /**
   * Shows a non-cancelable dialog whose only OK button just dismisses it; requireNonNull throws
   * NullPointerException at once for a null activity.
   */
  public static void showGenericError(LoginActivity activity) {
    Objects.requireNonNull(activity);
    new AlertDialog.Builder(activity)
            .setTitle(R.string.generic_error_title)
            .setMessage(R.string.generic_error_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .show();
  }

  /**
   * showProgress decides whether an indeterminate, non-cancelable wait dialog is shown, and the
   * same flag is handed to RefreshTokenCallback with the activity.
   */
  public static void startPolling(LoginActivity activity, boolean showProgress) {
    if (activity.sessionCode != null && !activity.sessionCode.isEmpty()) {
      if (showProgress) {
        activity.progressDialog = ProgressDialog.show(activity,
                activity.getResources().getString(R.string.login_wait_2),
                activity.getResources().getString(R.string.login_wait_confirm),
                true, false);
      }

      RefreshTokenCallback callback = new RefreshTokenCallback(activity, showProgress);
      // enqueue queues the request without blocking the UI thread; the result goes to the
      // callback.
      ApiClient.INSTANCE.getAuthService().requestAuthCode(activity.sessionCode).enqueue(callback);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    AppComponent appComponent = (AppComponent) ((AppApplication) getApplication()).appComponent;
    JsonCache jsonCache = appComponent.jsonCacheProvider.get();
    eventBus = appComponent.eventBusProvider.get();
    loginManager = appComponent.userSessionManagerProvider.get();
    Gson gson = appComponent.gsonProvider.get();
    sessionManager = appComponent.rightsAndUserApiProvider.get();
    // Must run after setContentView, because binding looks the views up in the inflated layout.
    ButterKnife.bind(this);
    new CompositeDisposable();
    // Registration happens here rather than in onResume, so events keep arriving while the
    // activity is paused until onDestroy. The check avoids EventBus's exception on double
    // registration.
    if (!this.eventBus.isRegistered(this)) {
      this.eventBus.register(this);
    }

    // Indeterminate and non-cancelable, so the user cannot dismiss it while the code is fetched;
    // onDestroy dismisses it if it is still showing.
    this.progressDialog = ProgressDialog.show(this, this.getResources().getString(R.string.login_wait_2),
            this.getResources().getString(R.string.login_wait_code),
            true, false);
    LoginQrCodeCallback callback = new LoginQrCodeCallback(this);
    ApiClient.INSTANCE.getAuthService().generateLoginCode().enqueue(callback);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.progressDialog != null && this.progressDialog.isShowing()) {
      this.progressDialog.dismiss();
    }

    if (this.handler != null && this.pollRunnable != null) {
      this.handler.removeCallbacks(this.pollRunnable);
    }

    if (this.eventBus.isRegistered(this)) {
      this.eventBus.unregister(this);
    }
  }

  /**
   * Every PremiumUserEvent closes the login screen, whatever its premium flag is.
   */
  @Subscribe
  public void onPremiumUserEvent(PremiumUserEvent event) {
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();
    AppApplication.App.analyticsTracker.logPageView(new PlaybackInfo("TV Login", "informação", "TVI Player - Android TV", "TV"));
  }

  /**
   * Sticky, so an event posted before registration is still delivered when the activity registers;
   * it runs on the main thread because it may show a dialog. The event is removed only after a
   * verified profile is saved, so an unverified one stays on the bus for later subscribers.
   */
  @Subscribe(
          sticky = true,
          threadMode = ThreadMode.MAIN
  )
  public void onUserReceivedEvent(UserReceivedEvent event) {
    Profile profile = event.user;
    if (profile != null && profile != null && !profile.isError()) {
      if (profile.isVerified()) {
        // commit writes synchronously, so the user fields are stored before refreshSubscription is
        // called.
        SharedPreferences.Editor edit = getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE).edit();
        edit.putString("userId", profile.getId());
        // First name X and last name Y are stored as "X Y".
        edit.putString("userName", profile.getFirstName() + " " + profile.getLastName());
        edit.putString("userEmail", profile.getEmail());
        edit.putString("userPhoto", profile.getProfilePicture());
        edit.putBoolean("userPremium", profile.isPremium());

        edit.putLong("userBirthday", profile.getBirthdate());
        edit.putString("userGender", profile.getGender());
        edit.commit();
        loginManager.refreshSubscription(this, true);
        eventBus.removeStickyEvent(event);
      } else {
        // An unverified profile only gets an error dialog with an OK button; nothing is written to
        // preferences.
        new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.generic_error_title)
                .setMessage(R.string.erronoregistoverified)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
      }
    }

  }


}
