/*
 * Receives a failed consent-information update and does nothing; the activity passed in is not
 * kept.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public ConsentUpdateFailureListener(MainActivity activity) {

    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
    }
}
