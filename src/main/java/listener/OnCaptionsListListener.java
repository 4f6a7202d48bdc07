package listener;

/**
 * The same listener as {@link visitors.OnCaptionsListListener}.
 */
public interface OnCaptionsListListener extends visitors.OnCaptionsListListener {
}
