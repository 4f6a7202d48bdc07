/*
 * Drives the related-content feed that follows a playlist. onItemList stores the playlist and
 * resets all feed state. onItemIndex runs as each item plays: it records the item as seen, selects
 * the next playlist item for listeners and, on the first call, requests the feed. The response
 * callbacks pass parsed items to applyItems. If the last item has already played, applyItems calls
 * startPlaylist to switch listeners to the feed in discovery mode; otherwise it refreshes
 * FeedListeners. The send*Event methods post analytics using the shared mode, reason, feedShownId
 * and fileUrl fields.
 */
package app.related;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.event.ErrorEvent;
import app.ads.event.FailureEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.bridge2.LoggingEventBridge;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.media2.MediaUtils;
import app.model3.ListHolder;
import app.playersetup.FullscreenHandlerHolder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import app.config.RelatedConfig;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.DiagnosticDispatcher;

import json.ThreadPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import playlist.PlaylistItem;

import tracks.AudioTrackRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import visitors.FailureListener;
import visitors.ItemIndexListener;
import visitors.ItemListListener;

/**
 * A controller for the related feed and playlist interaction.
 */
public final class RelatedFeedController implements ItemListListener, ItemIndexListener, FailureListener, RelatedController {

    public final DiagnosticDispatcher eventBus;
    public final ActionEventDispatcher playerEvents;
    public final List<PlaylistListener> listeners;
    public List<PlaylistItem> items;
    public final Context context;
    /**
     * Set from the latest feed response: either the whole JSON object or a feed_data wrapper
     * around the XML items. It is included in the analytics payloads.
     */
    public JSONObject feedData;
    /**
     * Feed items after seen filtering; onItemList resets it for each playlist.
     */
    public List<PlaylistItem> feedItems;
    public LoggingEventBridge errorReporter;
    public FeedEventLogger eventLogger;
    public PlaylistItem currentItem;
    /**
     * "playlist" while walking the original playlist and "discovery" once the feed takes over.
     */
    public String mode;
    /**
     * True when the last playlist item played before the feed arrived, so that applyItems starts
     * the feed playlist at once.
     */
    public boolean deferredLoad;
    /**
     * Set by loadFile so that onItemIndex requests the feed only once per playlist.
     */
    public boolean fileRequested;
    /**
     * onItemIndex uses this only when neither the item nor the config gives a URL.
     */
    public String fallbackUrl;
    public String fileUrl;
    public RelatedConfig relatedConfig;
    /**
     * Event name of the latest shown event, reused as the reason in click events.
     */
    public String reason;
    /**
     * 12-character id of the current shown event; empty while the feed is hidden.
     */
    public String feedShownId;
    public RelatedErrorHandler errorHandler;
    /**
     * Media ids of items already played, or image URLs for items that have no media id.
     */
    public final Set<String> seenIds;

    /**
     * Listeners of this subtype also receive feed refreshes from applyItems.
     */
    public interface FeedListener extends PlaylistListener {
        void onPlaylistUpdated(ListHolder holder);
    }

    public interface PlaylistListener {
        void onItemSelected(AudioTrackRepository repo);
        void onPlaylistLoaded(ListHolder holder);
    }

    public RelatedFeedController(@NonNull Context context,
                                 @NonNull DiagnosticDispatcher eventBus,
                                 @NonNull ActionEventDispatcher playerEvents,
                                 @NonNull LoggingEventBridge errorReporter,
                                 @NonNull FeedEventLogger eventLogger,
                                 @NonNull FullscreenHandlerHolder holder) {
        this.feedItems = new ArrayList<>();
        this.feedShownId = "";
        this.seenIds = new HashSet<>();
        this.deferredLoad = false;
        this.fileRequested = false;
        this.context = context;
        this.eventBus = eventBus;
        this.playerEvents = playerEvents;
        this.errorReporter = errorReporter;
        this.eventLogger = eventLogger;
        this.listeners = new ArrayList<>();
        this.mode = "playlist";
        this.errorHandler = new RelatedErrorHandler(this, this.errorReporter);
    }

    public void applyItems(final List<PlaylistItem> list) {
        List<PlaylistListener> listenerList;
        // The last item has already played, so the feed starts right away.
        if (this.deferredLoad) {
            this.startPlaylist(list);
        } else {
            if (this.feedItems != null) {
                this.feedItems.clear();
            }

            this.feedItems.addAll(list);
            // Net effect: feedItems becomes the input minus seen items. Listeners that are not
            // FeedListeners are not told.
            this.feedItems = this.filterSeen(list);
            final ListHolder holder = new ListHolder(this.feedItems);
            listenerList = this.listeners;
            Iterator iterator = listenerList.iterator();

            while(iterator.hasNext()) {
                Object listener = iterator.next();
                if (listener instanceof FeedListener) {
                    ((FeedListener)listener).onPlaylistUpdated(holder);
                }
            }
        }

    }

    /**
     * Example: with seen {a}, [a, b] gives [b]. With seen {a, b}, the same list comes back whole
     * and the seen set is cleared, so the feed can repeat. A null list or an empty seen set
     * returns the input as is.
     */
    public List<PlaylistItem> filterSeen(@Nullable List<PlaylistItem> items) {
        if (items != null && !this.seenIds.isEmpty()) {
            List<PlaylistItem> filtered = new ArrayList<>();
            Iterator iterator = items.iterator();

            while(true) {
                while(true) {
                    while(iterator.hasNext()) {
                        PlaylistItem item = (PlaylistItem)iterator.next();
                        // An item is keyed by its media id, or by its image URL when it has none,
                        // which matches what onItemIndex records.
                        if (item.mediaId != null && !this.seenIds.contains(item.mediaId) || item.mediaId == null && !this.seenIds.contains(item.imageUrl)) {
                            filtered.add(item);
                        }
                    }

                    // when every item was already seen, start over with the full list
                    if (filtered.isEmpty()) {
                        this.seenIds.clear();
                        return items;
                    }

                    return filtered;
                }
            }
        } else {
            return items;
        }
    }

    @Override
    public void onItemList(ItemListEvent playedEvent) {
        // Must run before onItemIndex, which reads items to find the last and next entries.
        this.items = playedEvent.chapters;
        this.seenIds.clear();
        this.feedItems.clear();
        this.fileRequested = false;
        this.deferredLoad = false;
    }

    /**
     * Requests the feed through the shared queue. The response and error callbacks get the same
     * mode, 0 for XML and 1 for JSON, and each stops the queue when done.
     */
    public void loadFile(final String name) {
        fileUrl = name;
        fileRequested = true;
        final RequestQueue mq = FullscreenHandlerHolder.getFullscreenHandler(context);
        String ext = null;
        if (name.contains(".")) {
            ext = name.substring(name.lastIndexOf("."));
        }

        // feeds with an .xml extension are parsed as XML, all others as JSON
        boolean xmlType = false;
        // The contains check keeps ext non-null. Examples: "feed.xml" is XML; "example.com/feed"
        // has the extension ".com/feed" and is JSON; a name without a dot is JSON.
        if (name.contains(".") && ext.contains(".xml")) {
            xmlType = true;
        }

        Request<?> request;
        if (xmlType) {
            request = new StringRequest(0, name,
                    new RelatedResponseCallback(errorHandler, mq, 0),
                    new RelatedErrorCallback(errorHandler, mq, 0));
            request.setShouldCache(true);
        } else {
            request = new JsonObjectRequest(0, name, null,
                    new RelatedResponseCallback(errorHandler, mq, 1),
                    new RelatedErrorCallback(errorHandler, mq, 1));
            request.setShouldCache(true);
        }

        mq.add(request);
        mq.start();
    }

    public void sendClickEvent(final String method, final int currentPosition, final List<PlaylistItem> items, final PlaylistItem item, final boolean viewable) {
        final FeedEventLogger logger = eventLogger;
        final String reason = this.reason;
        final String mode = this.mode;
        final JSONObject feedData = this.feedData;
        final String fileUrl = this.fileUrl;
        final String feedShownId = this.feedShownId;

        JSONObject payload = new JSONObject();
        final ThreadPolicy ac = MediaUtils.createAdAnalytics();

        try {
            payload.put("mode", mode);
            payload.put("feedData", feedData);
            payload.put("feedShownId", feedShownId);
            payload.put("itemsShown", ac.serializeItems(items));
            payload.put("page", currentPosition);
            payload.put("reason", reason);
            payload.put("ui", method);
            payload.put("viewable", viewable);
            payload.put("target", ac.serializeItem(item));
            // index is 1-based, so an item that is not in the list gives 0.
            payload.put("index", items.indexOf(item) + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload also carries relatedFile once loadFile has set fileUrl.
        logger.analyticsSink.post("feedClick", FeedEventLogger.buildPayload(payload, fileUrl));
    }

    public void sendShownEvent(final String event, final String ui, final int page, final List<PlaylistItem> shownItems, final boolean viewable, final int autoTimer) {
        // The reason is kept for later click events.
        this.reason = event;
        // A new id for each shown event: the UUID's 32 hex digits without dashes, cut to the first
        // 12.
        this.feedShownId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 12);
        final FeedEventLogger logger = eventLogger;
        String reason = this.reason;
        final String mode = this.mode;
        final JSONObject feedData = this.feedData;
        final String fileUrl = this.fileUrl;

        JSONObject object = new JSONObject();
        final ThreadPolicy ac = MediaUtils.createAdAnalytics();
        try {
            object.put("mode", mode);
            object.put("feedData", feedData);
            object.put("feedShownId", this.feedShownId);
            object.put("itemsShown", ac.serializeItems(shownItems));
            object.put("page", page);
            object.put("reason", reason);
            object.put("autoTimer", autoTimer);
            object.put("ui", ui);
            object.put("viewable", viewable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logger.analyticsSink.post("feedShown", FeedEventLogger.buildPayload(object, fileUrl));
    }

    @Override
    public void onFailure(FailureEvent failureEvent) {
        // After a failure, this controller stops receiving error, item and playlist events.
        eventBus.removeListener(PlaybackEvent.ERROR, this);
        playerEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playerEvents.removeListener(PlaylistEvent.PLAYLIST, this);
    }

    public void startPlaylist(final List<PlaylistItem> items) {
        this.feedItems = this.filterSeen(items);
        // filterSeen returns null for a null input, so both checks are needed. An empty result
        // posts warning 302602.
        if (this.feedItems != null && this.feedItems.size() > 0) {
            this.currentItem = this.feedItems.get(0);
            this.mode = "discovery";
            AudioTrackRepository selection = new AudioTrackRepository(this.currentItem, this.mode);
            final ListHolder holder = new ListHolder(this.feedItems);

            final FeedEventLogger logger = eventLogger;
            final JSONObject feedData = this.feedData;
            JSONObject object = new JSONObject();
            final ThreadPolicy ac = MediaUtils.createAdAnalytics();
            try {
                object.put("playlist", ac.serializeItems(this.feedItems));
                object.put("feedData", feedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // No relatedFile is added to this payload.
            logger.analyticsSink.post("playlist", FeedEventLogger.buildPayload(object, null));

            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                PlaylistListener listener = (PlaylistListener)iterator.next();
                // Each listener gets the new list before the selection of its first item.
                listener.onPlaylistLoaded(holder);
                listener.onItemSelected(selection);
            }
        } else {
            this.errorHandler.errorReporter.postWarning("Error code: 302602 Related playlist returned is empty", 302602);
        }

    }

    @Override
    public void onItemIndex(ItemIndexEvent event) {
        PlaylistItem item = event.chapter;
        String mediaId = item.mediaId;
        if (mediaId != null) {
            // Items without a media id are remembered by image URL, as filterSeen expects.
            seenIds.add(mediaId);
        } else {
            seenIds.add(item.imageUrl);
        }

        String feedUrl = item.mediaUrl;
        // With no item URL and no config, nothing below runs: the feed is neither requested nor
        // started, and the next item is not selected.
        if (feedUrl != null || relatedConfig != null) {
            if (feedUrl == null) {
                feedUrl = relatedConfig.url;
            }

            String mediaUrl = feedUrl;
            // Example: "/feed/MEDIAID.json" with media id "x1" becomes "/feed/x1.json".
            if (feedUrl != null && feedUrl.contains("MEDIAID") && mediaId != null) {
                mediaUrl = feedUrl.replace("MEDIAID", mediaId);
            }

            // On the last playlist item the feed takes over if it is already loaded; otherwise
            // deferredLoad makes applyItems start it when it arrives.
            if (event.index == items.size() - 1) {
                if (fileRequested && !feedItems.isEmpty()) {
                    startPlaylist(feedItems);
                } else {
                    deferredLoad = true;
                }
            } else {
                // Any exception while selecting the next item is swallowed, so the feed request
                // below still runs.
                try {
                    PlaylistItem nextItem = items.get(event.index + 1);
                    currentItem = nextItem;
                    String playlistMode = "playlist";
                    mode = playlistMode;
                    AudioTrackRepository selection = new AudioTrackRepository(nextItem, playlistMode);
                    Iterator iterator = listeners.iterator();

                    while(iterator.hasNext()) {
                        PlaylistListener listener = (PlaylistListener)iterator.next();
                        listener.onItemSelected(selection);
                    }
                } catch (Exception ignored) {
                }
            }

            // Only the first played item of a playlist triggers a request. Protocol-relative URLs
            // such as "//cdn/feed.xml" are given an https: scheme.
            if (!fileRequested) {
                if (mediaUrl != null && !mediaUrl.isEmpty()) {
                    if (mediaUrl.startsWith("//")) {
                        mediaUrl = "https:" + mediaUrl;
                    }

                    loadFile(mediaUrl);
                } else if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                    String fallback = fallbackUrl;
                    if (fallbackUrl.startsWith("//")) {
                        fallback = "https:" + fallbackUrl;
                    }

                    loadFile(fallback);
                } else {
                    // With no usable URL, a WARNING event is dispatched instead and fileRequested
                    // stays false, so the next played item tries again.
                    errorHandler.errorReporter.dispatchEvent(PlaybackEvent.WARNING, new ErrorEvent(null, "Related file URI unavailable"));
                }
            }
        }
    }

    public void sendVisibilityEvent(final boolean visible, final String method) {
        final RelatedConfig config = this.relatedConfig;
        boolean autoplay = false;
        if (config != null) {
            String autoplayString = config.mode;
            if (autoplayString == null) {
                autoplayString = "none";
            }

            // autoplay is true only when the config mode is exactly "autoplay"; a null config or a
            // null mode gives false.
            autoplay = autoplayString.equals("autoplay");
        }

        if (!visible) {
            // Hiding ends the current shown event, so its id is cleared.
            this.feedShownId = "";
        }

        final FeedEventLogger logger = eventLogger;
        final List<PlaylistItem> items = this.feedItems;
        final JSONObject feedData = this.feedData;
        final String fileUrl = this.fileUrl;
        JSONObject object = new JSONObject();

        try {
            object.put("visible", visible);
            object.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Feed details are added only when the feed opens.
        if (visible) {
            final ThreadPolicy ac = MediaUtils.createAdAnalytics();
            try {
                object.put("feed", fileUrl);
                object.put("items", ac.serializeItems(items));
                object.put("autoplay", autoplay);
                object.put("feedData", feedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String key;
        if (visible) {
            key = "open";
        } else {
            key = "close";
        }

        logger.analyticsSink.post(key, FeedEventLogger.buildPayload(object, fileUrl));
    }
}
