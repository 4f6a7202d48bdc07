/*
 * Declares one callback taking a VolumeEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.VolumeEvent;

public interface VolumeVisitor extends EventListener {
    void visitVolume(VolumeEvent e);
}
