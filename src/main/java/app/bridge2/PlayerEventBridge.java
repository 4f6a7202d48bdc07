/*
 * Connects player script events in a WebView to native dispatchers. The constructor numbers the
 * enum's event names by ordinal and posts a task to the UI handler. buildScript emits script that
 * calls onEvent with that number and the JSON-encoded params. onEvent posts an EventDispatchTask
 * to handler, which decodes the payload through sink and passes the command to dispatchEvent,
 * where every observer receives it in array order.
 */
package app.bridge2;

import app.bridge.CommandMapper;

import app.events.EventType;

import event.dispatch.BaseDispatcher;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import base.ClientScope;
import client.ClientHost;

import java.util.ArrayList;
import java.util.List;

public class PlayerEventBridge<T extends Enum<T> & EventType> implements ClientHost.Listener, ScriptSource {
    /**
     * Holds "time" and "adTime", filled by an instance initializer of an anonymous ArrayList
     * subclass.
     */
    public static final List<String> ignoredEvents = new ArrayList<String>() {
        {
            add("time");
            add("adTime");
        }
    };

    public final BaseDispatcher<T>[] observers;
    public final String[] eventNames;
    public final T[] enumValues;
    public final String bridgeName;
    public final CommandMapper<T> sink;
    public Handler handler;

    @SuppressLint({"AddJavascriptInterface"})
    public PlayerEventBridge(
            Handler handler,
            Handler uiHandler,
            WebView webView,
            String str,
            Class<T> cls,
            CommandMapper<T> commandMapper,
            BaseDispatcher<T>[] baseDispatcherArr) {
        this.handler = handler;
        bridgeName = str;
        // getEnumConstants lists constants in declaration order, matching their ordinals, so
        // enumValues[i] and eventNames[i] describe the same constant; the script's index relies on
        // this.
        enumValues = (T[]) cls.getEnumConstants();
        Enum[] enumArr = cls.getEnumConstants();
        // Event names indexed by ordinal, used as the index passed back from the script.
        String[] strArr = new String[enumArr.length];
        for (Enum constant : enumArr) {
            strArr[constant.ordinal()] = ((EventType) constant).getEventName();
        }
        eventNames = strArr;
        sink = commandMapper;
        observers = baseDispatcherArr;
        uiHandler.post(new androidx.constraintlayout.motion.widget.RegisterBridgeOrQueueAdsTask(this, webView, 19));
    }

    @Override
    public void attach(ClientHost host) {
        sink.owner = host;
    }

    @Override
    public String buildScript() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            String[] strArr = eventNames;
            if (i >= strArr.length) {
                return sb.toString();
            }
            String str = strArr[i];
            // "time" events are not forwarded to the bridge.
            if (!str.equals("time")) {
                // For bridgeName b and event play at index 0, this appends
                // playerInstance.on('play', function(params) { b.onEvent(0,
                // JSON.stringify(params)); });
                sb.append("playerInstance.on('");
                sb.append(str);
                sb.append("', function(params) { ");
                sb.append(bridgeName);
                sb.append(".onEvent(");
                sb.append(i);
                sb.append(", JSON.stringify(params)); });");
            }
            i++;
        }
    }

    public void dispatchEvent(T t, ClientScope event) {
        for (BaseDispatcher<T> dispatcher : observers) {
            dispatcher.postEvent(t, event);
        }
    }

    @JavascriptInterface
    public void onEvent(int index, String str) {
        // Posting to handler moves decoding and dispatch off the calling script thread; the index
        // is not range-checked here.
        handler.post(new EventDispatchTask(this, index, str));
    }
}
