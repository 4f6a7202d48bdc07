package pt.iol.tviplayer.androidtv.ui.base.fragments;

import androidx.fragment.app.Fragment;

/**
 * The blocked-content screen, shown in place of a screen's content with the block reason in the
 * "messageType" argument; its buttons use the *FragmentClickListener classes of this package.
 * Its view and message are the video-playback issue's (issue 7).
 */
public class BlockedVideoFragment extends Fragment {
}
