/*
 * A schedule entry holding an optional stream request and optional ad parameters, built through
 * its Builder and passed across a Parcel as one string. writeToParcel and CREATOR each get a
 * collector from MediaUtils.createMetricsCollector. The object is serialized to text on the way
 * out and that text is deserialized on the way back, so both sides depend on the same collector
 * format.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ads.schedule.BaseSchedule;

import ads.stream.request.StreamRequest;

import app.media2.MediaUtils;

import json.MetricsCollector;

import org.json.JSONException;

public final class AdMedia extends BaseSchedule
        implements Parcelable {

    @Nullable
    public final StreamRequest track;

    @Nullable
    public final AdParams params;

    private AdMedia(Builder builder) {
        super(builder);
        this.track = builder.track;
        this.params = builder.params;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(MediaUtils.createMetricsCollector()
                .serialize(this).toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@linkplain AdMedia} {@linkplain Parcelable.Creator Parcelable.Creator}
     * instance.
     */
    public static final Creator<AdMedia> CREATOR = new Creator<AdMedia>() {
        @Override
        public AdMedia createFromParcel(Parcel in) {
            // 采用序列化和反序列化的方法。
            MetricsCollector metricsCollector = MediaUtils.createMetricsCollector();
            String toParse = in.readString();
            AdMedia stored = null;
            try {
                // The deserialized object is cast to AdMedia; on a JSONException the stack trace
                // is printed and null is returned instead of an instance.
                stored = (AdMedia) metricsCollector.deserialize(toParse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return stored;
        }

        @Override
        public AdMedia[] newArray(int size) {
            return new AdMedia[size];
        }
    };

    public static final class Builder extends BaseScheduleBuilder {

        public StreamRequest track;

        public AdParams params;

        public Builder() {
            // Unlike the AdBase builders, this builder extends BaseScheduleBuilder directly and
            // sets the inherited index to 3.
            index = 3;
        }

        @Override
        public BaseSchedule build() {
            return new AdMedia(this);
        }
    }
}
