package setup;

/**
 * The same listener as {@link SetupListener}.
 */
public interface OnSetupListener extends SetupListener {
}
