package com.iab.omid.library.jwplayer.adsession.media;

/**
 * Stand-in for the ad measurement (OMID) library's ad position (an ad service no registry serves).
 */
public enum Position {
    STANDALONE, PREROLL, MIDROLL, POSTROLL
}
