/*
 * Click handler that removes the blocked-video fragment from its fragment manager in a committed
 * transaction.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class CloseFragmentClickListener implements View.OnClickListener {

    public final BlockedVideoFragment fragment;

    public CloseFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the fragment is no longer attached and has no manager.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
