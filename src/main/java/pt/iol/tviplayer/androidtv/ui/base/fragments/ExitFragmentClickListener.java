/*
 * Click handler that removes the blocked-video fragment through a committed transaction on its
 * fragment manager.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class ExitFragmentClickListener implements View.OnClickListener {
    public final BlockedVideoFragment fragment;

    public ExitFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Guarded because a detached fragment returns no manager.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
