package app.bridge;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import analytics.EnumConverters;
import app.ads.event.AdScheduleEvent;
import app.ads.event.CloseEvent;
import app.ads.event.CodedEvent;
import app.ads.event.CoordinateEvent;
import app.ads.event.FullEvent;
import app.ads.event.ItemSetEvent;
import app.ads.event.LabelEvent;
import app.ads.event.LabelPairEvent;
import app.ads.event.ListEvent;
import app.ads.event.NamedPairEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.PairEvent;
import app.ads.event.ProbeEvent;
import app.ads.event.SizedEvent;
import app.ads.event.StubEvent;
import app.ads.event.TaggedEvent;
import app.ads.event.TitleEvent;
import app.ads.event.TwoTextEvent;
import app.ads.event.ValueEvent;
import app.ads.event.WideEvent;
import app.events.AdEvent2;
import app.player.ItemHolder;
import base.ClientScope;
import cast.CastManager;
import json.RequestJsonMapper;
import json.TypedJsonMapper;

/**
 * The ad events of the page: "client", "tag" and "adposition" (pre, mid, post, api or a time)
 * come with most; an impression adds the ad's "id", "title", "description", "clickThroughUrl" and
 * "skipoffset"; a time event its "position" and "duration"; an error or a warning its "message"
 * and "code".
 */
public final class AdCommandMapper extends CommandMapper<AdEvent2> {
    @Nullable
    @Override
    public final ClientScope createCommand(AdEvent2 eventType, JSONObject eventData) throws JSONException {
        String client = eventData.optString("client");
        String tag = eventData.optString("tag");
        String adPosition = eventData.optString("adposition");
        int position = adPosition.isEmpty() ? 5 : EnumConverters.parseAdPositionOffset(adPosition);
        switch (eventType) {
            case AD_BREAK_START:
                return new ValueEvent(owner, 0, position);
            case AD_BREAK_END:
                return new OffsetEvent(owner, 0, position);
            case AD_BREAK_IGNORED:
                return new SizedEvent(owner, 0, 0);
            case AD_CLICK:
                return new LabelEvent(owner, position, client, tag);
            case AD_COMPANIONS:
                List<ItemHolder> companions = new ArrayList<>();
                JSONArray array = eventData.optJSONArray("companions");
                for (int i = 0; array != null && i < array.length(); i++) {
                    companions.add(RequestJsonMapper.parseCompanionAd(array.getJSONObject(i)));
                }
                return new ListEvent(owner, tag, companions);
            case AD_COMPLETE:
                return new CodedEvent(owner, position, client, tag);
            case AD_ERROR:
                return new PairEvent(owner, eventData.optString("message"), tag, eventData.optInt("code"), 0);
            case AD_WARNING:
                return new TwoTextEvent(owner, eventData.optString("message"), tag, eventData.optInt("code"), 0);
            case AD_IMPRESSION:
                return new FullEvent(owner, eventData.optInt("id"), null, eventData.optString("title"),
                        eventData.optString("description"), eventData.optString("clickThroughUrl"),
                        eventData.optInt("skipoffset", -1), adPosition, null, null, client, null, null, null, null, null,
                        null, null, null, null, null, null, 0, 0, null, null);
            case AD_META:
                return new WideEvent(owner, 0, tag, "", "", null, null, 0, 0, 0, 0, null, 0, null, null, null, client,
                        null, null, null, 0, null, null, null, null, new CastManager(), false, null, null, null,
                        new ArrayList(), null, null, "", null, null);
            case AD_PAUSE:
                return new ProbeEvent(owner, tag, 0, 0, client, 0);
            case AD_PLAY:
                return new TaggedEvent(owner, tag, 0, position, client, null, 0);
            case AD_REQUEST:
                return new LabelPairEvent(owner, position, 0, client, tag);
            case AD_SCHEDULE:
                JSONArray schedule = eventData.optJSONArray("adschedule");
                return new ItemSetEvent(owner, 0, schedule == null ? new ArrayList()
                        : new TypedJsonMapper(TypedJsonMapper.TYPE_ANNOTATION).parseList(schedule), client);
            case AD_SKIPPED:
                return new TitleEvent(owner, 0, tag, client);
            case AD_STARTED:
                return new NamedPairEvent(owner, client, tag);
            case AD_TIME:
                return new CoordinateEvent(owner, 0, tag, eventData.optDouble("position", 0d),
                        eventData.optDouble("duration", 0d), 0, client);
            case BEFORE_PLAY:
                return new CloseEvent(owner);
            case BEFORE_COMPLETE:
                return new StubEvent(owner);
            case AD_VIEWABLE_IMPRESSION:
                return new AdScheduleEvent(owner, position, eventData, null, null, 0, 0, null, 0, 0, null, null, 0,
                        null, null, new TypedJsonMapper(TypedJsonMapper.TYPE_ANNOTATION));
        }
        return null;
    }
}
