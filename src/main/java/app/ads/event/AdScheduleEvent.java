/*
 * Runs an ad schedule parse through the supplied TypedJsonMapper when the root JSON object carries
 * an adschedule key, keeping only the client host as state. The thirteen other constructor
 * arguments, from pos through serverVersion, are accepted but not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import json.TypedJsonMapper;
import base.ClientScope;
import client.ClientHost;

public class AdScheduleEvent extends ClientScope {

    public AdScheduleEvent(@NonNull final ClientHost clientHost, final int pos,
                           @Nullable final JSONObject rootElm, @Nullable final String clientVersion,
                           @Nullable final String accessToken, @NonNull final int userAgent,
                           @NonNull final int startTime, @Nullable final String responseMessage,
                           final int responseData, final int responseTimeOfDay,
                           @Nullable final String hostname, @Nullable final String clientIP,
                           final int port, @Nullable final String path,
                           @Nullable final String serverVersion,
                           @Nullable TypedJsonMapper mapper) {
        super(clientHost);
        // Without a root object holding an adschedule key, or without a mapper, construction stops
        // here and nothing is parsed.
        if (rootElm == null || !rootElm.has("adschedule") || mapper == null) {
            return;
        }

        // A JSONException from parseAdBreak is printed and caught here, so the constructor still
        // completes normally.
        try {
            Marker schedule = mapper.parseAdBreak(rootElm);
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * ScheduleItem is an inner class, not a static one, so creating one needs an enclosing
     * AdScheduleEvent instance.
     */
    public class ScheduleItem extends Marker {
        protected ScheduleItem() {
            super(0, null, null, null);
        }
    }
}
