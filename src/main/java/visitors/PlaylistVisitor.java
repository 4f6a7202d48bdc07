/*
 * Declares one callback taking a PlaylistEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.PlaylistEvent;

public interface PlaylistVisitor extends EventListener {
    void visitPlaylist(PlaylistEvent e);
}
