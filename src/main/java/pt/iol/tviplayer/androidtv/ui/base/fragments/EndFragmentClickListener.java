/*
 * Click handler that takes the blocked-video fragment off screen by committing its removal on the
 * fragment manager.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;

public class EndFragmentClickListener implements View.OnClickListener {
    public final BlockedVideoFragment fragment;

    public EndFragmentClickListener(BlockedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null manager means the fragment is detached, so the click is ignored.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
