package event.payload;

/**
 * The "seek" event as the event.listener interfaces receive it.
 */
public class SeekingEvent {
}
