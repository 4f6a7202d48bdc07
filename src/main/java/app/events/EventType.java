/*
 * Lets an event report its name and its listener class.
 */
package app.events;

import app.ads.event.EventListener;

/**
 * 指定一个事件类型.
 */
public interface EventType {

    String getEventName();

    Class<? extends EventListener> getEventClass();
}
