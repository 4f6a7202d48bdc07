package h;

/**
 * Passes its own type as k_2's first type argument and adds no members.
 */
public final class d_2<TranscodeType> extends k_2<d_2<TranscodeType>, TranscodeType> {
}
