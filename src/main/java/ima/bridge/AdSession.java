/*
 * Extends the base ad session for IMA ads played through a WebVideoAdPlayer. It links itself to
 * that player, fills progress and client before building event payloads, resolves the ad position
 * name and counts finished or failed ads. When the count reaches the threshold given as
 * positioning, it sends the break-end command and removes its AdEventBinder from the ad and
 * viewable dispatchers.
 */
package ima.bridge;

import androidx.annotation.Nullable;

import analytics.EnumConverters;
import app.events.AdEvent2;
import app.events.ViewableEvent;
import app.player2.PlayerScriptCommands;
import event.dispatch.BaseDispatcher;
import event.dispatch.TypedDispatcher;
import ads.tracking.AdEventBinder;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

import java.util.Map;

public class AdSession extends BaseAdSession
{
    public Ad pendingAd;
    public Ad currentAd = null;
    public final WebVideoAdPlayer player;
    public int offsetMode;
    public AdCounter counter;
    public AdEventBinder adEvents;

    public AdSession(final String src, PlayerScriptCommands playerEvents, TypedDispatcher<AdEvent2> adEvents, TypedDispatcher<ViewableEvent> viewableEvents, WebVideoAdPlayer adPlayer, int sequence, int positioning)
    {
        super(playerEvents);
        source = src;
        player = adPlayer;
        offsetMode = sequence;
        counter = new AdCounter(positioning);
        // Back-link read by the player, which passes it to each PositionWorker it creates.
        adPlayer.adSession = this;
        this.adEvents = new AdEventBinder(adEvents, viewableEvents, new ViewableImpressionTask(this));
    }

    @Override
    public final String buildPayload(@Nullable Ad ad, @Nullable Map<String, String> map)
    {
        // getAdProgress also sends the progress to every registered player callback, so building a
        // payload has that side effect.
        progress = player.getAdProgress();
        client = "GOOGIMA_SDKS";
        return super.buildPayload(ad, map);
    }

    @Override
    public final String getAdPosition(AdPodInfo adPodInfo)
    {
        int t = offsetMode;
        // Mode 5 takes the position from the pod's time offset, turned into a string first; for
        // example, an offset of 30.0 is passed as "30.0".
        if (t == 5)
        {
            t = EnumConverters.parseAdPositionOffset("" + adPodInfo.getTimeOffset());
        }
        return EnumConverters.adPositionName(t);
    }

    @Override
    public final void handleAd(Ad ad)
    {
        // Kept so ViewableImpressionTask can build its payload for the ad now playing.
        currentAd = ad;
        super.handleAd(ad);
    }

    @Override
    public final void handleAdError(AdErrorEvent adErrorEvent)
    {
        super.handleAdError(adErrorEvent);
        // A failed ad still counts toward the break, with no ad to describe in the payload.
        counter.countAd(null);
    }

    public final class AdCounter
    {
        public int count = 0;
        /**
         * A threshold of 0 or less turns the break-end check off. It is set to 0 once the break
         * has ended, so later calls only raise count.
         */
        public int threshold;

        public AdCounter(int threshold)
        {
            this.threshold = threshold;
        }

        public final void countAd(Ad ad)
        {
            count++;
            // Example with threshold 2: the first call leaves count at 1; the second reaches 2,
            // sends the break end and resets both fields to 0.
            if (threshold > 0)
            {
                if (count >= threshold)
                {
                    commands.triggerAdBreakEnd(buildPayload(ad, null));
                    threshold = 0;
                    count = 0;

                    AdEventBinder ev = adEvents;
                    ((BaseDispatcher) ev.adDispatcher).removeListener(AdEvent2.AD_COMPLETE, ev);
                    ((BaseDispatcher) ev.adDispatcher).removeListener(AdEvent2.AD_PAUSE, ev);
                    ((BaseDispatcher) ev.adDispatcher).removeListener(AdEvent2.AD_PLAY, ev);
                    ((BaseDispatcher) ev.viewableDispatcher).removeListener(ViewableEvent.VIEWABLE, ev);
                }
            }
        }
    }
}
