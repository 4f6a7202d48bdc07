package ad.measurement;

import com.iab.omid.library.jwplayer.adsession.media.Position;

public final class AdPositions {
    // Maps a 1-based position value to an OMID position; unmapped values stay STANDALONE.
    public static Position toPosition(int position) {
        Position adPosition = Position.STANDALONE;
        int[] ordinals = PositionMap.positionOrdinals;
        // Position 0 throws a NullPointerException, and values beyond the map's length throw
        // ArrayIndexOutOfBoundsException.
        if (position == 0) throw null;
        switch (ordinals[position - 1]) {
            case 1:
                return Position.PREROLL;
            case 2:
                return Position.MIDROLL;
            case 3:
                return Position.POSTROLL;
            default:
                return adPosition;
        }
    }
}
