/*
 * Click handler that removes the blocked-video fragment and then opens the login activity from the
 * fragment's host activity.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.content.Intent;
import android.view.View;

import pt.iol.tviplayer.androidtv.ui.base.activities.LoginActivity;

public class LoginRedirectClickListener implements View.OnClickListener {

    public final BlockedVideoFragment fragment;

    public LoginRedirectClickListener (BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
        // commit() is asynchronous, so the fragment is still attached at this point and can start
        // the activity.
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }
}
