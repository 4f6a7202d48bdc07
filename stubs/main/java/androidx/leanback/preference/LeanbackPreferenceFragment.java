package androidx.leanback.preference;

import android.app.Fragment;

import androidx.preference.PreferenceFragment;

/**
 * Stand-in for leanback-preference's preference fragment (which no registry serves): the served
 * framework-fragment PreferenceFragment, whose screen and fragment requests go to the settings
 * host that holds it.
 */
public abstract class LeanbackPreferenceFragment extends PreferenceFragment {
    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
