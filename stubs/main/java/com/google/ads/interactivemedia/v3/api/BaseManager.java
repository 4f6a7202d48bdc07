package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IMA SDK's ads and stream managers' base (an ad service no registry serves): it
 * keeps the listeners and fires the events and errors to them, as the SDK does, later on the main
 * thread.
 */
public abstract class BaseManager {
    final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    final List<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    Ad currentAd;

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public Ad getCurrentAd() {
        return currentAd;
    }

    public abstract void init();

    public abstract AdProgressInfo getAdProgressInfo();

    public void destroy() {
        errorListeners.clear();
        eventListeners.clear();
    }

    final void fire(AdEvent.AdEventType type, Ad ad) {
        AdEvent event = new AdEvent() {
            public Ad getAd() {
                return ad;
            }

            public AdEventType getType() {
                return type;
            }

            public Map<String, String> getAdData() {
                return null;
            }
        };
        handler.post(() -> {
            for (AdEvent.AdEventListener listener : eventListeners) {
                listener.onAdEvent(event);
            }
        });
    }

    final void fail(AdError.AdErrorCode code, String message) {
        AdErrorEvent event = new AdErrorEvent(new AdError(code, message));
        handler.post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        });
    }
}
