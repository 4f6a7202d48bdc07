/*
 * Dialog listener that opens the system Wi-Fi settings screen whichever button is pressed;
 * requireNonNull throws if the activity given at construction was null.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Objects;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
  public final BaseActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Activity activity = this.activity;
    Objects.requireNonNull(activity);
    activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
  }

  public WifiSettingsClickListener(BaseActivity activity) {
    this.activity = activity;
  }
}
