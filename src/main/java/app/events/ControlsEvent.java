/*
 * Enumerates player control events, each holding its event name string and listener class and
 * returning them through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnControlBarVisibilityListener;
import visitors.OnControlsListener;
import visitors.OnDisplayClickListener;

public enum ControlsEvent
        implements EventType {

    /**
     * The controls property was changed.
     */
    CONTROLS("controls", OnControlsListener.class),

    /**
     * 视频区域在被点击时.
     */
    DISPLAY_CLICK("displayClick", OnDisplayClickListener.class),

    /**
     * ControlBar的显示状态改变.
     */
    CONTROLBAR_VISIBILITY("controlbarVisibility", OnControlBarVisibilityListener.class),

    /**
     * The string controlbarVisibility uses a lowercase b, so any code matching names must use that
     * spelling. The trailing comma before this semicolon is legal Java.
     */
    ;

    public String eventName;

    public Class<? extends EventListener> eventClass;

    ControlsEvent(String name, Class<? extends EventListener> clazz) {
        eventName = name;
        eventClass = clazz;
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
