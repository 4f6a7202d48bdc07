package model;

/**
 * Where an ad break's ads are: stitched into the content stream (server side), or a separate
 * stream (client side).
 */
public enum AdPlacement {
    CONTENT,
    SEPARATE
}
