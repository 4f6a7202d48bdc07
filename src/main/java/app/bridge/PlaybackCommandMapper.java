/*
 * Maps OPEN to a ReadyEvent and CLOSE to an OpenEvent, both built only from the owner; any other
 * type yields null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.OpenEvent;
import app.ads.event.ReadyEvent;
import app.events.OpenCloseEvent;
import base.ClientScope;

public final class PlaybackCommandMapper extends CommandMapper<OpenCloseEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(OpenCloseEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            // Neither case reads eventData, so an empty payload is enough.
            case OPEN:
                return new ReadyEvent(owner);
            case CLOSE:
                return new OpenEvent(owner);
        }
        return null;
    }
}
