package imaging;

/**
 * What the controls' registry keeps for its views to load images with.
 */
public interface UiStateTracker {
}
