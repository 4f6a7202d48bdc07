/*
 * Holds four optional ad-timing values copied from an AdScheduleBuilder and moves them across an
 * Android Parcel as a single JSON string. writeToParcel builds a JSONObject from the fields and
 * writes its text. CREATOR reads that text back and passes it to
 * AdSettingsJsonMapper.parseAdSettings to rebuild the object. The builder is a plain mutable
 * holder whose fields the constructor copies once, so later builder changes do not reach a built
 * schedule.
 */
package ads.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.AdSettingsJsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSchedule implements Parcelable {
    @Nullable
    public final Integer startOn;
    @Nullable
    public final Integer frequency;
    @Nullable
    public final Integer timeBetweenAds;
    @Nullable
    public final String startOnSeek;

    public AdSchedule(@NonNull AdScheduleBuilder builder, byte ignored) {
        this.startOn = builder.startOn;
        this.frequency = builder.frequency;
        this.timeBetweenAds = builder.timeBetweenAds;
        this.startOnSeek = builder.startOnSeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // putOpt skips a null value, so unset fields are left out of the JSON rather than written
        // as null; a schedule with only startOn = 5 is written as {"startOn":5}.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("startOn", this.startOn);
            json.putOpt("frequency", this.frequency);
            json.putOpt("timeBetweenAds", this.timeBetweenAds);
            json.putOpt("startOnSeek", this.startOnSeek);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parcel carries only this one string, and createFromParcel reads exactly one string
        // back, which keeps the two sides aligned.
        dest.writeString(json.toString());
    }

    public static final Parcelable.Creator<AdSchedule> CREATOR =
            new Parcelable.Creator<AdSchedule>() {
                public AdSchedule createFromParcel(Parcel in) {
                    AdSettingsJsonMapper adSettingsJsonMapper = new AdSettingsJsonMapper();
                    String adSettingsAsJsonObjectString = in.readString();
                    // An empty schedule is returned when the stored JSON cannot be parsed
                    AdSchedule adSchedule = new AdSchedule(new AdScheduleBuilder(), (byte) 0);
                    try {
                        // A null string from the parcel yields a null result, not the empty
                        // default schedule.
                        adSchedule =
                                adSettingsAsJsonObjectString == null
                                        ? null
                                        : adSettingsJsonMapper.parseAdSettings(
                                                new JSONObject(adSettingsAsJsonObjectString));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return adSchedule;
                }

                public AdSchedule[] newArray(int size) {
                    return new AdSchedule[size];
                }
            };

    public static class AdScheduleBuilder {
        @Nullable public Integer startOn;
        @Nullable public Integer frequency;
        @Nullable public Integer timeBetweenAds;
        @Nullable public String startOnSeek;
    }
}
