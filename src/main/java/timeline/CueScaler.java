package timeline;

import app.ads.event.EventListener;
import app.model.MediaTagInfo;
import java.util.List;

/**
 * Receives the native player's seek range; also scales the cues to it.
 */
public interface CueScaler extends EventListener {
    void onSeekRange(SeekRangeEvent event);

    void scaleCues(List<MediaTagInfo> list);
}
