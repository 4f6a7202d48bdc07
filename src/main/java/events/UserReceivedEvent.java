package events;

import pt.iol.tviplayer.androidtv.core.api.model.user.Profile;

/**
 * The signed-in user's profile arrived (posted sticky).
 */
public class UserReceivedEvent {
    public final Profile user;

    public UserReceivedEvent(Profile user) {
        this.user = user;
    }
}
