package visitors;

/**
 * The same listener as {@link OnVisualQualityListener}.
 */
public interface VisualQualityListener extends OnVisualQualityListener {
}
