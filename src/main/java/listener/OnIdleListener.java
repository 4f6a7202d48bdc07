package listener;

/**
 * The same listener as {@link visitors.OnIdleListener}.
 */
public interface OnIdleListener extends visitors.OnIdleListener {
}
