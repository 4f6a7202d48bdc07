/*
 * Marker interface tying a dispatcher to one enum of EventType constants; it declares no methods.
 */
package event.dispatch;

import app.events.EventType;

public interface TypedDispatcher<T extends Enum<T> & EventType> {
}
