/*
 * Abstract middle layer of the schedule hierarchy that adds tag, label, count and note to the
 * BaseSchedule index. The constructor first lets BaseSchedule take the index from the same builder
 * and then copies these four fields. Subclass builders supply the four setters.
 */
package ads.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TimedSchedule extends BaseSchedule {
    @Nullable public final String tag;
    @Nullable public final String label;
    @Nullable public final Integer count;
    @Nullable public final String note;

    public TimedSchedule(@NonNull TimedScheduleBuilder builder) {
        super(builder);
        this.tag = builder.tag;
        this.label = builder.label;
        this.count = builder.count;
        this.note = builder.note;
    }

    public abstract static class TimedScheduleBuilder extends BaseScheduleBuilder {
        public String tag;
        public String label;
        public Integer count;
        public String note;

        public abstract TimedSchedule.TimedScheduleBuilder setTag(String tag);

        public abstract TimedSchedule.TimedScheduleBuilder setLabel(String label);

        public abstract TimedSchedule.TimedScheduleBuilder setCount(Integer count);

        public abstract TimedSchedule.TimedScheduleBuilder setNote(String note);
    }
}
