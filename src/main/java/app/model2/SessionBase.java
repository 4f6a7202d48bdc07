package app.model2;

import ads.schedule.BaseSchedule;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionBase extends BaseSchedule {
    public final List<ClientBase> items;
    public SessionBase(SessionBuilder builder) {
        super(builder);
        // The builder's list is stored as is, so later changes to it show through. Without a
        // builder (SessionParcel) the list starts empty, as a builder's does.
        this.items=builder != null ? builder.items : new ArrayList<>();
    }

    public static abstract class SessionBuilder extends BaseScheduleBuilder{
        public List<ClientBase>items = new ArrayList<>();
        {
            // Runs before any subclass builder's own initializers.
            index=2;
        }
    }
}
