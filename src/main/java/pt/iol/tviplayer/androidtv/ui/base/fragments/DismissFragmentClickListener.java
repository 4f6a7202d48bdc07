/*
 * Click handler that dismisses the blocked-video fragment by committing its removal through its
 * fragment manager.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class DismissFragmentClickListener implements View.OnClickListener {

    public final BlockedVideoFragment fragment;

    public DismissFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if the fragment has already lost its manager.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
