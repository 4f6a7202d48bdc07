package event.payload;

/**
 * The "adBreakStart" event as the event.listener interfaces receive it.
 */
public class AdBreakStartEvent {
}
