/*
 * Base for settings-menu view models that expose a list of items, one selected item and an
 * availability flag, all as LiveData. getState reports the ComponentType fixed at construction.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.components.ComponentType;
import app.config.ViewHost;
import event.dispatch.TrackDispatcher;
import ui.controls.ControlsStateSource;
import ui.controls.PlayerStateStore;

public abstract class ListViewModel<T> extends BaseViewModel implements ControlsStateSource {

    public ComponentType layoutType;
    public MutableLiveData<List<T>> items = new MutableLiveData<>();
    public MutableLiveData<T> selectedItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> availability = new MutableLiveData<>();

    public ListViewModel(@NonNull TrackDispatcher eventDispatcher, @NonNull ComponentType type, @NonNull PlayerStateStore state) {
        super(eventDispatcher, state);
        this.layoutType = type;
    }

    @Override
    public final ComponentType getState() {
        return layoutType;
    }

    @Override
    public void onActivate(ViewHost params) {
        super.onActivate(params);
        // Each activation starts from an empty list rather than null, so observers see no stale
        // entries from an earlier session.
        items.setValue(new ArrayList<>());
    }
}
