package app.components;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;

/**
 * How each player buffers: a new default load control for each, and HLS prepared from the
 * playlists alone when they describe the streams (chunkless preparation).
 */
public class LoadControlProvider {
    public LoadControl getLoadControl() {
        return new DefaultLoadControl();
    }

    public boolean isChunkLessPreparationEnabled() {
        return true;
    }
}
