package player.viewmodel;

import androidx.annotation.NonNull;

import event.dispatch.TrackDispatcher;
import ui.controls.ControlsVisibilityManager;

/**
 * Base of the ad controls' view model, which {@link ControlsVisibilityManager} shows and hides
 * apart from the content controls. Only its type so far: the ads' controls fill it.
 */
public abstract class AdViewModel extends BaseControlViewModel implements ControlsVisibilityManager.ControlsListener {
    public AdViewModel(@NonNull TrackDispatcher eventBus) {
        super(eventBus);
    }
}
