package event.payload;

/**
 * The "firstFrame" event as the event.listener interfaces receive it.
 */
public class FirstFrameEvent {
}
