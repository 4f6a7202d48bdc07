package androidx.leanback.preference;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.PreferenceFragment;

/**
 * Stand-in for leanback-preference's settings host (which no registry serves): a framework
 * fragment holding one preference fragment at a time in a frame; the first comes from
 * onPreferenceStartInitialScreen, later ones replace it on the back stack.
 */
public abstract class LeanbackSettingsFragment extends Fragment
        implements PreferenceFragment.OnPreferenceStartFragmentCallback,
        PreferenceFragment.OnPreferenceStartScreenCallback {
    private static final String PREFERENCE_FRAGMENT_TAG = "settings_preference_fragment";
    private int containerId;

    public abstract void onPreferenceStartInitialScreen();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the root may take the id of a layout's fragment tag, so the fragments go in a frame inside
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout frame = new FrameLayout(inflater.getContext());
        containerId = View.generateViewId();
        frame.setId(containerId);
        root.addView(frame);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    public void startPreferenceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (getChildFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            transaction.addToBackStack(null).replace(containerId, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(containerId, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }
}
