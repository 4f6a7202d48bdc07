/*
 * Click handler that closes the blocked-video fragment by committing its removal through the
 * fragment manager.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class ClearFragmentClickListener implements View.OnClickListener {

    public final BlockedVideoFragment fragment;

    public ClearFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no fragment manager (already detached), the click is ignored.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
