/*
 * Maps MUTE to an ActiveEvent and VOLUME to an OrdinalEvent; other types yield null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.ActiveEvent;
import app.ads.event.OrdinalEvent;
import app.events.VolumeEvent;
import base.ClientScope;

public final class VolumeCommandMapper extends CommandMapper<VolumeEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(VolumeEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case MUTE:
                // A missing mute field reads as false.
                boolean isMuted = eventData.optBoolean("mute", false);
                return new ActiveEvent(owner, isMuted);
            case VOLUME:
                // Required: getInt throws JSONException if "volume" is absent.
                int volume = eventData.getInt("volume");
                return new OrdinalEvent(owner, volume);
        }
        return null;
    }
}
