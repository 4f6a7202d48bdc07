/*
 * Maps the META event to a SourceEvent whose payload comes from the metadata parser; any other
 * type yields null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.SourceEvent;
import app.events.MetadataEvent;
import base.ClientScope;
import json.MetadataParser;
import timing.Timing;

public final class MetadataCommandMapper extends CommandMapper<MetadataEvent> {
    /**
     * Static, so every MetadataCommandMapper instance shares this one parser.
     */
    public static final MetadataParser metadataParser = new MetadataParser();

    @Nullable
    @Override
    public final ClientScope createCommand(MetadataEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case META:
                // getJSONObject throws JSONException when "metadata" is missing or is not an
                // object, and that exception propagates to the caller of createCommand.
                Timing metadata = metadataParser.parse(eventData.getJSONObject("metadata"));
                return new SourceEvent(owner, metadata);
        }
        return null;
    }
}
