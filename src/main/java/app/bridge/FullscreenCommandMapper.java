/*
 * Maps the FULLSCREEN event to a LockEvent built with the mapper's owner; every other event type
 * yields null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.LockEvent;
import app.events.FullscreenEvent;
import base.ClientScope;

public final class FullscreenCommandMapper extends CommandMapper<FullscreenEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(FullscreenEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case FULLSCREEN:
                // A missing fullscreen field reads as false.
                boolean isFullscreen = eventData.optBoolean("fullscreen", false);
                return new LockEvent(owner, isFullscreen);
        }
        return null;
    }
}
