/*
 * Base for WebPlayer implementations that supplies default answers for a page-facing player.
 * Subclasses report times in milliseconds through three abstract getters, and the
 * JavaScript-facing getters and the tick JSON convert those to seconds. Transport controls here do
 * nothing, track and quality lists are empty JSON arrays, and destroy, getSessionInfo, init, load,
 * setCurrentAudioTrack, setCurrentQuality, setSubtitlesTrack and volume are left to subclasses.
 * setSource records the resolved URL and stream type in public fields for subclasses to read.
 */
package app.player3;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import json.TrackJsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

import app.source.SourceHub;

import app.audio.AudioTrackRepository;

import app.streams.StreamTypes;

public abstract class AbstractWebPlayer implements WebPlayer {
    @Nullable
    public String providerId;
    public AudioTrackRepository listener;
    @Nullable
    public String sourceUrl;
    public int sourceType;
    public final SourceHub eventSource;

    public abstract long getCurrentPositionMs();

    public abstract long getDurationMs();

    public abstract long getPositionMs();

    @Override
    public boolean isAudioFile() {
        return false;
    }

    public AbstractWebPlayer(AudioTrackRepository listener, SourceHub eventSource) {
        this.listener = listener;
        this.eventSource = eventSource;
    }

    @Override
    @CallSuper
    public void setSource(String url, String mimeType, String drmInfo, float volume, boolean autoplay, float inset) {
        // Overrides must call super because this is where sourceUrl and sourceType are set; the
        // DRM info, volume, autoplay and inset arguments are ignored here and left to subclasses.
        this.sourceUrl = this.eventSource.resolveUrl(url);
        this.sourceType = StreamTypes.fromName(mimeType);
    }

    @Override
    public boolean supports(String jsonConfig) {
        try {
            // A config counts as supported when the mapped track's providerType is anything but
            // zero; unparsable JSON prints a stack trace and yields false instead of throwing.
            return new TrackJsonMapper().parseTrack(new JSONObject(jsonConfig)).providerType != 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public float getCurrentPositionJS() {
        // Milliseconds become seconds as a float, so 90500 ms is reported as 90.5; the duration
        // and position getters below convert the same way.
        return ((float) getCurrentPositionMs()) / 1000.0f;
    }

    @Override
    public float getDurationJS() {
        return ((float) getDurationMs()) / 1000.0f;
    }

    @Override
    public float getPositionJS() {
        return ((float) getPositionMs()) / 1000.0f;
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void mute(boolean muteState) {
    }

    @Override
    public void setPlaybackRate(float playbackRate) {
    }

    @Override
    public void seek(float seconds) {
    }

    @Override
    public final int getTickInterval() {
        // Final, so every subclass reports the same interval of 100.
        return 100;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    public String getAudioTracks() {
        return "[]";
    }

    @Override
    public String getQualityLevels() {
        return "[]";
    }

    @Override
    @Nullable
    public String getProviderId() {
        return this.providerId;
    }

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public String getWebTickData() {
        // The object carries bufferPercent and three times in seconds, each from its own
        // millisecond getter: position, currentTime and duration, for example a position of 12500
        // ms is written as 12.5.
        JSONObject message = new JSONObject();
        try {
            message.put("bufferPercent", getBufferPercentage());
            message.put("position", ((float) getPositionMs()) / 1000.0f);
            message.put("currentTime", ((float) getCurrentPositionMs()) / 1000.0f);
            message.put("duration", ((float) getDurationMs()) / 1000.0f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message.toString();
    }
}
