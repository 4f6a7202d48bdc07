package app.binding;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import event.dispatch.ActionEventDispatcher;

/**
 * Binds the host's lifecycle to the playlist's events; the web bridge makes one and keeps none.
 */
public final class LifecycleActionBinder {
    public final LifecycleEventDispatcher lifecycle;
    public final ActionEventDispatcher actions;

    public LifecycleActionBinder(LifecycleEventDispatcher lifecycle, ActionEventDispatcher actions) {
        this.lifecycle = lifecycle;
        this.actions = actions;
    }
}
