package app.model2;

import ads.schedule.BaseSchedule;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionBase extends BaseSchedule {
    public final List<ClientBase> items;
    public SessionBase(SessionBuilder builder) {
        super(builder);
        // The builder's list is stored as is, so later changes to it show through.
        this.items=builder.items;
    }

    public static abstract class SessionBuilder extends BaseScheduleBuilder{
        public List<ClientBase>items = new ArrayList<>();
        {
            // Runs before any subclass builder's own initializers.
            index=2;
        }
    }
}
