/*
 * Builds listener script for a player plugin rather than for the player itself. Event numbering,
 * decoding and dispatch are inherited, and only buildScript differs. The script waits for a
 * readiness event, fetches the plugin by pluginName and, if one is returned, registers every event
 * name on it.
 */
package app.bridge2;

import android.os.Handler;
import android.webkit.WebView;

import app.bridge.CommandMapper;

import app.events.EventType;

import event.dispatch.BaseDispatcher;

public final class PluginEventBridge<T extends Enum<T> & EventType> extends PlayerEventBridge<T> {
    public final String pluginName;

    public PluginEventBridge(
            Handler handler,
            Handler uiHandler,
            WebView webView,
            String str,
            Class<T> cls,
            CommandMapper<T> commandMapper,
            BaseDispatcher<T>[] baseDispatcherArr,
            String str2) {
        super(handler, uiHandler, webView, str, cls, commandMapper, baseDispatcherArr);
        pluginName = str2;
    }

    @Override
    public final String buildScript() {
        String pluginVariable = android.support.v4.media.StringHelpers.appendAndBuild(new StringBuilder(), pluginName, "Plugin");
        // 'related' waits for 'relatedReady'; any other plugin name waits for 'ready'.
        String readyEventName = pluginName.equals("related") ? "'relatedReady'" : "'ready'";
        StringBuilder script = new StringBuilder();
        android.support.v4.media.StringHelpers.appendAll(
                script, "playerInstance.on(", readyEventName, ", function(params) { ", pluginVariable);
        script.append(" = playerInstance.getPlugin('");
        android.support.v4.media.StringHelpers.appendAll(script, pluginName, "'); if(", pluginVariable, ") { ");
        // Unlike the base script, no name is skipped here, and the registrations run only once the
        // plugin is ready; index i still maps to enumValues[i].
        for (int index = 0; index < eventNames.length; index++) {
            script.append(pluginVariable);
            script.append(".on('");
            script.append(eventNames[index]);
            script.append("', function(params) { ");
            script.append(bridgeName);
            script.append(".onEvent(");
            script.append(index);
            script.append(", JSON.stringify(params)); });");
        }
        return script.append("} });").toString();
    }
}
