/*
 * Turns each HLS playlist refresh into range events, hands cue copies to the CueDispatcher, and
 * schedules player messages so the events are delivered back at their playback positions.
 * onTimelineChanged cancels earlier messages, walks the playlist tags while keeping a running
 * time, and builds the event list; handleMessage later receives each event from the player and
 * notifies range listeners once per distinct event. baseTimeStamp anchors times to the first
 * playlist seen and is cleared by onItemIndexEvent; currentItem suppresses repeat notifications
 * until onScaleEvent clears it.
 */
package app.playback;

import event.dispatch.LayoutDispatcher;
import event.dispatch.ActionEventDispatcher;

import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.hls.HlsDateParser;
import app.ads.event.BaseRangeEvent;
import app.ads.event.DetailedEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ScaleEvent;
import app.ads.event.TimedRangeEvent;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;

import cue.DetailedCue;
import cue.TimedRangeCue;

import client.ClientHost;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.TimelineListener;

import visitors.ItemIndexEventListener;
import visitors.RangeEventListener;
import visitors.ScaleEventListener;

import app.playback2.PlayerTrackController;

public final class HlsEventHandler implements PlayerMessage.Target,
        ClientHost.Listener,
        ScaleEventListener,
        ItemIndexEventListener,
        TimelineListener {
    public ClientHost player;

    public final CueDispatcher cueDispatcher;

    public List<BaseRangeEvent> eventCues;

    public ListenerSet listeners;

    /**
     * Millisecond start date of the first playlist seen since the last reset; -1 means none yet.
     */
    public long baseTimeStamp;

    /**
     * When null, playlists are still parsed but no cues are forwarded and no messages are
     * scheduled.
     */
    @Nullable
    public PlayerTrackController messageSender;

    /**
     * Last event passed to listeners, used to skip delivering an equal event twice in a row.
     */
    public BaseRangeEvent currentItem;

    /**
     * Every message sent for the current playlist, kept so cancelPendingMessages can cancel them.
     */
    public List<PlayerMessage> messages;

    /**
     * Cues this handler placed in cueDispatcher.cues, so the next refresh removes exactly those
     * and no others.
     */
    private final List<Object> addedCues = new ArrayList<>();

    public long startDate;

    public HlsEventHandler(ActionEventDispatcher eventDispatcher,
                           LayoutDispatcher layoutDispatcher,
                           CueDispatcher dispatcher,
                           ListenerSet listeners) {
            super();
            this.baseTimeStamp = -1L;
            this.cueDispatcher = dispatcher;
            this.eventCues = new ArrayList();
            this.messages = new ArrayList();
            layoutDispatcher.addListener(SeekEvent.SEEKED, this);
            eventDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
            this.listeners = listeners;
        }

    @Override
    public final void attach(ClientHost p) {
        player = p;
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, @Nullable Object o) {
        // Cancelling first stops messages scheduled from the previous playlist from firing
        // alongside the new ones.
        cancelPendingMessages();
        if (o instanceof HlsManifest) {
            HlsMediaPlaylist playlist = ((HlsManifest) o).mediaPlaylist;
            // startTimeUs is in microseconds; dividing by 1000 gives milliseconds.
            startDate = playlist.startTimeUs / 1000L;
            if (baseTimeStamp == -1L) {
                baseTimeStamp = startDate;
            }
            // Seconds since the base playlist: a base of 1000000 ms and a start of 1012000 ms give
            // 12.
            long timeStamp = (startDate - baseTimeStamp) / 1000L;

            List<String> tags = playlist.tags;
            ClientHost targetPlayer = player;
            double currentTime = (double) timeStamp;
            Pattern durationPattern = HlsDateParser.EXTINF_PATTERN;
            List<BaseRangeEvent> eventCues = new ArrayList<>();
            for (int index = 0; index < tags.size(); index++) {
                String tag = tags.get(index);
                // segment durations advance the running playlist time
                if (tag.startsWith("#EXTINF")) {
                    Matcher matcher = HlsDateParser.EXTINF_PATTERN.matcher(tag);
                    // A tag whose duration does not match the pattern adds nothing to the running
                    // time.
                    currentTime += matcher.find() ? Double.parseDouble(matcher.group(1)) : 0.0;
                }
                if (tag.startsWith("#EXT-X-DATERANGE")) {
                    Date rangeDate = new Date();
                    HashMap<String, String> attributes = new HashMap<>();
                    Matcher matcher = HlsDateParser.DATE_RANGE_PATTERN.matcher(tag);
                    // Defaults used when attributes are absent: -1.0 planned duration, an empty
                    // ID, and the current time as the range date.
                    double plannedDuration = -1.0;
                    String id = "";
                    if (matcher.find()) {
                        // split on commas and equals signs that are not inside quoted values
                        String[] pairs = matcher.group(1).split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                        for (String pair : pairs) {
                            String[] keyValue = pair.split("=(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                            String key = keyValue[0];
                            String value;
                            if (keyValue.length > 1) {
                                // Only one quote at each end is stripped; a key with no equals
                                // sign gets an empty value, and a repeated key keeps its last
                                // value.
                                value = keyValue[1].replaceAll("^\"", "").replaceAll("\"$", "");
                            } else {
                                value = "";
                            }
                            attributes.put(key, value);
                            if (key.equals("ID")) {
                                id = value;
                            }
                            if (key.equals("START-DATE")) {
                                rangeDate = HlsDateParser.parseIsoDate(value);
                            }
                            if (key.equals("PLANNED-DURATION")) {
                                // A non-numeric planned duration throws NumberFormatException out
                                // of this method.
                                plannedDuration = Double.parseDouble(value);
                            }
                        }
                    }
                    // The event starts at the running time reached at this tag; its end comes from
                    // HlsDateParser.parseExtinfDuration for this tag's index.
                    eventCues.add(new DetailedEvent(targetPlayer, attributes, tag, currentTime,
                            HlsDateParser.parseExtinfDuration(tags, index, currentTime), id, rangeDate, plannedDuration));
                }
                if (tag.startsWith("#EXT-X-PROGRAM-DATE-TIME")) {
                    Date now = new Date();
                    Matcher matcher = HlsDateParser.PROGRAM_DATE_TIME_PATTERN.matcher(tag);
                    Date programDate;
                    // Falls back to the current time when the tag does not match the pattern or
                    // its date cannot be parsed.
                    if (!matcher.find() || (programDate = HlsDateParser.parseIsoDate(matcher.group(1))) == null) {
                        programDate = now;
                    }
                    eventCues.add(new TimedRangeEvent(targetPlayer, tag, currentTime,
                            HlsDateParser.parseExtinfDuration(tags, index, currentTime), programDate));
                }
            }
            this.eventCues = eventCues;
            // Removing the previous refresh's cues first keeps repeated refreshes from stacking
            // duplicates in the dispatcher.
            cueDispatcher.cues.removeAll(addedCues);
            addedCues.clear();

            if (messageSender != null) {
                for (BaseRangeEvent cue : eventCues) {
                    long delay;
                    // The kind code must match the concrete class, since kinds 3 and 2 are cast to
                    // TimedRangeEvent and DetailedEvent.
                    boolean isTimedRange = cue.getKind() == 3;
                    boolean isDetailed = cue.getKind() == 2;
                    if (isTimedRange) {
                        TimedRangeEvent timedRangeCue = (TimedRangeEvent) cue;
                        // The delay is the program date's distance in milliseconds from the
                        // playlist start date.
                        delay = timedRangeCue.date.getTime() - startDate;
                        CueDispatcher manager = cueDispatcher;
                        TimedRangeCue event = new TimedRangeCue(timedRangeCue.name,
                                timedRangeCue.start,
                                timedRangeCue.end,
                                timedRangeCue.date);
                        // Cues starting before one second are dispatched at once; later ones are
                        // stored for position-driven firing and tracked for removal on the next
                        // refresh.
                        if (timedRangeCue.start < 1.0) {
                            manager.dispatchCue(event);
                        } else {
                            manager.cues.add(event);
                            addedCues.add(event);
                        }
                    } else if (isDetailed) {
                        DetailedEvent debugCue = (DetailedEvent) cue;
                        Date date = debugCue.timestamp;
                        long offset;
                        if (date != null) {
                            // With a START-DATE the offset is measured from the playlist start
                            // date; otherwise the start time is used, truncated before scaling, so
                            // 12.7 s becomes 12000 ms.
                            offset = date.getTime() - startDate;
                        } else {
                            offset = (long) debugCue.start * 1000L;
                        }

                        CueDispatcher manager = cueDispatcher;
                        DetailedCue detailedCue = new DetailedCue(debugCue.name,
                                debugCue.start,
                                debugCue.end,
                                debugCue.extras,
                                debugCue.title,
                                debugCue.timestamp,
                                debugCue.ratio);
                        if (debugCue.start < 1.0) {
                            manager.dispatchCue(detailedCue);
                        } else {
                            manager.cues.add(detailedCue);
                            addedCues.add(detailedCue);
                        }

                        delay = offset;
                    } else {
                        // Other kinds use their start time, truncated to whole seconds and
                        // converted to milliseconds, as the position.
                        delay = (long) cue.start * 1000L;
                    }
                    List<PlayerMessage> messages = this.messages;
                    PlayerTrackController manager = this.messageSender;
                    // Messages target this handler at the computed position, stay registered after
                    // delivery so reaching the position again delivers again, and run on a Handler
                    // bound to the calling thread's Looper.
                    messages.add(manager.player
                            .createMessage(this)
                            .setPosition(delay)
                            .setDeleteAfterDelivery(false)
                            .setHandler(new Handler())
                            .setPayload(cue)
                            .send());
                }
            }
        }
    }

    @Override
    public final void handleMessage(int playerEventIndex, @Nullable Object eventObject) throws ExoPlaybackException {
        if (eventObject instanceof BaseRangeEvent) {
            BaseRangeEvent element = (BaseRangeEvent) eventObject;
            // Equal events in a row are delivered once; every registered listener must implement
            // RangeEventListener or the cast fails.
            if (!eventObject.equals(currentItem)) {
                currentItem = element;
                Iterator iterator =
                        ((Iterable) listeners.listeners).iterator();

                while (iterator.hasNext()) {
                    ((RangeEventListener) iterator.next()).onRangeEvent(element);
                }
            }
        }
    }

    @Override
    public final void onScaleEvent(ScaleEvent event) {
        // Clearing currentItem lets the next message notify listeners even if it carries the same
        // event.
        currentItem = null;
    }

    public final void cancelPendingMessages() {
        for (PlayerMessage message : messages) {
            message.cancel();
        }
        messages.clear();
    }

    @Override
    public final void onItemIndexEvent(ItemIndexEvent state) {
        // The next manifest then becomes the new time base, so its running time starts again at 0.
        baseTimeStamp = -1L;
    }
}
