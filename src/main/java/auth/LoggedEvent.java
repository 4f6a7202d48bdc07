package auth;

/**
 * The start-up has finished: the screen that receives it opens the home screen.
 */
public class LoggedEvent {
}
