/*
 * Forwards playback events from the script to the dispatchers and rebuilds error events on the
 * way. A LoadException becomes a FailureEvent carrying any exception stored for its error code,
 * and an ErrorEvent is copied with a null first argument. postWarning and postError let native
 * code raise WARNING and ERROR events through the same path.
 */
package app.bridge2;

import android.os.Handler;
import android.webkit.WebView;

import app.bridge.CommandMapper;

import app.events.LoadException;
import app.events.PlaybackEvent;

import app.ads.event.ErrorEvent;
import app.ads.event.FailureEvent;

import errors.ErrorInfo;

import event.dispatch.BaseDispatcher;

import base.ClientScope;

import java.util.Map;

public final class LoggingEventBridge extends PlayerEventBridge<PlaybackEvent> {
    /**
     * Stored exceptions keyed by error code; each is removed when attached, so it reaches at most
     * one FailureEvent.
     */
    public ErrorInfo pendingErrors;

    public LoggingEventBridge(
            Handler handler,
            Handler uiHandler,
            WebView webView,
            String str,
            CommandMapper<PlaybackEvent> commandMapper,
            BaseDispatcher<PlaybackEvent>[] baseDispatcherArr,
            ErrorInfo errorInfo) {
        super(
                handler,
                uiHandler,
                webView,
                str,
                PlaybackEvent.class,
                commandMapper,
                baseDispatcherArr);
        pendingErrors = errorInfo;
    }

    @Override
    public final void dispatchEvent(PlaybackEvent playbackEvent, ClientScope event) {
        if (event instanceof LoadException) {
            LoadException loadException = (LoadException) event;
            ErrorInfo errorInfo = pendingErrors;
            int errorCode = loadException.errorCode;
            Exception exc = null;
            // Attach the stored exception for this error, if one was recorded.
            if (errorCode != -1) {
                // A code of -1 skips the lookup, and a code with no entry also gives null, so the
                // FailureEvent then carries no exception.
                exc = (Exception) ((Map) errorInfo.exceptions).remove(Integer.valueOf(errorCode));
            }
            event = new FailureEvent(null, loadException.message, exc, loadException.code);
        } else if (event instanceof ErrorEvent) {
            ErrorEvent errorEvent = (ErrorEvent) event;
            event = new ErrorEvent(null, errorEvent.message, errorEvent.code);
        }
        super.dispatchEvent(playbackEvent, event);
    }

    public final void postWarning(String str, int i) {
        ErrorEvent errorEvent = new ErrorEvent(null, str, i);
        // The warning goes through the overridden dispatchEvent, so the ErrorEvent branch rebuilds
        // it before it reaches the observers.
        dispatchEvent(PlaybackEvent.WARNING, errorEvent);
    }

    public final void postError(String str, Exception exc, int i) {
        FailureEvent failureEvent = new FailureEvent(null, str, exc, i);
        dispatchEvent(PlaybackEvent.ERROR, failureEvent);
    }
}
