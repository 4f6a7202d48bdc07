package events;

import java.util.List;

/**
 * A list read from a JSON array (the schedule).
 */
public class ListEvent {
    public final List<Object> list;

    public ListEvent(List<Object> list) {
        this.list = list;
    }
}
