package android.support.v4.media;

/** Shared string-building helpers that the compiled code calls in place of inline code. */
public final class d_2 {
    public static StringBuilder q(char start) {
        return new StringBuilder().append(start);
    }
}
