package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import app.model.MediaTagInfo;

/**
 * The control bar's seek bar, in seconds, with the item's chapter and ad cue markers.
 */
public class TimeBar extends SeekBar {
    public int timeElapsed;
    public List<MediaTagInfo> chapterCueMarkers = new ArrayList<>();
    public List<MediaTagInfo> adCueMarkers = new ArrayList<>();

    public TimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTimeElapsed(int seconds) {
        timeElapsed = seconds;
    }

    /**
     * The item's duration, which is the bar's range.
     */
    public final void setDurationTimeRemaining(int seconds) {
        setMax(Math.abs(seconds));
    }

    public final void setChapterCueMarkers(List<MediaTagInfo> cues) {
        chapterCueMarkers = cues != null ? cues : new ArrayList<>();
    }

    public final void setAdCueMarkers(List<MediaTagInfo> cues) {
        adCueMarkers = cues != null ? cues : new ArrayList<>();
    }
}
