/*
 * Observer that updates the controls container. Kind 0 shows or hides the captions area, and any
 * other kind turns the container's clickability and accessibility importance on or off together.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlsContainerView;

public final class ControlsContainerObserver implements Observer {
    
    public final ControlsContainerView view;
    
    public final int kind;
    
    public ControlsContainerObserver(ControlsContainerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                final ControlsContainerView view2 = this.view;
                final Boolean showCaptionButton = (Boolean) o;
                // Null counts as shown, so the area is hidden only for an explicit false. 0 is
                // VISIBLE and 8 is GONE.
                final boolean shown = showCaptionButton == null || showCaptionButton;
                view2.captionsArea.setVisibility(shown ? 0 : 8);
                return;
            default:
                final ControlsContainerView view3 = this.view;
                final Boolean enable = (Boolean) o;
                // 1 = important for accessibility, 2 = not important
                view3.setClickable(enable);
                view3.setImportantForAccessibility(enable ? 1 : 2);
        }
    }
}
