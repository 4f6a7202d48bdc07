/*
 * After the consent information updates, a true "consent" flag is stored in the activity's
 * preferences when the status reads 3. The activity then shows the consent form if one is
 * available.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;

public class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public ConsentUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {

        int consentStatus = activity.consentInformation.getConsentStatus();
        // Other statuses write nothing, so a flag stored earlier stays as it was.
        if (consentStatus == 3) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("consent", true);
            editor.commit();
        }

        if (activity.consentInformation.isConsentFormAvailable()) {
            activity.showConsentForm();
        }
    }
}
