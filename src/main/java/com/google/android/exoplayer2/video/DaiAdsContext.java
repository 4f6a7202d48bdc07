package com.google.android.exoplayer2.video;

import com.android.volley.Response;

import app.ads2.DaiAdsController;
import app.playback2.DrmCallbackWrapper;

/**
 * Compiler-made shared instances (a class of the project, not of the player library): instance is
 * the context the DAI stream player and controller are made with; sourceDrmRequestListener hears
 * the DRM requests of a source that matched one of an item's sources; nothing in the tree uses
 * their raw bytes. reportErrorListener hears an ad measurement report's failure, which is only
 * logged.
 */
public final class DaiAdsContext implements DaiAdsController.AdsContext {
    public static final DaiAdsContext instance = new DaiAdsContext();
    public static final DrmCallbackWrapper.DrmRequestListener sourceDrmRequestListener = (uuid, data) -> {
    };
    public static final Response.ErrorListener reportErrorListener = error -> com.android.volley.VolleyLog.d("Report failed: %s", error);
}
