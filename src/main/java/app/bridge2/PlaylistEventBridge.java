/*
 * Forwards level events from the script and fills in missing level indexes in a slot list before
 * the observers see it. A slot whose index is -1 is replaced in the list by a copy carrying the
 * index of the first known level with an equal bitrate, or -1 if none matches. Other events pass
 * through unchanged, as do all slots when playlistModel is null.
 */
package app.bridge2;

import android.os.Handler;
import android.webkit.WebView;

import app.bridge.CommandMapper;

import app.events.LevelEvent;

import app.ads.event.SlotListEvent;

import event.dispatch.BaseDispatcher;

import java.util.List;

import app.playback2.TrackSelector;
import levels.LevelModel;

import base.ClientScope;

import player.quality.QualityLevel;

public final class PlaylistEventBridge extends PlayerEventBridge {
    /**
     * Must be a TrackSelector when set, since dispatchEvent casts it; null turns index matching
     * off.
     */
    public LevelModel playlistModel;

    public PlaylistEventBridge(
            Handler handler,
            Handler uiHandler,
            WebView webView,
            String str,
            CommandMapper<LevelEvent> commandMapper,
            BaseDispatcher<LevelEvent>[] baseDispatcherArr) {
        super(
                handler, uiHandler, webView, str, LevelEvent.class, commandMapper, baseDispatcherArr);
    }

    @Override
    public final void dispatchEvent(Enum eventType, ClientScope event) {
        LevelEvent levelEvent = (LevelEvent) eventType;
        if ((event instanceof SlotListEvent) && playlistModel != null) {
            SlotListEvent slotListEvent = (SlotListEvent) event;
            for (int i = 0; i < slotListEvent.slots.size(); i++) {
                QualityLevel qualityLevel = slotListEvent.slots.get(i);
                int index = qualityLevel.index;
                int matchedIndex = -1;
                // Levels without an index take the index of the known level with the same bitrate.
                if (index == -1) {
                    LevelModel model = playlistModel;
                    int bitrate = qualityLevel.bitrate;
                    TrackSelector levelModel = (TrackSelector) model;
                    for (int j = 0; j < levelModel.qualityLevels.size(); j++) {
                        QualityLevel candidate = levelModel.qualityLevels.get(j);
                        if (candidate.bitrate == bitrate) {
                            // Example: a slot with bitrate 800000 and known levels (index 0,
                            // 400000) and (index 2, 800000) gets index 2; the first match wins.
                            matchedIndex = candidate.index;
                            break;
                        }
                    }
                    List<QualityLevel> list = slotListEvent.slots;
                    QualityLevel.Builder builder = new QualityLevel.Builder(qualityLevel);
                    builder.index = matchedIndex;
                    // The slot list is changed in place, so it must be mutable, and the observers
                    // receive the patched list.
                    list.set(i, builder.build());
                }
            }
        }
        super.dispatchEvent(levelEvent, event);
    }
}
