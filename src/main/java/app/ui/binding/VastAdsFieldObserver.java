/*
 * Observer that binds one VAST ad field to the ad view, with kind choosing which: message text,
 * skip availability, mute state, the learn-more button, the progress maximum, and, for any other
 * kind, the skip button text. Each case casts the incoming object to its expected type. The skip
 * and mute cases unbox it, so a null value throws there.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.VastAdsView;

import pt.iol.tviplayer.androidtv.R;

public final class VastAdsFieldObserver implements Observer {
    
    public final VastAdsView view;
    
    public final int kind;
    
    public VastAdsFieldObserver(VastAdsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 1:
                final VastAdsView view2 = this.view;
                final String newText = (String) o;
                view2.messageText.setText(newText);
                return;
            case 0:
                final VastAdsView view3 = this.view;
                final Boolean isSkipEnabled = (Boolean) o;
                view3.skipButton.setEnabled(isSkipEnabled);
                // Enabling puts the skip icon in the right-hand slot (the arguments are left, top,
                // right, bottom) and requests focus on the button. Disabling removes all compound
                // drawables.
                if (isSkipEnabled) {
                    view3.skipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_jw_skip, 0);
                    view3.skipButton.requestFocus();
                } else {
                    view3.skipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                return;
            case 2:
                final VastAdsView view4 = this.view;
                final Boolean newValue = (Boolean) o;
                view4.muted = newValue;
                view4.muteButton.setActivated(newValue);
                // The unmute hint is VISIBLE (0) only while muted and GONE (8) otherwise.
                view4.unmuteHint.setVisibility(newValue ? 0 : 8);
                return;
            case 3:
                final VastAdsView view5 = this.view;
                final String tag = (String) o;
                // The learn-more button shows only for a non-empty tag, and a null or empty tag
                // hides it.
                view5.learnMoreButton.setVisibility(tag != null && !tag.isEmpty() ? 0 : 8);
                return;
            case 4:
                final VastAdsView view6 = this.view;
                final Double d = (Double) o;
                // The value is truncated, so 15.9 sets a max of 15. VastAdsStateObserver kind 5
                // truncates the progress the same way.
                view6.progressBar.setMax(d.intValue());
                return;
            default:
                final VastAdsView view7 = this.view;
                final String text = (String) o;
                view7.skipButton.setText(text);
                return;
        }
    }
}
