package com.google.android.exoplayer2.video;

import app.playback2.DrmCallbackWrapper;

/**
 * Compiler-made listener: j hears the DRM requests of a source that matched one of an item's
 * sources; nothing in the tree uses their raw bytes. (A class of the project, not of the player
 * library.)
 */
public final class a_2 {
    public static final DrmCallbackWrapper.DrmRequestListener j = (uuid, data) -> {
    };
}
