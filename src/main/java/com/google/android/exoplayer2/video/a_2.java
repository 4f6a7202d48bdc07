package com.google.android.exoplayer2.video;

import app.ads2.DaiAdsController;

/**
 * Compiler-made shared instances: i is the context the DAI stream player and controller are made
 * with.
 */
public final class a_2 implements DaiAdsController.AdsContext {
    public static final a_2 i = new a_2();
}
