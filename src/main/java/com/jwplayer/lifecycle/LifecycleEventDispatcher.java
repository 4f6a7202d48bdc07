package com.jwplayer.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserverA;
import app.lifecycle.LifecycleObserverB;

/**
 * Passes the host's lifecycle on to the player's parts, each only for the steps it registered for.
 */
public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final Map<LifecycleEvent, Set<LifecycleObserver>> observers = new EnumMap<>(LifecycleEvent.class);
    public final Lifecycle lifecycle;

    public LifecycleEventDispatcher(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        for (LifecycleEvent event : LifecycleEvent.values()) {
            observers.put(event, new CopyOnWriteArraySet<>());
        }
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * The host's lifecycle, or null when the host has none.
     */
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final void addObserver(LifecycleEvent event, LifecycleObserver observer) {
        observers.get(event).add(observer);
    }

    public final void removeObserver(LifecycleEvent event, LifecycleObserver observer) {
        observers.get(event).remove(observer);
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_PAUSE:
                for (LifecycleObserver observer : observers.get(LifecycleEvent.ON_PAUSE)) {
                    ((LifecycleObserverA) observer).onPause();
                }
                break;
            case ON_RESUME:
                for (LifecycleObserver observer : observers.get(LifecycleEvent.ON_RESUME)) {
                    ((LifecycleObserverA) observer).onResume();
                }
                break;
            case ON_STOP:
                for (LifecycleObserver observer : observers.get(LifecycleEvent.ON_STOP)) {
                    ((LifecycleObserverB) observer).onStop();
                }
                break;
            case ON_DESTROY:
                for (LifecycleObserver observer : observers.get(LifecycleEvent.ON_DESTROY)) {
                    ((LifecycleDestroyListener) observer).onDestroy();
                }
                break;
            default:
                break;
        }
    }
}
