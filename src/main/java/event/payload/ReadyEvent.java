package event.payload;

/**
 * The "ready" event as the event.listener interfaces receive it.
 */
public class ReadyEvent {
}
