package event.payload;

/**
 * The "play" event as the event.listener interfaces receive it.
 */
public class PlayEvent {
}
