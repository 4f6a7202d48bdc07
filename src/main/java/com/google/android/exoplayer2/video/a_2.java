package com.google.android.exoplayer2.video;

import com.android.volley.Response;

import app.ads2.DaiAdsController;
import app.playback2.DrmCallbackWrapper;

/**
 * Compiler-made shared instances (a class of the project, not of the player library): i is the
 * context the DAI stream player and controller are made with; j hears the DRM requests of a
 * source that matched one of an item's sources; nothing in the tree uses their raw bytes. h hears
 * an ad measurement report's failure, which is only logged.
 */
public final class a_2 implements DaiAdsController.AdsContext {
    public static final a_2 i = new a_2();
    public static final DrmCallbackWrapper.DrmRequestListener j = (uuid, data) -> {
    };
    public static final Response.ErrorListener h = error -> com.android.volley.VolleyLog.d("Report failed: %s", error);
}
