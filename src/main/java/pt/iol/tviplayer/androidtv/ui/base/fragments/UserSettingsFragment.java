/*
 * Leanback settings screen for the user profile, built from the user_settings XML. The outer
 * fragment starts a preference fragment for the root screen, and a new one rooted at the nested
 * screen's key whenever a nested screen opens. Both receive the resource id and root key through
 * their arguments. The inner fragment fills the profile name and email titles from shared
 * preferences and handles the logout choices. Confirming clears the subscribed flag and posts a
 * LogoutEvent, while either choice goes back.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.leanback.preference.LeanbackSettingsFragment;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import account.LogoutEvent;
import di.AppComponent;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;

public class UserSettingsFragment extends LeanbackSettingsFragment implements DialogPreference.TargetFragment{

    /**
     * Holds only the root preference fragment, so findPreference is null-backed until
     * onPreferenceStartInitialScreen runs, and it searches the root even while a nested screen is
     * shown.
     */
    public PreferenceFragment preferenceFragment;

    @Override
    public Preference findPreference(CharSequence key) {
        return preferenceFragment.findPreference(key);
    }

    @Override
    public void onPreferenceStartInitialScreen() {

        preferenceFragment = new UserSettingsPreferenceFragment();
        Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.user_settings);
        // A null root makes onCreatePreferences load the whole resource.
        args.putString("root", null);
        preferenceFragment.setArguments(args);
        startPreferenceFragment(preferenceFragment);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment preferenceFragment, Preference preference) {
        // Returning false leaves fragment-type preferences to the default handling.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragment preferenceFragment, PreferenceScreen preferenceScreen) {
        // The nested screen's key becomes the root of a fresh fragment, which then shows only that
        // subtree. Returning true marks the request as handled.
        final String rootKey = preferenceScreen.getKey();

        Fragment frag = new UserSettingsPreferenceFragment();

        Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.user_settings);
        args.putString("root", rootKey);

        frag.setArguments(args);
        startPreferenceFragment(frag);
        return true;
    }

    public static class UserSettingsPreferenceFragment extends LeanbackPreferenceFragment {
        public EventBus eventBus;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            eventBus = ((AppComponent) ((AppApplication) getActivity().getApplication()).appComponent).eventBusProvider.get();

            // Name and email default to empty strings when not stored.
            SharedPreferences prefs = getActivity().getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);

            //set user name and email prefs title
            if (prefs != null) {
                String userName = prefs.getString("userName", "");
                String userEmail = prefs.getString("userEmail", "");

                Preference namePref = findPreference("prefs_profile_name");
                // The preferences may be absent from the current (sub)screen, in which case their
                // titles are left alone.
                if (namePref != null && userName != null)
                    namePref.setTitle(userName);

                Preference emailPref = findPreference("prefs_profile_email");
                if (emailPref != null && userEmail != null)
                    emailPref.setTitle(userEmail);
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // Without a root the whole resource is added; with one, setPreferencesFromResource
            // shows only the subtree under that key.
            final String root = getArguments().getString("root", null);
            final int prefResId = getArguments().getInt("preferenceResource");
            if (root == null) {
                addPreferencesFromResource(prefResId);
            } else {
                setPreferencesFromResource(prefResId, root);
            }
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {

            // Clicks on these keys are consumed here. "prefs_live_overlay" returns true with no
            // action, and all other keys go to the superclass.
            String[] keys = {
                    "prefs_profile_logout_yes",
                    "prefs_profile_logout_no",
                    "prefs_live_overlay"
            };

            if (Arrays.asList(keys).contains(preference.getKey())) {
                // The key is non-null here, because contains only matched one of the listed
                // non-null keys.
                switch (Objects.requireNonNull(preference.getKey())) {
                    case "prefs_profile_logout_yes":

                        // Going back first closes the confirmation screen. The flag is written
                        // with a synchronous commit before LogoutEvent is posted, so code reacting
                        // to the event reads the cleared flag.
                        if (getActivity() != null)
                            getActivity().onBackPressed();

                        if (getActivity() != null) {
                            SharedPreferences prefs = getActivity().getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
                            if(prefs != null)
                                prefs.edit().putBoolean("isSubscribed", false).commit();
                        }


                        eventBus.post(new LogoutEvent());
                        break;
                    case "prefs_profile_logout_no":

                        // Declining only navigates back and leaves the stored state untouched.
                        if (getActivity() != null)
                            getActivity().onBackPressed();

                        break;
                }

                return true;
            }

            return super.onPreferenceTreeClick(preference);
        }

    }
}
