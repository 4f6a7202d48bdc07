/*
 * Any search request from an activity extending this class opens SearchActivity and returns true
 * to mark it handled.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public abstract class SearchAwareActivity extends FragmentActivity {

    @Override
    public boolean onSearchRequested() {
        startActivity(new Intent(this, SearchActivity.class));
        return true;
    }

}
