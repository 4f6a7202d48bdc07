package levels;

import java.util.ArrayList;
import java.util.List;

import player.quality.QualityLevel;

/**
 * The quality levels of the current item, as the native player built them.
 */
public class DefaultLevelModel implements LevelModel {
    public final List<QualityLevel> levels = new ArrayList<>();
}
