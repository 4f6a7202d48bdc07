package q0;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the app process's lifecycle.
 */
public class LifecycleListenerRegistry implements LifecycleDispatcher {
    public final List<Object> listeners = new ArrayList<>();

    public void onListenersChanged() {
    }
}
