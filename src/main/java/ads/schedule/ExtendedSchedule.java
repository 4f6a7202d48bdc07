/*
 * Abstract schedule layer that adds a title, playback options, a nested AdSchedule, a URL and a
 * ScheduleFilter on top of TimedSchedule. Its constructor copies every builder field after the
 * TimedSchedule and BaseSchedule constructors have copied theirs, so a subclass builder only needs
 * its fields filled before build(). The builder leaves six of its setters abstract and implements
 * setUrl and setFilter itself.
 */
package ads.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ExtendedSchedule extends TimedSchedule {
    @Nullable public final String title;
    @Nullable public final Boolean autoplay;
    @Nullable public final Integer maxCount;
    @Nullable public final Integer delay;
    @Nullable public final Boolean loop;
    @Nullable public final AdSchedule schedule;
    @Nullable public final String url;
    @Nullable public final ScheduleFilter filter;

    public ExtendedSchedule(@NonNull ExtendedScheduleBuilder builder) {
        super(builder);
        this.title = builder.title;
        this.autoplay = builder.autoplay;
        this.maxCount = builder.maxCount;
        this.delay = builder.delay;
        this.loop = builder.loop;
        this.schedule = builder.schedule;
        this.url = builder.url;
        this.filter = builder.filter;
    }

    public abstract static class ExtendedScheduleBuilder extends TimedScheduleBuilder {
        public String title;
        public Boolean autoplay;
        public Integer maxCount;
        public Integer delay;
        public Boolean loop;
        public AdSchedule schedule;
        public String url;
        public ScheduleFilter filter;

        public abstract ExtendedSchedule.ExtendedScheduleBuilder setTitle(String title);

        public abstract ExtendedSchedule.ExtendedScheduleBuilder setAutoplay(Boolean autoplay);

        public abstract ExtendedSchedule.ExtendedScheduleBuilder setMaxCount(Integer maxCount);

        public abstract ExtendedSchedule.ExtendedScheduleBuilder setDelay(Integer delay);

        public abstract ExtendedSchedule.ExtendedScheduleBuilder setLoop(Boolean loop);

        public abstract ExtendedSchedule.ExtendedScheduleBuilder setSchedule(AdSchedule adSchedule);

        public ExtendedSchedule.ExtendedScheduleBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ExtendedSchedule.ExtendedScheduleBuilder setFilter(ScheduleFilter filter) {
            this.filter = filter;
            return this;
        }

        /**
         * Defaults applied before any setter runs: index becomes 1, and filter is an enabled
         * ScheduleFilter with null entries, so a schedule built without setFilter still has a
         * non-null filter unless setFilter(null) is called.
         */
        public ExtendedScheduleBuilder() {
            this.index = 1;
            this.filter = new ScheduleFilter(null, true, null, (byte) 0);
        }
    }
}
