/*
 * Runs one script event on the bridge's handler thread. The index picks both the enum constant and
 * its name, and the JSON payload becomes a command through the bridge's mapper. The result goes
 * through dispatchEvent, so any subclass override applies.
 */
package app.bridge2;

import java.util.ArrayList;

import base.ClientScope;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatchTask implements Runnable {
    public final PlayerEventBridge bridge;
    public final int index;
    public final String payload;

    public EventDispatchTask(PlayerEventBridge bridge, int index, String str) {
        this.bridge = bridge;
        this.index = index;
        payload = str;
    }

    @Override
    public final void run() {
        PlayerEventBridge bridge = this.bridge;
        int index = this.index;
        String str = this.payload;
        Enum eventType = bridge.enumValues[index];
        String str2 = bridge.eventNames[index];
        ((ArrayList) PlayerEventBridge.ignoredEvents).contains(str2);
        try {
            JSONObject json = new JSONObject(str);
            ClientScope command = bridge.sink.createCommand(eventType, json);
            bridge.dispatchEvent(eventType, command);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
