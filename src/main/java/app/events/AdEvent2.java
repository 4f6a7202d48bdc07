/*
 * Enumerates ad-related player events, pairing each event name string with the listener interface
 * meant to receive it. Each constant stores both values at construction and exposes them through
 * the EventType getters. Code holding an EventType can therefore obtain the string and the
 * listener class without knowing which enum it came from.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnAdBreakEndListener;
import visitors.OnAdBreakIgnoredListener;
import visitors.OnAdBreakStartListener;
import visitors.OnAdClickListener;
import visitors.OnAdCompanionsListener;
import visitors.OnAdCompleteListener;
import visitors.OnAdErrorListener;
import visitors.OnAdImpressionListener;
import visitors.OnAdMetaListener;
import visitors.OnAdPauseListener;
import visitors.OnAdPlayListener;
import visitors.OnAdRequestListener;
import visitors.OnAdScheduleListener;
import visitors.OnAdSkippedListener;
import visitors.OnAdStartedListener;
import visitors.OnAdTimeListener;
import visitors.OnAdViewableImpressionListener;
import visitors.OnAdWarningListener;
import visitors.OnBeforeCompleteListener;
import visitors.OnBeforePlayListener;

public enum AdEvent2
        implements EventType {

    /**
     * Event names are camelCase forms of the constant names; for example, AD_BREAK_START maps to
     * adBreakStart with OnAdBreakStartListener.
     */
    AD_BREAK_START("adBreakStart", OnAdBreakStartListener.class),

    AD_BREAK_END("adBreakEnd", OnAdBreakEndListener.class),

    AD_BREAK_IGNORED("adBreakIgnored", OnAdBreakIgnoredListener.class),

    AD_CLICK("adClick", OnAdClickListener.class),

    AD_COMPANIONS("adCompanions", OnAdCompanionsListener.class),

    /**
     * This event will fire when the ad has completed playing.
     */
    AD_COMPLETE("adComplete", OnAdCompleteListener.class),

    /**
     * This event will fire whenever an error occurs.
     */
    AD_ERROR("adError", OnAdErrorListener.class),

    /**
     * This event will fire whenever a warning occurs.
     */
    AD_WARNING("adWarning", OnAdWarningListener.class),

    AD_IMPRESSION("adImpression", OnAdImpressionListener.class),

    AD_META("adMeta", OnAdMetaListener.class),

    AD_PAUSE("adPause", OnAdPauseListener.class),

    AD_PLAY("adPlay", OnAdPlayListener.class),

    AD_REQUEST("adRequest", OnAdRequestListener.class),

    AD_SCHEDULE("adSchedule", OnAdScheduleListener.class),

    AD_SKIPPED("adSkipped", OnAdSkippedListener.class),

    AD_STARTED("adStarted", OnAdStartedListener.class),

    AD_TIME("adTime", OnAdTimeListener.class),

    /**
     * BEFORE_PLAY and BEFORE_COMPLETE carry no ad prefix in their names, unlike the other
     * constants here.
     */
    BEFORE_PLAY("beforePlay", OnBeforePlayListener.class),

    BEFORE_COMPLETE("beforeComplete", OnBeforeCompleteListener.class),

    AD_VIEWABLE_IMPRESSION("adViewableImpression", OnAdViewableImpressionListener.class);

    /**
     * Both fields are public and assignable, so the getters return whatever value they hold at the
     * time of the call.
     */
    public String eventName;

    public Class<? extends EventListener> eventClass;

    AdEvent2(String evName, Class<? extends EventListener> clazz) {
        eventName = evName;
        eventClass = clazz;
    }

    /**
     * Declaring the getter final keeps constant-specific bodies from overriding it.
     */
    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getEventClass() {
        return eventClass;
    }
}
