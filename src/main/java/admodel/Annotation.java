package admodel;

import creative.Creative;

/**
 * An ad break entry of a schedule (type, offset, the break read from its VMAP). Nothing reads it
 * yet.
 */
public class Annotation {

    public Annotation(String type, String offset, Creative creative) {
    }
}
