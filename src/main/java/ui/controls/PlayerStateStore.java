package ui.controls;

/**
 * What the control view models are handed to keep the controls' shown state; the one kept is
 * {@link ControlsVisibilityManager}.
 */
public interface PlayerStateStore {
}
