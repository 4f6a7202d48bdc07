/*
 * Sends playback commands to the player script through the evaluator and reads positions from the
 * shared PlayerStateTracker. Seeks are clamped against previousPosition and dropped while an ad is
 * active. Value events set that flag, and offset or item-index events clear it. loadItem also
 * reports a play to the related-feed analytics and replaces the tracker's config before loading
 * the item.
 */
package app.player2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.event.ItemIndexEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.ValueEvent;
import app.related.FeedEventLogger;
import app.related.RelatedFeedController;
import app.media2.MediaUtils;

import com.jwplayer.b.CastModule;

import app.config.ViewHost;

import java.util.ArrayList;
import java.util.Locale;

import json.ThreadPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import player.events.JsEvaluator;
import player.events.PlayerModel;
import player.events.PlayerStateTracker;

import playlist.PlaylistItem;

public final class PlaybackController implements AdEventListener {
    public final JsEvaluator executor;
    public final PlayerModel playerState;
    @Nullable
    public final CastModule adapter;
    @NonNull
    public final RelatedFeedController feedConfig;
    /**
     * True between a value event and the next offset or item-index event; while it is set, seekTo,
     * and so also rewind and fastForward, does nothing.
     */
    public boolean adActive;

    public PlaybackController(
            JsEvaluator executor,
            PlayerModel playerState,
            @Nullable CastModule bridge,
            @NonNull RelatedFeedController feedConfig) {
        adActive = false;
        this.executor = executor;
        this.playerState = playerState;
        adapter = bridge;
        this.feedConfig = feedConfig;
    }

    public final void pause() {
        executor.evaluate("playerInstance.pause(true);", true, true);
    }

    public final void rewind() {
        PlayerStateTracker state = (PlayerStateTracker) playerState;
        double previous = state.previousPosition;
        // Example: position 40 gives target 25, and a target of -5 with a non-negative
        // previousPosition is floored to 0.
        double target = state.position - (double) 15.0f;
        boolean allowNegative = previous < 0.0;
        if (allowNegative) {
            // With a negative previousPosition, a target at or below 0 is used as is and a
            // positive one is replaced by previousPosition; seekTo then clamps it again.
            double fallback = target <= 0.0 ? target : previous;
            seekTo(fallback);
        } else {
            double floor = target >= 0.0 ? target : 0.0;
            seekTo(floor);
        }
    }

    public final void fastForward() {
        PlayerStateTracker state = (PlayerStateTracker) playerState;
        double previous = state.previousPosition;
        // The target is 15 ahead, so 40 becomes 55, floored at 0 as in rewind. With a negative
        // previousPosition (a live DVR window) a target past the live edge (0) seeks to the edge.
        double target = state.position + (double) 15.0f;
        boolean allowNegative = previous < 0.0;
        if (allowNegative) {
            double fallback = target <= 0.0 ? target : 0.0;
            seekTo(fallback);
        } else {
            double floor = target >= 0.0 ? target : 0.0;
            seekTo(floor);
        }
    }

    @Override
    public final void onOffsetEvent(OffsetEvent event) {
        adActive = false;
    }

    public final void play() {
        executor.evaluate("playerInstance.play(true);", true, true);
    }

    public final void seekTo(double position) {
        if (adActive) return;

        double previous = ((PlayerStateTracker) playerState).previousPosition;
        boolean reverse = previous < 0.0;
        // A non-negative previousPosition caps the target, so 150 with 120 becomes 120; a negative
        // one is a lower bound, so -90 with -60 becomes -60.
        double target = reverse ? Math.max(position, previous) : Math.min(position, previous);

        // %s formats the double through its toString, for example 25.0.
        String command = String.format("playerInstance.seek(%s);", target);
        executor.evaluate(command, true, true);
    }

    @Override
    public final void onValueEvent(ValueEvent event) {
        adActive = true;
    }

    public final void setPlaybackRate(float rate) {
        // The script always gets the new rate; for example, 1.5f becomes setPlaybackRate(1.5).
        executor.evaluate(String.format("playerInstance.setPlaybackRate(%s);", rate), true, true);
        CastModule bridge = adapter;
        // The rate is forwarded to the adapter only when it is non-null and isCasting() returns true.
        boolean supported = bridge != null && bridge.isCasting();
        if (supported) {
            adapter.controller.setPlaybackRate(rate);
        }
    }

    public final void loadItem(PlaylistItem item, int position, int auto) {
        RelatedFeedController config = feedConfig;
        FeedEventLogger logger = config.eventLogger;
        JSONObject feedData = config.feedData;
        String fileUrl = config.fileUrl;

        ThreadPolicy mapper = MediaUtils.createAdAnalytics();
        JSONObject payload = new JSONObject();
        try {
            payload.put("item", mapper.serializeItem(item));
            payload.put("feedData", feedData);
            // The auto key is always true, the auto argument is stored as autoplaytimer, and
            // method is always manual.
            payload.put("auto", true);
            payload.put("autoplaytimer", auto);
            payload.put("position", position);
            payload.put("method", "manual");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        String request = FeedEventLogger.buildPayload(payload, fileUrl);
        logger.analyticsSink.send("play", request);

        ArrayList<PlaylistItem> items = new ArrayList<>();
        items.add(item);

        ViewHost.Builder builder = new ViewHost.Builder();
        builder.items = items;
        builder.relatedConfig = feedConfig.relatedConfig;
        ViewHost host = builder.build();

        ((PlayerStateTracker) playerState).config = host;

        String json = MediaUtils.createAdAnalytics().serializeItem(item).toString();
        String loadCmd = String.format("playerInstance.load(%s);", json);
        // The item is serialized again for the load command; load is sent before play so that play
        // acts on the new item.
        executor.evaluate(loadCmd, true, true);
        executor.evaluate("playerInstance.play(true);", true, true);
    }

    @Override
    public final void onItemIndexEvent(ItemIndexEvent event) {
        adActive = false;
    }

    public final void playWithReason(int reason) {
        String cmd = "playerInstance.play({'reason':'"
                + android.support.v4.media.StringHelpers.playReasonName(reason).toLowerCase(Locale.US) + "'});";
        executor.evaluate(cmd, true, true);
    }
}
