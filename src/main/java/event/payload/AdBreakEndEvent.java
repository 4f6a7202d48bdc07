package event.payload;

/**
 * The "adBreakEnd" event as the event.listener interfaces receive it.
 */
public class AdBreakEndEvent {
}
