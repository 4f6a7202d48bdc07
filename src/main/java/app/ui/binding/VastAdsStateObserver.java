/*
 * Observer that applies ad playback state to the ad view, with kind choosing which: overall
 * visibility, play/pause state, the controls overlay, requested visibility checked against
 * controlsEnabled, message text, progress, and, for any other kind, skip button visibility. Kinds
 * 0 and 3 both set the view's own visibility from different inputs, so whichever fires last
 * decides.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.VastAdsView;

import pt.iol.tviplayer.androidtv.R;

public final class VastAdsStateObserver implements Observer {
    
    public final VastAdsView view;
    
    public final int kind;
    
    public VastAdsStateObserver(VastAdsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                final VastAdsView view2 = this.view;
                final Boolean isVisible = (Boolean) o;
                final Boolean value = view2.viewModel.visible.getValue();
                final boolean shown = value != null && value;
                // A null or true flag leaves the choice to the view model's visible value, and
                // false hides the view. Example: flag true and visible null give GONE.
                if (isVisible == null || isVisible) {
                    view2.setVisibility(shown ? 0 : 8);
                } else {
                    view2.setVisibility(8);
                }
                return;
            case 1:
                final VastAdsView view3 = this.view;
                view3.playPauseButton.setActivated((Boolean) o);
                return;
            case 2:
                final VastAdsView view4 = this.view;
                // The value is cast to a primitive boolean, so null throws. When it is true,
                // play/pause shows and the overlay takes the controls tint. When it is false, the
                // overlay stays VISIBLE but transparent.
                final boolean booleanValue = (boolean) o;
                final Boolean value2 = view4.viewModel.isExtraControlEnabled.getValue();
                final boolean extraEnabled = value2 != null && value2;
                view4.playPauseButton.setVisibility(booleanValue ? 0 : 8);
                view4.overlay.setVisibility(0);
                view4.overlay.setBackgroundColor(booleanValue ? view4.getResources().getColor(R.color.jw_controls_overlay) : view4.getResources().getColor(R.color.jw_transparent));
                // The more button needs both isExtraControlEnabled, where null counts as false,
                // and the incoming flag.
                view4.moreButton.setVisibility(extraEnabled && booleanValue ? 0 : 8);
                return;
            case 3:
                final VastAdsView view5 = this.view;
                final Boolean requested = (Boolean) o;
                final boolean isRequested = requested != null && requested;
                final Boolean value3 = view5.viewModel.controlsEnabled.getValue();
                // Here a null controlsEnabled counts as enabled, while a null request counts as
                // not requested. Example: controlsEnabled null and request true give VISIBLE.
                view5.setVisibility(((value3 == null || value3) && isRequested) ? 0 : 8);
                return;
            case 4:
                final VastAdsView view6 = this.view;
                final String text = (String) o;
                view6.messageText.setText(text);
                return;
            case 5:
                final VastAdsView view7 = this.view;
                final Double d = (Double) o;
                // The value is truncated to int like the maximum in VastAdsFieldObserver kind 4,
                // so 7.8 gives 7.
                view7.progressBar.setProgress(d.intValue());
                return;
            default:
                final VastAdsView view8 = this.view;
                // A null value throws when it is unboxed. Otherwise true shows the skip button (0)
                // and false hides it (8).
                view8.skipButton.setVisibility(((Boolean) o) ? 0 : 8);
                return;
        }
    }
}
