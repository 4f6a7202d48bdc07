/*
 * Base for player-control view models. It holds the visible and controlsEnabled LiveData and a
 * subscription to controls events on the event bus. onActivate (re)subscribes, hides the control
 * and enables it. onControls then copies each event's active flag into controlsEnabled until
 * onDeactivate unsubscribes.
 */
package player.viewmodel;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import event.dispatch.TrackDispatcher;
import app.ads.event.StateEvent;
import app.events.ControlsEvent;
import app.config.ViewHost;
import listener.OnControlsListener;

public abstract class BaseControlViewModel implements OnControlsListener
{
    public MutableLiveData<Boolean> visible;
    public MutableLiveData<Boolean> controlsEnabled;
    public TrackDispatcher eventBus;
    /**
     * True between onActivate and onDeactivate, so that a repeated onActivate drops the earlier
     * subscription before adding a new one.
     */
    public boolean subscribed;

    public BaseControlViewModel(@NonNull TrackDispatcher eventBus)
    {
        this.eventBus = eventBus;
        visible = new MutableLiveData<>(false);
        controlsEnabled = new MutableLiveData<>(false);
    }

    @CallSuper
    public void onCleared()
    {
        // Unsubscribes before dropping eventBus, since onDeactivate needs the bus.
        onDeactivate();
        eventBus = null;
    }

    public void setVisible(Boolean visible)
    {
        // Writes when no value is set yet, or when the request differs from the current value,
        // with null treated as false for the comparison. Repeated values therefore do not notify
        // observers.
        if (this.visible.getValue() != null
            ? this.visible.getValue() != (visible != null ? visible : false)
            : false || this.visible.getValue() == null)
        {
            this.visible.setValue(visible);
        }
    }

    @Override
    public void onControls(StateEvent event)
    {
        postControlsEnabled(event.active);
    }

    public void postControlsEnabled(Boolean enabled)
    {
        controlsEnabled.setValue(enabled);
    }

    @CallSuper
    public void onActivate(ViewHost host)
    {
        if (subscribed)
        {
            onDeactivate();
        }

        setVisible(false);
        eventBus.addListener(ControlsEvent.CONTROLS, this);

        postControlsEnabled(true);

        subscribed = true;
    }

    @CallSuper
    public void onDeactivate()
    {
        eventBus.removeListener(ControlsEvent.CONTROLS, this);

        subscribed = false;
    }
}
