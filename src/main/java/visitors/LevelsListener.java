package visitors;

/**
 * The same listener as {@link OnLevelsListener}.
 */
public interface LevelsListener extends OnLevelsListener {
}
