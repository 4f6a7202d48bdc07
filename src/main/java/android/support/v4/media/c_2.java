package android.support.v4.media;

/** Shared string-building helpers that the compiled code calls in place of inline code. */
public final class c_2 {
    public static StringBuilder w(String start) {
        return new StringBuilder(start);
    }
}
