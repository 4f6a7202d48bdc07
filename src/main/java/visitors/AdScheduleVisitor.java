/*
 * Declares one callback taking an AdScheduleEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.AdScheduleEvent;
import app.ads.event.EventListener;

public interface AdScheduleVisitor extends EventListener {
    void visitAdSchedule(AdScheduleEvent e);
}
