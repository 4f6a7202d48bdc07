package visitors;

/**
 * The same listener as {@link OnTimeListener}.
 */
public interface TimeListener extends OnTimeListener {
}
