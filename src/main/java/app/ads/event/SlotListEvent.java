/*
 * Pairs a list of QualityLevel entries with an integer index; the list is kept by reference, and
 * the index is not checked against the list's bounds.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;
import player.quality.QualityLevel;

import java.util.List;

public class SlotListEvent extends ClientScope {

    public final List<QualityLevel> slots;
    public final int index;

    public SlotListEvent(@NonNull final ClientHost clientHost,
                 @NonNull List<QualityLevel> levels,
                 int index) {
        super(clientHost);
        slots = levels;
        this.index = index;
    }
}
