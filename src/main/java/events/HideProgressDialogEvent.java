package events;

/**
 * A request ended: the screen hides its progress dialog.
 */
public class HideProgressDialogEvent {
}
