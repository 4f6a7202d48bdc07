package h;

import com.bumptech.glide.TransitionOptions;

/**
 * Passes its own type as TransitionOptions' first type argument and adds no members.
 */
public final class d_2<TranscodeType> extends TransitionOptions<d_2<TranscodeType>, TranscodeType> {
}
