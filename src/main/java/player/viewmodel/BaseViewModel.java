/*
 * Holds a PlayerStateStore for subclasses until onCleared releases it, and lets refresh hide the
 * controls through that same object.
 */
package player.viewmodel;

import androidx.annotation.NonNull;

import event.dispatch.TrackDispatcher;
import ui.controls.ControlsVisibilityManager;
import ui.controls.PlayerStateStore;

public abstract class BaseViewModel extends BaseControlViewModel {
    public PlayerStateStore pluginController;

    public BaseViewModel(@NonNull TrackDispatcher dispatcher, @NonNull PlayerStateStore controller) {
        super(dispatcher);
        this.pluginController = controller;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.pluginController = null;
    }

    /**
     * Requires pluginController to also be a ControlsVisibilityManager; otherwise the cast throws
     * ClassCastException.
     */
    public final void refresh() {
        ((ControlsVisibilityManager) pluginController).hide();
    }
}
