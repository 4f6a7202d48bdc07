/*
 * Applies visibility flags to an overlay view, chosen by kind. Kind 0 sends the current
 * controlsEnabled value together with the new visible value to updateVisibility. Kind 1 shows or
 * hides the title text, and other kinds show or hide the description text.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.OverlayView;

public final class OverlayVisibilityObserver implements Observer {
    public final int kind;
    public final OverlayView view;

    public OverlayVisibilityObserver(OverlayView overlayView, int kind) {
        this.kind = kind;
        this.view = overlayView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                view.updateVisibility(view.viewModel.controlsEnabled.getValue(), (Boolean) obj);
                return;
            case 1:
                OverlayView overlayView = this.view;
                // This branch and the next unbox the flag directly, so a null value throws here
                // instead of falling back to a default.
                overlayView.titleText.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            default:
                OverlayView overlayView2 = this.view;
                overlayView2.descriptionText.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
        }
    }
}
