package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import pt.iol.tviplayer.androidtv.R;

/**
 * The launcher: shown while the app starts.
 */
public class SplashScreenActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
    }
}
