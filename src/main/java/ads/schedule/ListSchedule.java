/*
 * Concrete schedule carrying a list of AdItem objects, built by ListScheduleBuilder and sent
 * through a Parcel. Both directions use a MetricsCollector from MediaUtils.createMetricsCollector:
 * writeToParcel writes toJson(this) as one string, and CREATOR passes that string to fromJson and
 * casts the result back. The builder implements every TimedSchedule and ExtendedSchedule setter by
 * assigning the field and returning itself. build() hands the builder to the constructor, which
 * copies the fields down the class chain.
 */
package ads.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import admodel.AdItem;

import androidx.annotation.NonNull;

import app.media2.MediaUtils;

import java.util.List;

import json.MetricsCollector;

import org.json.JSONException;

/**
 * Schedule with a list of ad items. It goes into a parcel as the JSON string built by
 * MetricsCollector.
 */
public class ListSchedule extends ExtendedSchedule implements Parcelable {
    @NonNull
    public final List<AdItem> items;

    public ListSchedule(@NonNull ListScheduleBuilder builder, byte ignored) {
        super(builder);
        // The list reference is taken as is, so the schedule and the builder share the same list
        // object after build().
        this.items = builder.items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MetricsCollector jsonMapper = MediaUtils.createMetricsCollector();
        dest.writeString(jsonMapper.toJson(this).toString());
    }

    public static final Parcelable.Creator<ListSchedule> CREATOR =
            new Parcelable.Creator<ListSchedule>() {
                public ListSchedule createFromParcel(Parcel in) {
                    MetricsCollector jsonMapper = MediaUtils.createMetricsCollector();
                    String schedule = in.readString();
                    ListSchedule listSchedule = null;
                    try {
                        // A JSONException leaves listSchedule null, and that null is returned; if
                        // fromJson yields an object of another schedule type, the cast throws
                        // ClassCastException instead.
                        listSchedule = (ListSchedule) jsonMapper.fromJson(schedule);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return listSchedule;
                }

                public ListSchedule[] newArray(int size) {
                    return new ListSchedule[size];
                }
            };

    public static class ListScheduleBuilder extends ExtendedScheduleBuilder {
        public List<AdItem> items;

        public ListScheduleBuilder() {
            // Repeats the index of 1 already set by the ExtendedScheduleBuilder constructor, which
            // runs first.
            this.index = 1;
        }

        @Override
        public BaseSchedule build() {
            return new ListSchedule(this, (byte) 0);
        }

        /**
         * The Timed setters return the builder typed as TimedScheduleBuilder, so chaining an
         * Extended setter such as setTitle after one of them needs a cast.
         */
        @Override
        public TimedSchedule.TimedScheduleBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public TimedSchedule.TimedScheduleBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        @Override
        public TimedSchedule.TimedScheduleBuilder setCount(Integer count) {
            this.count = count;
            return this;
        }

        @Override
        public TimedSchedule.TimedScheduleBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setMaxCount(Integer maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setDelay(Integer delay) {
            this.delay = delay;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setLoop(Boolean loop) {
            this.loop = loop;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setSchedule(AdSchedule adSchedule) {
            this.schedule = adSchedule;
            return this;
        }

        /**
         * Behaves the same as the inherited setUrl and setFilter: assign the field and return
         * this.
         */
        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ExtendedSchedule.ExtendedScheduleBuilder setFilter(ScheduleFilter filter) {
            this.filter = filter;
            return this;
        }
    }
}
