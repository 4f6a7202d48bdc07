package session;

import app.player3.WebPlayer;

/**
 * Where the parts that follow the current native provider register.
 */
public interface SessionHost {
    interface Listener {
        void setPlayer(WebPlayer player);
    }
}
