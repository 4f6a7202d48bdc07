package app.events;

import app.ads.event.EventListener;

import visitors.OnLevelsChangedListener;
import visitors.OnLevelsListener;
import visitors.OnVisualQualityListener;

/**
 * Quality level events. VISUAL_QUALITY's name does not share the "levels" prefix used by the other
 * two.
 */
public enum LevelEvent
        implements EventType {
    /**
     * A list of available quality levels to select.
     */
    LEVELS("levels", OnLevelsListener.class),

    /**
     * The index of the quality level was set.
     */
    LEVELS_CHANGED("levelsChanged", OnLevelsChangedListener.class),

    /**
     * The level visual quality of the currently playing item.
     */
    VISUAL_QUALITY("visualQuality", OnVisualQualityListener.class),

    /**
     * The lone semicolon ends the constant list after the trailing comma.
     */
    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    LevelEvent(String name, Class<? extends EventListener> eventClass) {
        this.eventName = name;
        this.eventClass = eventClass;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getEventClass() {
        return eventClass;
    }
}
