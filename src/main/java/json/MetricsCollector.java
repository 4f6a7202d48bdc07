package json;

import org.json.JSONException;
import org.json.JSONObject;

import ads.schedule.BaseSchedule;
import ads.schedule.ExtendedSchedule;
import ads.schedule.ListSchedule;
import ads.schedule.StringSchedule;
import ads.schedule.TimedSchedule;
import app.ads.AdBase;
import app.ads.AdMedia;
import app.ads.AdPod;
import app.ads.AdPodInfo2;
import app.model2.EventBatch;

/**
 * The advertising-config mapper, with the mappers it is built from. A schedule is one JSON object:
 * "type" names its class, its fields stand beside it (the ads as "schedule", the IMA settings as
 * "settings", the stream request as "stream"), and deserialize builds the same class back. A type
 * that it cannot build gives null.
 */
public final class MetricsCollector {
    public final StreamRequestJsonMapper streamRequestMapper;
    public final RequestJsonMapper requestMapper;
    public final AdJsonMapper adMapper;
    public final AdSettingsJsonMapper adSettingsMapper;

    public MetricsCollector(StreamRequestJsonMapper streamRequestMapper, RequestJsonMapper requestMapper,
                            AdJsonMapper adMapper, AdSettingsJsonMapper adSettingsMapper) {
        this.streamRequestMapper = streamRequestMapper;
        this.requestMapper = requestMapper;
        this.adMapper = adMapper;
        this.adSettingsMapper = adSettingsMapper;
    }

    public JSONObject serialize(BaseSchedule schedule) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", schedule.getClass().getSimpleName());
            if (schedule instanceof AdBase && ((AdBase) schedule).params != null) {
                json.put("settings", requestMapper.settingsToJson(((AdBase) schedule).params));
            }
            if (schedule instanceof AdPod) {
                json.put("schedule", adMapper.toJsonArray(((AdPod) schedule).ads));
            } else if (schedule instanceof AdPodInfo2) {
                json.putOpt("podId", ((AdPodInfo2) schedule).podId);
            } else if (schedule instanceof EventBatch) {
                json.put("schedule", adMapper.toJsonArray(((EventBatch) schedule).entries));
            } else if (schedule instanceof AdMedia) {
                AdMedia media = (AdMedia) schedule;
                if (media.track != null) {
                    json.put("stream", streamRequestMapper.streamRequestToJson(media.track));
                }
                if (media.params != null) {
                    json.put("settings", requestMapper.settingsToJson(media.params));
                }
            } else if (schedule instanceof TimedSchedule) {
                TimedSchedule timed = (TimedSchedule) schedule;
                json.putOpt("tag", timed.tag).putOpt("label", timed.label).putOpt("count", timed.count).putOpt("note", timed.note);
                ExtendedSchedule extended = (ExtendedSchedule) schedule;
                json.putOpt("title", extended.title).putOpt("autoplay", extended.autoplay).putOpt("maxCount", extended.maxCount)
                        .putOpt("delay", extended.delay).putOpt("loop", extended.loop).putOpt("url", extended.url)
                        .putOpt("adSchedule", adSettingsMapper.adSettingsToJson(extended.schedule));
                if (schedule instanceof ListSchedule) {
                    json.put("schedule", adMapper.toJsonArray(((ListSchedule) schedule).items));
                } else if (schedule instanceof StringSchedule) {
                    json.putOpt("text", ((StringSchedule) schedule).text);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public Object deserialize(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        switch (json.optString("type")) {
            case "AdPod":
                AdPod.Builder pod = new AdPod.Builder();
                pod.ads = adMapper.parseAds(json.getJSONArray("schedule"));
                pod.params = requestMapper.parseSettings(json.optJSONObject("settings"));
                return pod.build();
            case "AdPodInfo2":
                AdPodInfo2.Builder info = new AdPodInfo2.Builder();
                info.podId = json.optString("podId", null);
                info.params = requestMapper.parseSettings(json.optJSONObject("settings"));
                return info.build();
            case "EventBatch":
                EventBatch.EventBatchBuilder batch = new EventBatch.EventBatchBuilder();
                batch.items2 = adMapper.parseAds(json.getJSONArray("schedule"));
                return batch.build();
            case "AdMedia":
                AdMedia.Builder media = new AdMedia.Builder();
                JSONObject stream = json.optJSONObject("stream");
                media.track = stream != null ? streamRequestMapper.parseStreamRequest(stream) : null;
                media.params = requestMapper.parseSettings(json.optJSONObject("settings"));
                return media.build();
            case "ListSchedule":
                ListSchedule.ListScheduleBuilder list = new ListSchedule.ListScheduleBuilder();
                list.items = adMapper.parseAds(json.getJSONArray("schedule"));
                return readExtended(json, list).build();
            case "StringSchedule":
                StringSchedule.StringScheduleBuilder string = new StringSchedule.StringScheduleBuilder();
                string.text = json.optString("text", null);
                return readExtended(json, string).build();
            default:
                return null;
        }
    }

    private ExtendedSchedule.ExtendedScheduleBuilder readExtended(JSONObject json, ExtendedSchedule.ExtendedScheduleBuilder builder)
            throws JSONException {
        builder.tag = json.optString("tag", null);
        builder.label = json.optString("label", null);
        builder.count = json.has("count") ? json.getInt("count") : null;
        builder.note = json.optString("note", null);
        builder.title = json.optString("title", null);
        builder.autoplay = json.has("autoplay") ? json.getBoolean("autoplay") : null;
        builder.maxCount = json.has("maxCount") ? json.getInt("maxCount") : null;
        builder.delay = json.has("delay") ? json.getInt("delay") : null;
        builder.loop = json.has("loop") ? json.getBoolean("loop") : null;
        builder.url = json.optString("url", null);
        builder.schedule = adSettingsMapper.parseAdSettings(json.optJSONObject("adSchedule"));
        return builder;
    }

    /**
     * serialize under the name the list schedules and the parcels use.
     */
    public JSONObject toJson(BaseSchedule schedule) {
        return serialize(schedule);
    }

    /**
     * deserialize under the name the list schedules and the parcels use.
     */
    public Object fromJson(String text) throws JSONException {
        return deserialize(text);
    }
}
