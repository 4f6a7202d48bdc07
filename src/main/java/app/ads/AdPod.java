/*
 * An ad schedule entry that adds a list of ad items to the AdParams inherited from AdBase. It
 * travels through a Parcel as one string produced by the MetricsCollector from MediaUtils. CREATOR
 * turns that string back into an AdPod with a collector of the same kind.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ads.schedule.BaseSchedule;

import admodel.AdItem;

import app.media2.MediaUtils;

import json.MetricsCollector;

import org.json.JSONException;

import java.util.List;

public final class AdPod extends AdBase implements Parcelable {

    @NonNull
    public final List<AdItem> ads;

    /**
     * The byte argument is never read; Builder.build passes 0 to reach this constructor.
     */
    public AdPod(Builder builder, byte ignored) {
        super(builder);
        // Stores the builder's list reference itself, so later changes made through builder.ads
        // show up in this pod.
        this.ads = builder.ads;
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
     * {@linkplain AdPod} {@linkplain Parcelable.Creator Parcelable.Creator}
     * instance.
     */
    public static final Creator<AdPod> CREATOR = new Creator<AdPod>() {
        @Override
        public AdPod createFromParcel(Parcel in) {
            // 采用序列化和反序列化的方法。
            MetricsCollector metricsCollector = MediaUtils.createMetricsCollector();
            String toParse = in.readString();
            AdPod stored = null;
            try {
                // On a JSONException the stack trace is printed and null is returned in place of
                // an AdPod.
                stored = (AdPod) metricsCollector.deserialize(toParse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return stored;
        }

        @Override
        public AdPod[] newArray(int size) {
            return new AdPod[size];
        }
    };

    public static final class Builder extends AdBase.Builder {

        @NonNull
        public List<AdItem> ads;

        public Builder() {
            // Repeats the index value 2 that AdBase.Builder already assigns.
            index = 2;
        }

        @Override
        public BaseSchedule build() {
            return new AdPod(this, (byte) 0);
        }
    }
}
