/*
 * Turns playback state events into commands. For state changes it reads the previous state from
 * "oldstate" and, where one applies, a reason code. Optional fields fall back to defaults, while
 * the fields read with get... are required. Unlisted event types yield null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.EnumConverters;

import app.ads.event.BufferEvent;
import app.ads.event.ErrorEvent;
import app.ads.event.MeterEvent;
import app.ads.event.PlainEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RatioEvent;
import app.ads.event.SignalEvent;
import app.ads.event.VolumeEvent;
import app.events.LoadException;
import app.events.PlaybackEvent;
import base.ClientScope;

public final class PlayerStateCommandMapper extends CommandMapper<PlaybackEvent> {

    @Nullable
    @Override
    public final ClientScope createCommand(PlaybackEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case PLAY:
                // getString throws JSONException if "oldstate" is missing. Upper-casing with
                // Locale.US keeps the conversion the same under any device locale.
                int seekOldState = android.support.v4.media.EnumNames.playerStateOf(eventData.getString("oldstate").toUpperCase(Locale.US));
                // falls back to 10 when no known reason matches
                int seekReason = 10;
                // Each known reason is tried in turn, and its name must equal the playReason
                // string exactly, case included. If the field is absent, the has check fails on
                // every pass and the value stays 10.
                for (int reason : android.support.v4.media.StringHelpers.playReasons()) {
                    if (eventData.has("playReason")) {
                        String playReasonStr = eventData.getString("playReason");
                        if (android.support.v4.media.StringHelpers.playReasonName(reason).equals(playReasonStr)) {
                            seekReason = reason;
                            break;
                        }
                    }
                }
                return new ProgressEvent(owner, seekOldState, seekReason);
            case PAUSE:
                // Required here just as in the PLAY case.
                int playOldState = android.support.v4.media.EnumNames.playerStateOf(eventData.getString("oldstate").toUpperCase(Locale.US));
                // falls back to 8 when no known reason matches
                int playReason = 8;
                // Same matching as for PLAY, but against pauseReason; with no match or no field,
                // the value stays 8.
                for (int reason : android.support.v4.media.EnumNames.pauseReasons()) {
                    if (eventData.has("pauseReason")) {
                        String pauseReasonStr = eventData.getString("pauseReason");
                        if (android.support.v4.media.EnumNames.pauseReasonName(reason).equals(pauseReasonStr)) {
                            playReason = reason;
                            break;
                        }
                    }
                }
                return new RatioEvent(owner, playOldState, playReason);
            case BUFFER:
                int bufferOldState = android.support.v4.media.EnumNames.playerStateOf(eventData.getString("oldstate").toUpperCase(Locale.US));
                // Unlike play and pause, the buffer reason is required, and it is upper-cased
                // before it is converted.
                int bufferReason = EnumConverters.parseBufferReason(eventData.getString("reason").toUpperCase(Locale.US));
                return new BufferEvent(owner, bufferOldState, bufferReason);
            case IDLE:
                int playbackOldState = android.support.v4.media.EnumNames.playerStateOf(eventData.getString("oldstate").toUpperCase(Locale.US));
                return new SignalEvent(owner, playbackOldState);
            case COMPLETE:
                // COMPLETE carries no payload fields.
                return new PlainEvent(owner);
            case FIRST_FRAME:
                // A missing loadTime becomes 0.0.
                double loadTime = eventData.optDouble("loadTime", 0d);
                return new MeterEvent(owner, loadTime);
            case ERROR:
                // Each missing field falls back to a default: the message to "", and both the
                // identifier and the code to -1. ERROR therefore always yields a LoadException,
                // whose fourth argument is always null.
                String errorMessage = eventData.optString("message", "");
                int errorType = eventData.optInt("exceptionIdentifier", -1);
                int errorCode = eventData.optInt("code", -1);
                return new LoadException(owner, errorMessage, null, errorType, errorCode);
            case WARNING:
                // Uses the same message and code defaults as ERROR.
                String vastErrorMessage = eventData.optString("message", "");
                int vastErrorCode = eventData.optInt("code", -1);
                return new ErrorEvent(owner, vastErrorMessage, vastErrorCode);
            case PLAYBACK_RATE_CHANGED:
                // getDouble makes playbackRate required; if it is absent, a JSONException is
                // thrown instead of a default being used.
                double playbackRate = eventData.getDouble("playbackRate");
                return new VolumeEvent(owner, playbackRate);
        }
        return null;
    }
}
