/*
 * Click handler that dismisses the blocked-video fragment by removing it in a committed
 * transaction on its fragment manager.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class CancelFragmentClickListener implements View.OnClickListener {

    public final BlockedVideoFragment fragment;

    public CancelFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no manager, and then the click does nothing.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
