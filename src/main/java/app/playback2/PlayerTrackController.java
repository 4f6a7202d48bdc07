package app.playback2;

import android.util.Pair;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chosen video, audio and text track indices and turns them into DefaultTrackSelector
 * overrides. Kinds are 0 video, 1 audio, 2 text.
 */
public final class PlayerTrackController implements MediaPlayerHandle {
    public Surface surface;
    /**
     * Video and text start at -1, meaning no choice; audio starts at index 0.
     */
    public int videoTrack = -1;
    public int audioTrack = 0;
    public int textTrack = -1;
    public boolean textSelectionActive;
    
    public final ExoPlayer player;
    public final DefaultTrackSelector trackSelector;
    public final ProgramDetailsSubscriber listener;

    static {
        final CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public PlayerTrackController(@NonNull final ExoPlayer exoPlayer, @NonNull final ProgramDetailsSubscriber playerEventListener, final DefaultTrackSelector trackSelector) {
        this.player = exoPlayer;
        this.trackSelector = trackSelector;
        this.listener = playerEventListener;
    }

    /**
     * Maps a flat track number to (group, track in group), counting tracks across groups in order.
     * An empty group still takes one number and maps to track 0. Example: group lengths [2, 0, 3]
     * give 0→(0,0), 1→(0,1), 2→(1,0), 3→(2,0), 5→(2,2). A value of 6 or more, or a negative n,
     * gives null.
     */
    public static Pair<Integer, Integer> getTrackPosition(final int n, final TrackGroupArray trackGroupArray) {
        int n2 = 0;
        for (int i = 0; i < trackGroupArray.length; ++i) {
            final TrackGroup value = trackGroupArray.get(i);
            if (value.length > 0) {
                for (int j = 0; j < value.length; ++j) {
                    if (n == n2) {
                        return new Pair<Integer, Integer>(i, j);
                    }
                    ++n2;
                }
            } else {
                if (n == n2) {
                    return new Pair<Integer, Integer>(i, 0);
                }
                ++n2;
            }
        }
        return null;
    }

    /**
     * Returns the first renderer that has track groups and whose type matches the kind: 0 video
     * (C.TRACK_TYPE_VIDEO, 2), 1 audio (1), 2 text (3), anything else metadata (5). Returns -1
     * when none matches.
     */
    public final int findRendererIndex(@NonNull final MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int n) {
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
            if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                int rendererType;
                if (n != 0) {
                    if (n == 1) {
                        rendererType = 1;
                    }
                    else if (n == 2) {
                        rendererType = 3;
                    }
                    else {
                        rendererType = 5;
                    }
                }
                else {
                    rendererType = 2;
                }
                if (rendererType == this.player.getRendererType(i)) {
                    n = i;
                    return n;
                }
            }
        }
        n = -1;
        return n;
    }

    @NonNull
    public final List<Format> getFormats(final int n) {
        final ArrayList<Format> list = new ArrayList<Format>();
        // Before any tracks are mapped, this yields an empty list.
        final MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo != null) {
            final int rendererIndex = this.findRendererIndex(currentMappedTrackInfo, n);
            if (rendererIndex >= 0) {
                final TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex);
                // Flattens all groups of that renderer in order; empty groups add nothing.
                for (int i = 0; i < trackGroups.length; ++i) {
                    final TrackGroup value = trackGroups.get(i);
                    for (int j = 0; j < value.length; ++j) {
                        list.add(value.getFormat(j));
                    }
                }
            }
        }
        return list;
    }

	/**
	 * n is the kind (0 video, 1 audio, 2 text). n2 is a flat track number as in getTrackPosition,
	 * or -1 to clear that renderer's overrides. The stored index changes even when no mapping
	 * exists yet. Other kinds are ignored.
	 */
	public final void setTrackOverride(final int n, final int n2) {
        if (2 == n) {
            this.textTrack = n2;
            final MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo != null) {
                final int rendererIndex = this.findRendererIndex(currentMappedTrackInfo, 2);
                final DefaultTrackSelector.Parameters.Builder buildUponParameters = this.trackSelector.buildUponParameters();
                // Clearing also resets textSelectionActive.
                if (-1 == n2) {
                    this.textSelectionActive = false;
                    buildUponParameters.clearSelectionOverrides(rendererIndex);
                }
                else if (rendererIndex >= 0) {
                    final TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex);
                    if (trackGroups.length != 0) {
                        final Pair<Integer, Integer> trackPosition = getTrackPosition(n2, trackGroups);
                        if (trackPosition != null) {
                            buildUponParameters.setSelectionOverride(rendererIndex, trackGroups, new DefaultTrackSelector.SelectionOverride((int)trackPosition.first, (int)trackPosition.second));
                        }
                    }
                }
                this.trackSelector.setParameters(buildUponParameters);
            }
        }
        else if (n == 0) {
            // -1 clears the override but keeps the last stored video index, unlike audio and text.
            if (n2 != -1) {
                this.videoTrack = n2;
            }
            final MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo2 = this.trackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo2 != null) {
                final int rendererIndex2 = this.findRendererIndex(currentMappedTrackInfo2, 0);
                final DefaultTrackSelector.Parameters.Builder buildUponParameters2 = this.trackSelector.buildUponParameters();
                if (-1 == n2) {
                    buildUponParameters2.clearSelectionOverrides(rendererIndex2);
                }
                else if (rendererIndex2 >= 0) {
                    final TrackGroupArray trackGroups2 = currentMappedTrackInfo2.getTrackGroups(rendererIndex2);
                    if (trackGroups2.length != 0) {
                        final Pair<Integer, Integer> trackPosition2 = getTrackPosition(n2, trackGroups2);
                        if (trackPosition2 != null) {
                            buildUponParameters2.setSelectionOverride(rendererIndex2, trackGroups2, new DefaultTrackSelector.SelectionOverride((int)trackPosition2.first, (int)trackPosition2.second));
                        }
                    }
                }
                this.trackSelector.setParameters(buildUponParameters2);
            }
        }
        else if (1 == n) {
            // -1 is stored as is.
            this.audioTrack = n2;
            final MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo3 = this.trackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo3 != null) {
                final int rendererIndex3 = this.findRendererIndex(currentMappedTrackInfo3, 1);
                final DefaultTrackSelector.Parameters.Builder buildUponParameters3 = this.trackSelector.buildUponParameters();
                if (-1 == n2) {
                    buildUponParameters3.clearSelectionOverrides(rendererIndex3);
                }
                else if (rendererIndex3 >= 0) {
                    final TrackGroupArray trackGroups3 = currentMappedTrackInfo3.getTrackGroups(rendererIndex3);
                    if (trackGroups3.length != 0) {
                        final Pair<Integer, Integer> trackPosition3 = getTrackPosition(n2, trackGroups3);
                        if (trackPosition3 != null) {
                            buildUponParameters3.setSelectionOverride(rendererIndex3, trackGroups3, new DefaultTrackSelector.SelectionOverride((int)trackPosition3.first, (int)trackPosition3.second));
                        }
                    }
                }
                this.trackSelector.setParameters(buildUponParameters3);
            }
        }
    }

    /**
     * The player switches to the new surface before the old one is released, so it never renders
     * into a released surface. Passing the current surface again releases nothing. Passing null
     * detaches the player and releases the old surface.
     */
    public final void setVideoSurface(final Surface surface) {
        final Surface surface2 = this.surface;
        this.surface = surface;
        this.player.setVideoSurface(surface);
        if (surface2 != null && surface2 != this.surface) {
            surface2.release();
        }
    }

    /**
     * Returns the stored index for kind 0, 1 or 2; any other kind gives 0.
     */
    public final int getTrackIndex(int n) {
        if (n == 0) {
            n = this.videoTrack;
        }
        else if (2 == n) {
            n = this.textTrack;
        }
        else if (1 == n) {
            n = this.audioTrack;
        }
        else {
            n = 0;
        }
        return n;
    }


    public final long getPlaybackPosition() {
        return this.player.getCurrentPosition();
    }
    
    public final long getPlaybackDuration() {
        // C.TIME_UNSET, ExoPlayer's unknown duration, is reported as 0.
        return (this.player.getDuration() == -9223372036854775807L) ? 0L : this.player.getDuration();
    }

    public interface Callback {}

}
