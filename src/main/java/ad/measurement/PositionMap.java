/*
 * Holds a lookup table, sized by EnumConverters.getFlagsShort(), that AdPositions.toPosition reads
 * at index position - 1, so positions 1 to 3 become preroll, midroll and postroll.
 */
package ad.measurement;

import analytics.EnumConverters;

public final class PositionMap {
    public static final int[] positionOrdinals = new int[EnumConverters.getFlagsShort().length];

    static {
        // Slots past the fifth keep Java's default 0, which toPosition, like the stored values 4
        // and 5, turns into STANDALONE.
        try {
            positionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            positionOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
