package event.payload;

/**
 * The "buffer" event as the event.listener interfaces receive it.
 */
public class BufferingEvent {
}
