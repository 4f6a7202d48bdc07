/*
 * Holds the sink for related-feed analytics and builds the final payload string for those events.
 */
package app.related;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import sink.EventSink;

public final class FeedEventLogger {

    public EventSink analyticsSink;

    public FeedEventLogger(EventSink analyticsSink) {
        this.analyticsSink = analyticsSink;
    }

    /**
     * Mutates the given object: it adds relatedFile when a name is given and always sets onclick
     * to play. A JSON failure is printed, and the object is returned as far as it got.
     */
    public static String buildPayload(JSONObject jsonObject, @Nullable String name) {
        try {
            if (name != null) {
                jsonObject.put("relatedFile", name);
            }
            jsonObject.put("onclick", "play");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
