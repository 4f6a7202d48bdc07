/*
 * Maps seek and time events to commands. Every field read here is optional and defaults to 0.0, so
 * these cases never throw for missing fields. Unlisted types yield null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.DoubleEvent;
import app.ads.event.RangeEvent;
import app.ads.event.ScaleEvent;
import app.events.SeekEvent;
import base.ClientScope;

public final class SeekCommandMapper extends CommandMapper<SeekEvent> {
    @Nullable
    @Override
    public final ClientScope createCommand(SeekEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case SEEK:
                // SEEK reads "position" and "offset" from the payload.
                double playTime = eventData.optDouble("position", 0d);
                double duration = eventData.optDouble("offset", 0d);
                return new DoubleEvent(owner, playTime, duration);
            case SEEKED:
                // SEEKED reads only "position".
                double scheduledPosition = eventData.optDouble("position", 0d);
                return new ScaleEvent(owner, scheduledPosition);
            case TIME:
                // TIME reads "position" and "duration", for example {"position":12.5} gives 12.5
                // and 0.0.
                double time = eventData.optDouble("position", 0d);
                double scheduledDuration = eventData.optDouble("duration", 0d);
                return new RangeEvent(owner, time, scheduledDuration);
        }
        return null;
    }
}
