package timeline;

import base.ClientScope;
import client.ClientHost;
import timeline.range.PlaybackProgress;

/**
 * The seek range of the item that the native player is playing.
 */
public class SeekRangeEvent extends ClientScope {

    public final PlaybackProgress range;

    public SeekRangeEvent(ClientHost player, PlaybackProgress range) {
        super(player);
        this.range = range;
    }
}
