package event.payload;

/**
 * The "pause" event as the event.listener interfaces receive it.
 */
public class PauseEvent {
}
