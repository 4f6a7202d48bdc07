package app.events;

import app.ads.event.EventListener;

import visitors.OnCaptionTextListener;
import visitors.OnCaptionsChangedListener;
import visitors.OnCaptionsListListener;

/**
 * 字幕事件
 */
public enum CaptionEvent
        implements EventType {
    /**
     * A list of available captions tracks.
     */
    CAPTIONS_LIST("captionsList", OnCaptionsListListener.class),

    /**
     * The selected captions track changed.
     */
    CAPTIONS_CHANGED("captionsChanged", OnCaptionsChangedListener.class),

    /**
     * The caption for the current player position has been updated.
     */
    CAPTION_TEXT("captionText", OnCaptionTextListener.class)

    ;

    /**
     * CAPTION_TEXT uses singular "caption" while the other two names use plural "captions";
     * matching on the name must follow each spelling.
     */
    public String eventName;
    public Class<? extends EventListener> eventClass;

    /**
     * Stores the name and listener class unchanged for the getters below.
     */
    CaptionEvent(String name, Class<? extends EventListener> clazz) {
        eventName = name;
        eventClass = clazz;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getEventClass() {
        return eventClass;
    }
}
