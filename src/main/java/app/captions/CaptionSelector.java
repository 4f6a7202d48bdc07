package app.captions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.permissions.PermissionChecker;
import app.playback2.MediaPlayerHandle;
import tracks.Caption;

/**
 * The caption list of one player session: "off" first, then the stream's and the side-loaded
 * tracks. trackIndexMap turns a list position into the player's text format index; selectedIndex
 * is the list position chosen, selectedTrack its format index (-1 for none).
 */
public final class CaptionSelector {
    public final PermissionChecker labelProvider;
    public final MediaPlayerHandle player;
    public final CaptionsRepository notifier;
    public final String preferredLabel;
    public final List<Caption> tracks = new ArrayList<>();
    public final Map<Integer, Integer> trackIndexMap = new HashMap<>();
    public int selectedIndex;
    public int selectedTrack = -1;

    public CaptionSelector(PermissionChecker labelProvider, MediaPlayerHandle player, CaptionsRepository notifier,
                           String preferredLabel) {
        this.labelProvider = labelProvider;
        this.player = player;
        this.notifier = notifier;
        this.preferredLabel = preferredLabel;
    }
}
