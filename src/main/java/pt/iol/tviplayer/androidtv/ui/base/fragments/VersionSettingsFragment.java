/*
 * Leanback settings screen for version information, built from the version_settings XML. The outer
 * fragment starts a preference fragment for the root screen, and a new one rooted at the screen's
 * key for each nested screen, passing the resource and root through arguments. The inner fragment
 * intercepts clicks on four document preferences whose keys come from string resources. Instead of
 * opening a document, it shows a dialog carrying the matching URL from resources.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.leanback.preference.LeanbackSettingsFragment;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

import java.util.Arrays;

import pt.iol.tviplayer.androidtv.R;

public class VersionSettingsFragment extends LeanbackSettingsFragment implements DialogPreference.TargetFragment{

    /**
     * Only the root fragment is kept here, so findPreference works after
     * onPreferenceStartInitialScreen and always searches the root.
     */
    public PreferenceFragment preferenceFragment;

    @Override
    public Preference findPreference(CharSequence key) {
        return preferenceFragment.findPreference(key);
    }

    @Override
    public void onPreferenceStartInitialScreen() {

        preferenceFragment = new VersionSettingsPreferenceFragment();
        Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.version_settings);
        // A null root tells onCreatePreferences to load the whole resource.
        args.putString("root", null);
        preferenceFragment.setArguments(args);
        startPreferenceFragment(preferenceFragment);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment preferenceFragment, Preference preference) {
        // false leaves fragment-type preferences to default handling.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragment preferenceFragment, PreferenceScreen preferenceScreen) {
        // The nested screen key becomes the root of a new fragment limited to that subtree; true
        // reports it handled.
        final String rootKey = preferenceScreen.getKey();

        Fragment frag = new VersionSettingsPreferenceFragment();

        Bundle args = new Bundle();
        args.putInt("preferenceResource", R.xml.version_settings);
        args.putString("root", rootKey);

        frag.setArguments(args);
        startPreferenceFragment(frag);
        return true;
    }

    public static class VersionSettingsPreferenceFragment extends LeanbackPreferenceFragment {

        /**
         * Builds a cancelable dialog with the URL appended after a newline in the message. The
         * single OK button has no listener and only closes the dialog.
         */
        public final void showUnavailableDialog(Context context, String url) {
            new AlertDialog.Builder(context)
                    .setTitle("Conteúdo indisponível")
                    .setMessage("Caso o seu equipamento não suporte a abertura dos documentos poderá consultá-los através do browser do seu computador ou smartphone em:\n" + url)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // Without a root the whole resource is added; with one, only the subtree under that
            // key is shown.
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

            // Keys are resolved from resources on each click to match the keys in the XML. Their
            // order pairs each key with its URL below: 0 privacy, 1 cookies, 2 terms, 3 general
            // terms.
            String[] keys = {
                    preference.getContext().getResources().getString(R.string.privacy_policy_id),
                    preference.getContext().getResources().getString(R.string.cookies_policy_id),
                    preference.getContext().getResources().getString(R.string.terms_and_conditions_id),
                    preference.getContext().getResources().getString(R.string.terms_and_general_conditions_id)
            };

            if (Arrays.asList(keys).contains(preference.getKey())) {

                // A matched key is consumed and returns true, whether or not a dialog was shown.
                if (preference.getContext() != null) {
                    // For example, a key equal to cookies_policy_id matches keys[1] and shows
                    // cookies_policy_url.
                    if (preference.getKey().equals(keys[0])) {
                        showUnavailableDialog(preference.getContext(), preference.getContext().getResources().getString(R.string.privacy_policy_url));
                    } else if (preference.getKey().equals(keys[1])) {
                        showUnavailableDialog(preference.getContext(), preference.getContext().getResources().getString(R.string.cookies_policy_url));
                    } else if (preference.getKey().equals(keys[2])) {
                        showUnavailableDialog(preference.getContext(), preference.getContext().getResources().getString(R.string.terms_and_conditions_url));
                    }  else if (preference.getKey().equals(keys[3])) {
                        showUnavailableDialog(preference.getContext(), preference.getContext().getResources().getString(R.string.terms_and_general_conditions_url));
                    }
                }

                return true;
            }

            // Preferences outside the four keys keep the default click behaviour.
            return super.onPreferenceTreeClick(preference);
        }
    }
}
