package app.network;

import player.events.ScriptExecutor;
import player.events.ScriptHost;
import sink.EventSink;

/**
 * Tells the web player page what the device observes (its orientation, its network type) and the
 * player's analytics events, as calls of the page's SDK object. Blocking calls wait for the
 * page's ready event.
 */
public final class NetworkBridge implements ScriptHost, EventSink {
    public final ScriptExecutor scriptExecutor;

    public NetworkBridge(ScriptExecutor scriptExecutor) {
        this.scriptExecutor = scriptExecutor;
    }

    @Override
    public void setOrientation(int orientation) {
        scriptExecutor.evaluate("jwplayer.mobileSdk.trigger('orientation', " + orientation + ");", true, true);
    }

    public void setNetworkType(int networkType) {
        scriptExecutor.evaluate("jwplayer.mobileSdk.trigger('networkType', " + networkType + ");", true, true);
    }

    @Override
    public void post(String name, String payload) {
        scriptExecutor.evaluate("jwplayer.mobileSdk.trigger('analytics', '" + name + "', " + payload + ");", true, true);
    }

    /**
     * As post, without waiting for the page's ready event.
     */
    @Override
    public void send(String name, String payload) {
        scriptExecutor.evaluate("jwplayer.mobileSdk.trigger('analytics', '" + name + "', " + payload + ");", true, false);
    }
}
