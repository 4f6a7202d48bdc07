package enumutil;

/**
 * Helpers for enums that the compiled code keeps as ints: 1 is the first constant, 0 is none.
 */
public final class FlagsFactory {
    /**
     * The values of an enum with count constants, in order: 1 to count.
     */
    public static int[] indices(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static boolean matches(int value, int constant) {
        return value == constant;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
