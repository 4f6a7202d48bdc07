/*
 * Extends BaseViewModel with a StateHolder reference for subclasses. onCleared releases it after
 * the superclass has released its own references.
 */
package player.viewmodel;

import androidx.annotation.NonNull;

import event.dispatch.TrackDispatcher;
import app.state.StateHolder;
import ui.controls.PlayerStateStore;

public abstract class SourcedViewModel extends BaseViewModel {
    public StateHolder sourceController;

    public SourcedViewModel(@NonNull TrackDispatcher dispatcher, @NonNull PlayerStateStore state, @NonNull StateHolder sourceController) {
        super(dispatcher, state);
        this.sourceController = sourceController;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.sourceController = null;
    }
}
