package account;

/**
 * The session ended: the user logged out (locked false), or the server refused the session's
 * token (locked true when it locked the account).
 */
public class LogoutEvent {
    public final boolean locked;

    public LogoutEvent() {
        this.locked = false;
    }

    public LogoutEvent(boolean locked) {
        this.locked = locked;
    }
}
