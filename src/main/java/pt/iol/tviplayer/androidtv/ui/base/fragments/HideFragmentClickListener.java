/*
 * Click handler that hides the blocked-video fragment by removing it, not hiding it, in a
 * committed transaction.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class HideFragmentClickListener implements View.OnClickListener {

    public final BlockedVideoFragment fragment;

    public HideFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored when the fragment has no manager.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
