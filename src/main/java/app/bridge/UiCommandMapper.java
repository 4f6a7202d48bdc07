/*
 * Maps controls events to commands. CONTROLS and CONTROLBAR_VISIBILITY carry a boolean, while
 * DISPLAY_CLICK carries nothing.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.BlankEvent;
import app.ads.event.StateEvent;
import app.ads.event.ToggleEvent;
import app.events.ControlsEvent;
import base.ClientScope;

public final class UiCommandMapper extends CommandMapper<ControlsEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(ControlsEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case CONTROLS:
                // A missing controls field reads as false.
                boolean controls = eventData.optBoolean("controls", false);
                return new StateEvent(owner, controls);
            case DISPLAY_CLICK:
                return new BlankEvent(owner);
            case CONTROLBAR_VISIBILITY:
                // Unlike controls, visible is required; getBoolean throws if it is missing.
                boolean visible = eventData.getBoolean("visible");
                return new ToggleEvent(owner, visible);
        }
        return null;
    }
}
