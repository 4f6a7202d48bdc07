package app.listeners;

import com.google.android.exoplayer2.Timeline;

/**
 * Told of each timeline, with the current manifest (may be null).
 */
public interface TimelineListener {
    void onTimelineChanged(Timeline timeline, Object manifest);
}
