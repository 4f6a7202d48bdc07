package d1;

import android.content.Context;

import app.player2.AdEventListener;
import app.player2.PlayerScriptCommands;
import player.events.PlayerModel;

/**
 * The VAST ads' click-through: the ad's click URL and whether a click opens it (while an ad
 * shows), with what a click needs: the context that starts the browser, the controller that
 * pauses the ad, the page's commands and the player's state.
 */
public final class VastClickThrough {
    public final Context context;
    public final AdEventListener controller;
    public final PlayerScriptCommands scriptCommands;
    public final PlayerModel playerState;
    public String clickUrl;
    public boolean clickEnabled;

    public VastClickThrough(Context context, AdEventListener controller, PlayerScriptCommands scriptCommands, PlayerModel playerState) {
        this.context = context;
        this.controller = controller;
        this.scriptCommands = scriptCommands;
        this.playerState = playerState;
    }
}
