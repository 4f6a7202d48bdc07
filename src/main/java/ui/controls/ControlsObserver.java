package ui.controls;

import android.view.View;

/**
 * View side of one control, stored per ComponentType by ControlsViewRegistry. Every control is a
 * View: showing it and asking whether it shows go through its visibility.
 */
public interface ControlsObserver {

    default void show() {
        setVisibility(View.VISIBLE);
    }

    void attachRegistry(ControlsViewRegistry registry);

    default boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    int getVisibility();

    void setVisibility(int visibility);
}
