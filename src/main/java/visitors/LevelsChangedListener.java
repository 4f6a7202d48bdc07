package visitors;

/**
 * The same listener as {@link OnLevelsChangedListener}.
 */
public interface LevelsChangedListener extends OnLevelsChangedListener {
}
