package ads.schedule;

import androidx.annotation.NonNull;

/**
 * Root of the schedule hierarchy. index is fixed at construction from the builder.
 */
public class BaseSchedule {
    @NonNull
    public final int index;

    public BaseSchedule(BaseScheduleBuilder builder) {
        // The parcelled forms without a builder (JsonParcelable, SessionParcel) pass null: index 0.
        this.index = builder != null ? builder.index : 0;
    }

    public static abstract class BaseScheduleBuilder {
        public int index;

        /**
         * Concrete builders return their schedule typed as BaseSchedule, so callers cast.
         */
        public abstract BaseSchedule build();
    }
}
