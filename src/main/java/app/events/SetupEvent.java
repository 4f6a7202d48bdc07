/*
 * Enumerates player setup events, each pairing an event name with a listener class that is
 * returned through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import setup.SetupListener;

import visitors.OnReadyListener;
import visitors.OnSetupErrorListener;

/**
 * 构建一个播放器
 */
public enum SetupEvent
        implements EventType {

    /**
     * 播放器构造完成
     */
    SETUP("setup", SetupListener.class),

    /**
     * 播放器构造完成
     */
    READY("ready", OnReadyListener.class),

    /**
     * 播放器构造失败
     */
    SETUP_ERROR("setupError", OnSetupErrorListener.class),

    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    /**
     * SETUP is the only constant whose listener comes from the setup package rather than visitors;
     * every constant still goes through this same constructor.
     */
    SetupEvent(String name, Class<? extends EventListener> clazz) {
        this.eventName = name;
        this.eventClass = clazz;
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
