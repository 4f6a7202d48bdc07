package ads.schedule;

import androidx.annotation.NonNull;

/**
 * Root of the schedule hierarchy. index is fixed at construction from the builder.
 */
public class BaseSchedule {
    @NonNull
    public final int index;

    public BaseSchedule(@NonNull BaseScheduleBuilder builder) {
        this.index = builder.index;
    }

    public static abstract class BaseScheduleBuilder {
        public int index;

        /**
         * Concrete builders return their schedule typed as BaseSchedule, so callers cast.
         */
        public abstract BaseSchedule build();
    }
}
