/*
 * Maps setup events to commands. READY becomes a RateEvent carrying the setup time, SETUP_ERROR
 * becomes a NamedCountEvent carrying the message and code, and any other type yields null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.NamedCountEvent;
import app.ads.event.RateEvent;
import app.events.SetupEvent;
import base.ClientScope;

public final class LoadCommandMapper extends CommandMapper<SetupEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(SetupEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case READY:
                // A missing setupTime is reported as 0.0 rather than causing an error.
                double setupTime = eventData.optDouble("setupTime", 0d);
                return new RateEvent(owner, setupTime);
            case SETUP_ERROR:
                // Missing fields fall back to an empty message and code -1, so SETUP_ERROR
                // always yields an event.
                String setupErrorMessage = eventData.optString("message", "");
                int setupErrorCode = eventData.optInt("code", -1);
                return new NamedCountEvent(owner, setupErrorMessage, setupErrorCode);
        }
        return null;
    }
}
