/*
 * Declares the base type for mappers that turn one player event type and its JSON payload into a
 * ClientScope command, returning null for event types a mapper does not handle.
 */
package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.events.EventType;
import base.ClientScope;
import client.ClientHost;

public abstract class CommandMapper<T extends Enum<T> & EventType> {
    public ClientHost owner;

    @Nullable
    public abstract ClientScope createCommand(T eventType, JSONObject eventData) throws JSONException;
}
