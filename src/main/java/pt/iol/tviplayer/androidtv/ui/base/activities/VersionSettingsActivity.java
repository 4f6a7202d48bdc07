/*
 * Plain activity whose only work is inflating the version_settings_fragment layout.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.app.Activity;
import android.os.Bundle;

import pt.iol.tviplayer.androidtv.R;

public class VersionSettingsActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.version_settings_fragment);
  }


}
