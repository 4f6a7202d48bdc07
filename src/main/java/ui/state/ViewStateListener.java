package ui.state;

/**
 * A control that the page bridge's listener hub keeps while the control is active.
 */
public interface ViewStateListener {
}
