/*
 * Adds a lock on top of a sourced control view model, so that while locked, setVisible always
 * publishes hidden. Activation registers the instance in the visibility controller's listener
 * collection, and deactivation removes it again.
 */
package player.viewmodel;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import ui.controls.ControlsVisibilityManager;
import ui.controls.PlaybackListener;
import ui.controls.PlayerStateStore;
import event.dispatch.TrackDispatcher;
import app.config.ViewHost;
import app.state.StateHolder;

public abstract class ToggleViewModel extends SourcedViewModel implements ControlsVisibilityManager.ControlsListener, PlaybackListener
{
    public ControlsVisibilityManager controller;
    public boolean locked = false;

    public ToggleViewModel(@NonNull TrackDispatcher eventBus,
                           @NonNull PlayerStateStore stateStore,
                           @NonNull StateHolder state,
                           @NonNull ControlsVisibilityManager controller)
    {
        super(eventBus, stateStore, state);
        this.controller = controller;
    }

    @Override
    public void onCleared()
    {
        super.onCleared();
        controller = null;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Locking overrides any request: with locked true, setVisible(true) passes false on.
        super.setVisible(visible & !locked);
    }

    @Override
    public final void show()
    {
        setVisible(false);
    }

    @Override
    public final void hide()
    {
        setVisible(true);
    }

    @Override
    public void onActivate(ViewHost host)
    {
        super.onActivate(host);
        controller.listeners.add(this);
    }

    @Override
    public void onDeactivate()
    {
        super.onDeactivate();
        controller.listeners.remove(this);
    }

    @Override
    @CallSuper
    public void setLocked(boolean locked)
    {
        // Only the flag is stored and the current visibility is not recomputed, so a lock takes
        // effect on the next setVisible call.
        this.locked = locked;
    }
}
