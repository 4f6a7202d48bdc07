/*
 * Maps the VIEWABLE event to a SwitchEvent holding a boolean derived from a numeric field; other
 * types yield null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.SwitchEvent;
import app.events.ViewableEvent;
import base.ClientScope;

public final class ViewableCommandMapper extends CommandMapper<ViewableEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(ViewableEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case VIEWABLE:
                // The field is numeric, and any value above zero counts as viewable: 1 gives true,
                // while 0, a negative value or a missing field gives false.
                int getViewable = eventData.optInt("viewable", 0);
                boolean isViewable = getViewable > 0;
                return new SwitchEvent(owner, isViewable);
        }
        return null;
    }
}
