package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.os.Bundle;

import pt.iol.tviplayer.androidtv.R;

/**
 * The user's settings (name, e-mail, log out): hosts UserSettingsFragment.
 */
public class UserSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings_activity);
    }
}
