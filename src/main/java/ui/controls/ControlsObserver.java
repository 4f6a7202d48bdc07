package ui.controls;

/**
 * View side of one control, stored per ComponentType by ControlsViewRegistry.
 */
public interface ControlsObserver {

    void show();

    void attachRegistry(ControlsViewRegistry registry);

    boolean isVisible();
}
