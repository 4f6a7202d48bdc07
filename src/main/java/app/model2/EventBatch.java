/*
 * A session-shaped schedule that also carries a list of ad items; it is built through
 * EventBatchBuilder and passed between components as a Parcelable. Parceling goes through JSON.
 * writeToParcel stores the MetricsCollector's JSON of the whole object as one string, and
 * createFromParcel parses that string back and casts the result. A parse failure yields null
 * rather than an exception.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import admodel.AdItem;
import ads.schedule.BaseSchedule;
import app.media2.MediaUtils;
import json.MetricsCollector;

import java.util.List;

import org.json.JSONException;

public class EventBatch extends SessionBase implements Parcelable {
    @NonNull
    public final List<AdItem> entries;

    private EventBatch(EventBatchBuilder builder) {
        super(builder);
        // entries shares the builder's list, so later changes to items2 show through.
        this.entries = builder.items2;
    }
    public static class EventBatchBuilder extends SessionBase.SessionBuilder{

        @NonNull
        public List<AdItem>items2;
        {
            index=2;
        }
        @Override
        public BaseSchedule build() {
            return new EventBatch(this);
        }
    }
    public static final Parcelable.Creator<EventBatch> CREATOR = new Parcelable.Creator<EventBatch>() {
        @Override
        public EventBatch createFromParcel(Parcel in) {
            EventBatch event=null;
            MetricsCollector mapper = MediaUtils.createMetricsCollector();
            try{
                // If the JSON describes another type, the cast throws ClassCastException, which is
                // not caught here.
                event=(EventBatch) mapper.fromJson(in.readString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return event;
        }

        @Override
        public EventBatch[] newArray(int size) {
            return new EventBatch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        MetricsCollector mapper =MediaUtils.createMetricsCollector();
        out.writeString(mapper.toJson(this).toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
