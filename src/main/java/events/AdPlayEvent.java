package events;

/**
 * The "adPlay" event as handlers.AdPlayListener implementers receive it.
 */
public class AdPlayEvent {
}
