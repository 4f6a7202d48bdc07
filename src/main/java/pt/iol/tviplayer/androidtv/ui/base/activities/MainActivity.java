/*
 * Refreshes the user subscription and can start playback of a cached video passed in the intent. A
 * "video_id" extra is looked up in the cached "tv_popular_v2" map; when it is found, playVideo
 * shows a blocking dialog and asks the player manager for playback with the stored user id, and an
 * AllowPlayerEvent dismisses that dialog. For non-premium users, a PremiumUserEvent starts a
 * consent info update through the User Messaging Platform. showConsentForm keeps re-showing the
 * form while consent is still required, and verified profiles from UserReceivedEvent are saved to
 * the "TVIPLAYERTV" preferences.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.reflect.TypeToken;

import cache.JsonCache;
import channelui.LiveChannelCard;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import events.AllowPlayerEvent;
import events.HideProgressDialogEvent;
import events.PremiumUserEvent;
import events.ShowProgressDialogEvent;
import events.UserReceivedEvent;

import org.greenrobot.eventbus.Subscribe;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.user.Profile;

public class MainActivity extends BaseActivity {

  public LiveChannelCard contentManager;
  public ProgressDialog progressDialog;
  public ConsentInformation consentInformation;
  /**
   * True until the first onResume, so the subscription refresh done in onCreate is not repeated
   * right away.
   */
  public boolean firstResume;

  public MainActivity() {
    new CompositeDisposable();
    firstResume = true;
  }

  /**
   * The non-cancelable dialog stays up until onAllowPlayerEvent dismisses it; if no "userId" is
   * stored, an empty string is passed.
   */
  public final void playVideo(Multimedia mediaObj) {
    progressDialog = ProgressDialog.show(this,
            null,
            getResources().getString(R.string.vod_check),
            true, false);
    SharedPreferences preferences = getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
    String userId = preferences.getString("userId", "");
    tviPlayerManager.requestPlayback(userId, mediaObj, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every attached fragment gets the same result whatever the request code; null entries are
    // skipped.
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment != null) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }

  }

  @Subscribe
  public void onAllowPlayerEvent(AllowPlayerEvent event) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.main_activity);
    Intent intent = getIntent();
    // Runs on every creation; onResume skips its first call through firstResume, so this refresh
    // is not doubled.
    sessionManager.refreshSubscription(this, false);
    if (intent.hasExtra("video_id")) {

      String videoId = intent.getStringExtra("video_id");
      // The anonymous TypeToken subclass keeps the generic map type, so Gson can rebuild
      // LinkedHashMap<String, Multimedia> from the cached JSON.
      Type type = new TypeToken<LinkedHashMap<String, Multimedia>>() {
      }.getType();
      JsonCache jsonCache = new JsonCache(this);
      LinkedHashMap<String, Multimedia> map = (LinkedHashMap<String, Multimedia>) jsonCache.get("tv_popular_v2", type);
      // If the cache has no map or the id is not a key, nothing is played and no message is shown.
      if (map != null && map.containsKey(videoId)) {
        Multimedia multimedia = map.get(videoId);
        if (multimedia != null) {
          playVideo(multimedia);
        } else {
          // A key mapped to null leads to one more cache read; if that still gives nothing for the
          // id, a long toast says the video could not be played.
          map = (LinkedHashMap<String, Multimedia>) jsonCache.get("tv_popular_v2", type);
          if (map != null) {
            multimedia = map.get(videoId);
            if (multimedia != null)
              playVideo(multimedia);
            else
              Toast.makeText(this, "Não foi possível reproduzir o vídeo", Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  @Override
  @Subscribe
  public void onHideProgressDialog(HideProgressDialogEvent event) {
    super.onHideProgressDialog(event);
  }

  @Subscribe
  public void onPremiumUserEvent(PremiumUserEvent event) {
    boolean userPremium = event.premium;
    // Premium users skip the whole consent flow.
    if (!userPremium) {
      ConsentRequestParameters params = new ConsentRequestParameters.Builder()
              .build();
      consentInformation = UserMessagingPlatform.getConsentInformation(this);
      // The status read here is the one cached from an earlier update, since the request below has
      // not run yet. An OBTAINED status marks "consent" true, and a null preferences skips the
      // step.
      if ((preferences != null && !preferences.getBoolean("consent", false))
              && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("consent", true);
        editor.commit();
      }
      // The result goes to ConsentUpdateSuccessListener or ConsentUpdateFailureListener, each
      // built with this activity.
      consentInformation.requestConsentInfoUpdate(this, params,
          new ConsentUpdateSuccessListener(this),
          new ConsentUpdateFailureListener(this)
      );
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    if (!firstResume) {
      sessionManager.refreshSubscription(this, false);
    }
    firstResume = false;
  }

  @Override
  @Subscribe
  public void onShowProgressDialog(ShowProgressDialogEvent event) {
    super.onShowProgressDialog(event);
  }

  @Subscribe
  public void onUserReceivedEvent(UserReceivedEvent event) {
    Profile profile = event.user;
    if (profile != null && !profile.isError()) {
      if (profile.isVerified()) {
        SharedPreferences.Editor edit = getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE).edit();
        edit.putString("userId", profile.getId());
        edit.putString("userName", profile.getFirstName() + " " + profile.getLastName());
        edit.putString("userEmail", profile.getEmail());
        edit.putString("userPhoto", profile.getProfilePicture());
        edit.putBoolean("userPremium", profile.isPremium());
        edit.putLong("userBirthday", profile.getBirthdate());
        edit.putString("userGender", profile.getGender());
        edit.commit();
      }
    }

  }

  public void showConsentForm() {
    SharedPreferences preferences = this.preferences;
    if (preferences != null) {
      preferences.getBoolean("consent", false);
    }
    // Each call loads a fresh form. A REQUIRED status shows it, and its dismissal calls this
    // method again, so the form returns until the status changes; OBTAINED stores "consent" true.
    // consentInformation must already be set by onPremiumUserEvent, and load failures are ignored.
    UserMessagingPlatform.loadConsentForm(
        this,
            new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                @Override
                public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                            MainActivity.this,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(@Nullable FormError formError) {
                                        showConsentForm();
                                    }
                                });
                    } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                        SharedPreferences.Editor editor = MainActivity.this.preferences.edit();
                        editor.putBoolean("consent", true);
                        editor.commit();
                    }
                }
            },
            new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                @Override
                public void onConsentFormLoadFailure(FormError formError) {

                }
            }
    );
  }
}
