package app.playback2;

import android.os.Handler;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.audio.AudioTrackRepository;
import app.captions.CaptionSelector;
import app.media.AudioTrack;
import app.permissions.PermissionChecker;
import json.LevelParser;
import json.TypedJsonMapper;
import levels.LevelModel;
import player.quality.QualityLevel;

/**
 * The quality levels, audio tracks and captions of one player session as the page lists them, and
 * the page's choice among them turned into the player's track override. Kinds: 0 quality, 1 audio,
 * 2 captions.
 */
public final class TrackSelector implements LevelModel {
    public MediaPlayerHandle player;
    public final AudioTrackRepository levelsListener;
    public final String providerId;
    public final CaptionSelector captionSelector;
    public final PermissionChecker permissionChecker;
    public final Handler handler;
    public final LevelParser levelsMapper = new LevelParser();
    public final LinkedList<QualityLevel> qualityLevels = new LinkedList<>();
    public final List<Format> audioTracks = new ArrayList<>();
    /**
     * The format index chosen for each kind; -1 for the player's own choice.
     */
    public final int[] selectedTracks = {-1, 0, -1};
    public final String autoLabel = "Auto";
    public boolean initialized;
    public int currentAudioTrack;

    public TrackSelector(MediaPlayerHandle player, AudioTrackRepository levelsListener, String providerId,
                         CaptionSelector captionSelector, PermissionChecker permissionChecker, Handler handler) {
        this.player = player;
        this.levelsListener = levelsListener;
        this.providerId = providerId;
        this.captionSelector = captionSelector;
        this.permissionChecker = permissionChecker;
        this.handler = handler;
    }

    private static int bitrate(Format format) {
        return format.averageBitrate <= 0 ? format.peakBitrate : format.averageBitrate;
    }

    /**
     * The listed level of a video format, matched by size and bitrate; null when none is listed.
     */
    public final QualityLevel toQualityLevel(Format format) {
        for (QualityLevel level : qualityLevels) {
            if (!level.isAuto() && level.width == format.width && level.height == format.height
                    && level.bitrate == bitrate(format)) {
                return level;
            }
        }
        return null;
    }

    /**
     * Lists the audio tracks the page may choose from and tells it which one plays.
     */
    public final void setAudioTracks(List<Format> formats) {
        audioTracks.clear();
        audioTracks.addAll(formats);
        List<AudioTrack> tracks = new ArrayList<>();
        for (Format format : formats) {
            String name = format.label != null ? format.label : format.language;
            tracks.add(new AudioTrack(name, format.language, format.id, (format.selectionFlags & 1) != 0,
                    (format.selectionFlags & 4) != 0));
        }
        levelsListener.onAudioTracks(providerId, new TypedJsonMapper(1).toJsonArray(tracks), currentAudioTrack);
    }

    /**
     * index is a position in the list the page was given; one out of range changes nothing.
     */
    public final void setTrack(int kind, int index) {
        PlayerTrackController controller = (PlayerTrackController) player;
        switch (kind) {
            case 0:
                if (index < 0 || index >= qualityLevels.size()) {
                    return;
                }
                QualityLevel level = qualityLevels.get(index);
                selectedTracks[0] = level.isAuto() ? -1 : level.playlistPosition;
                controller.setTrackOverride(0, selectedTracks[0]);
                return;
            case 1:
                if (index < 0 || index >= audioTracks.size()) {
                    return;
                }
                currentAudioTrack = index;
                selectedTracks[1] = controller.getFormats(1).indexOf(audioTracks.get(index));
                controller.setTrackOverride(1, selectedTracks[1]);
                return;
            default:
                if (index < 0 || index >= captionSelector.tracks.size()) {
                    return;
                }
                Integer track = captionSelector.trackIndexMap.get(index);
                captionSelector.selectedIndex = index;
                captionSelector.selectedTrack = track == null ? -1 : track;
                selectedTracks[2] = captionSelector.selectedTrack;
                controller.setTrackOverride(2, captionSelector.selectedTrack);
                controller.textSelectionActive = captionSelector.selectedTrack != -1;
        }
    }
}
