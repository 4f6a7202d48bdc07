/*
 * Binds the generic script event bridge to MetadataEvent, so script callbacks become MetadataEvent
 * constants and are fanned out to the given dispatchers. Fixing the enum class is its only
 * addition.
 */
package app.bridge2;

import android.os.Handler;
import android.webkit.WebView;

import app.bridge.CommandMapper;

import app.events.MetadataEvent;

import event.dispatch.BaseDispatcher;

public final class DefaultEventBridge extends PlayerEventBridge<MetadataEvent> {
    public DefaultEventBridge(
            Handler handler,
            Handler uiHandler,
            WebView webView,
            String str,
            CommandMapper<MetadataEvent> commandMapper,
            BaseDispatcher<MetadataEvent>[] baseDispatcherArr) {
        super(
                handler, uiHandler, webView, str, MetadataEvent.class, commandMapper, baseDispatcherArr);
    }
}
