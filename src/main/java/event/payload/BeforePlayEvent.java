package event.payload;

/**
 * The "beforePlay" event as the event.listener interfaces receive it.
 */
public class BeforePlayEvent {
}
