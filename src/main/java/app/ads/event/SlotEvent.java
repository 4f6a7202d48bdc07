/*
 * Holds two integer indices and one QualityLevel, all fixed at construction; the class is final,
 * so it cannot be subclassed.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;
import player.quality.QualityLevel;

public final class SlotEvent extends ClientScope {

    public final int startIndex;
    public final int endIndex;
    public final QualityLevel slot;

    public SlotEvent(@NonNull final ClientHost clientHost,
                     @NonNull final int position,
                     @NonNull final int player,
                     @NonNull final QualityLevel status) {
        super(clientHost);
        // position becomes startIndex and player becomes endIndex.
        this.startIndex = position;
        this.endIndex = player;
        this.slot = status;
    }
}
