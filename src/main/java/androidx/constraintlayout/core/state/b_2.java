package androidx.constraintlayout.core.state;

import com.android.volley.Response;

import app.playback2.DrmCallbackWrapper;

/**
 * Compiler-made listeners: C hears the DRM requests of an item's own file; nothing in the tree uses
 * their raw bytes. B hears the answer to an ad measurement report, which nothing reads.
 */
public final class b_2 {
    public static final DrmCallbackWrapper.DrmRequestListener C = (uuid, data) -> {
    };
    public static final Response.Listener<String> B = response -> {
    };
}
