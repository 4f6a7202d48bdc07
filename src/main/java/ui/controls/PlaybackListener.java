package ui.controls;

/**
 * A control that other controls lock while they are open (the settings and casting menus).
 */
public interface PlaybackListener {
    void setLocked(boolean locked);
}
