package listener;

/**
 * The same listener as {@link visitors.OnCaptionsChangedListener}.
 */
public interface OnCaptionsChangedListener extends visitors.OnCaptionsChangedListener {
}
