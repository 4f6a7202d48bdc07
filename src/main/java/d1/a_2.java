package d1;

import android.content.Context;

import app.player2.AdEventListener;
import app.player2.PlayerScriptCommands;
import player.events.PlayerModel;

/**
 * The VAST ads' click-through: the ad's click URL (f) and whether a click opens it (g, while an ad
 * shows), with what a click needs: the context that starts the browser (b), the controller that
 * pauses the ad (c), the page's commands (d) and the player's state (e).
 */
public final class a_2 {
    public final Context b;
    public final AdEventListener c;
    public final PlayerScriptCommands d;
    public final PlayerModel e;
    public String f;
    public boolean g;

    public a_2(Context b, AdEventListener c, PlayerScriptCommands d, PlayerModel e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
