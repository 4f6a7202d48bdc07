package app.listeners;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Told of the cues the player shows.
 */
public interface CueListener {
    void onCues(List<Cue> cues);

    default void onCueEnd() {
    }
}
