/*
 * Concrete schedule that carries one text value and is sent through a Parcel as JSON.
 * writeToParcel serializes the whole object with a MetricsCollector from
 * MediaUtils.createMetricsCollector. CREATOR reads the single string back and casts the fromJson
 * result to StringSchedule. StringScheduleBuilder implements the abstract Timed and Extended
 * setters by assigning the field and returning itself, and it inherits setUrl and setFilter
 * unchanged.
 */
package ads.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.media2.MediaUtils;

import json.MetricsCollector;

import org.json.JSONException;

public class StringSchedule extends ExtendedSchedule implements Parcelable {
    @NonNull public final String text;

    public StringSchedule(@NonNull StringScheduleBuilder builder, byte ignored) {
        super(builder);
        this.text = builder.text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MetricsCollector jsonMapper = MediaUtils.createMetricsCollector();
        // The string written here is the only content of the parcel, so createFromParcel reads
        // exactly one string back.
        dest.writeString(jsonMapper.toJson(this).toString());
    }

    public static final Parcelable.Creator<StringSchedule> CREATOR =
            new Parcelable.Creator<StringSchedule>() {
                public StringSchedule createFromParcel(Parcel in) {
                    MetricsCollector jsonMapper = MediaUtils.createMetricsCollector();
                    String schedule = in.readString();
                    StringSchedule stringSchedule = null;
                    try {
                        // On a JSONException the catch leaves stringSchedule null, and that null
                        // is returned; a result of another schedule type makes the cast throw
                        // ClassCastException.
                        stringSchedule = (StringSchedule) jsonMapper.fromJson(schedule);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return stringSchedule;
                }

                public StringSchedule[] newArray(int size) {
                    return new StringSchedule[size];
                }
            };

    public static class StringScheduleBuilder extends ExtendedScheduleBuilder {
        /**
         * No setter exists for text, so callers assign the field directly; build() copies whatever
         * it holds, null included.
         */
        @NonNull public String text;

        public StringScheduleBuilder() {
            this.index = 1;
        }

        @Override
        public BaseSchedule build() {
            // The result is typed as BaseSchedule, so callers that need StringSchedule members
            // must cast it.
            return new StringSchedule(this, (byte) 0);
        }

        /**
         * The Timed setters return TimedScheduleBuilder, so an Extended setter that follows one in
         * a chain needs a cast.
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
    }
}
