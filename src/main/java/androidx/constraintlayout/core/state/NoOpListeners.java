package androidx.constraintlayout.core.state;

import com.android.volley.Response;

import app.playback2.DrmCallbackWrapper;

/**
 * Compiler-made listeners: itemDrmRequestListener hears the DRM requests of an item's own file;
 * nothing in the tree uses their raw bytes. reportResponseListener hears the answer to an ad
 * measurement report, which nothing reads.
 */
public final class NoOpListeners {
    public static final DrmCallbackWrapper.DrmRequestListener itemDrmRequestListener = (uuid, data) -> {
    };
    public static final Response.Listener<String> reportResponseListener = response -> {
    };
}
