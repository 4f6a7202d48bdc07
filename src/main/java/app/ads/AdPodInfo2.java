/*
 * An ad schedule entry that pairs a pod identifier string with the AdParams inherited from AdBase.
 * It is parcelled as one string made by the MediaUtils MetricsCollector. CREATOR rebuilds it from
 * that string with a fresh collector of the same kind.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ads.schedule.BaseSchedule;

import app.media2.MediaUtils;

import json.MetricsCollector;

import org.json.JSONException;

public final class AdPodInfo2 extends AdBase implements Parcelable {

    @NonNull
    public final String podId;

    /**
     * The byte argument is not read; build passes 0 to select this constructor.
     */
    public AdPodInfo2(Builder builder, byte ignored) {
        super(builder);
        podId = builder.podId;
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
     * {@linkplain AdPodInfo2} {@linkplain Parcelable.Creator Parcelable.Creator}
     * instance.
     */
    public static final Creator<AdPodInfo2> CREATOR = new Creator<AdPodInfo2>() {
        @Override
        public AdPodInfo2 createFromParcel(Parcel in) {
            // 采用序列化和反序列化的方法。
            MetricsCollector metricsCollector = MediaUtils.createMetricsCollector();
            String toParse = in.readString();
            AdPodInfo2 stored = null;
            try {
                // On a JSONException the stack trace is printed and the creator returns null.
                stored = (AdPodInfo2) metricsCollector.deserialize(toParse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return stored;
        }

        @Override
        public AdPodInfo2[] newArray(int size) {
            return new AdPodInfo2[size];
        }
    };

    public static final class Builder extends AdBase.Builder {

        public @NonNull
        String podId;

        public Builder() {
            // Sets the same index value 2 that AdBase.Builder already gives.
            index = 2;
        }

        @Override
        public BaseSchedule build() {
            return new AdPodInfo2(this, (byte) 0);
        }
    }
}
