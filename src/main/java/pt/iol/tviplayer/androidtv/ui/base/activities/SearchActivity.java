/*
 * Hosts the search fragment declared in the layout and routes the remote's keys and search button
 * to it. A key press moves focus back to the search bar while there are no results. A search
 * request either opens a fresh search screen or starts voice recognition.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.ui.base.fragments.SearchFragment;

public class SearchActivity extends BaseActivity {

  public SearchFragment searchFragment;

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.search_activity);
    // The layout must contain a SearchFragment with this id, because both handlers below call it
    // directly.
    searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean hasResults = searchFragment.hasResults();
    if (!hasResults) {
        // Focus moves before the superclass handles the key, so the key then acts on the search
        // bar.
        searchFragment.getView().findViewById(R.id.lb_search_bar).requestFocus();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onSearchRequested() {
      if (searchFragment.hasResults()) {
          // With results already shown, a new SearchActivity opens on top; true marks the request
          // as handled either way.
          startActivity(new Intent(this, SearchActivity.class));
      } else {
          // Start voice recognition now, or once the fragment is no longer paused
          searchFragment.startRecognition();
      }
      return true;
  }

}
