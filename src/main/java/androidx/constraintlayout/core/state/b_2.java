package androidx.constraintlayout.core.state;

import app.playback2.DrmCallbackWrapper;

/**
 * Compiler-made listener: C hears the DRM requests of an item's own file; nothing in the tree uses
 * their raw bytes.
 */
public final class b_2 {
    public static final DrmCallbackWrapper.DrmRequestListener C = (uuid, data) -> {
    };
}
