package events;

/**
 * A request started: the screen shows its progress dialog.
 */
public class ShowProgressDialogEvent {
}
