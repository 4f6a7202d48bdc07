package listener;

/**
 * The same listener as {@link visitors.OnControlsListener}.
 */
public interface OnControlsListener extends visitors.OnControlsListener {
}
