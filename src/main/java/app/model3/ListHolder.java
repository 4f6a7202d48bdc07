/*
 * Mutable holder for a raw list, empty by default or set to the caller's own list reference.
 */
package app.model3;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder {
    public List items;

    public ListHolder() {
        super();
        this.items = (List) (new ArrayList());
    }

    public ListHolder(List items) {
        super();
        this.items = items;
    }
}
