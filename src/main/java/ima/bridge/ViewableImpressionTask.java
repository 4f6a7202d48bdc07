/*
 * Fires the player's adViewableImpression event for the session's current ad by evaluating
 * playerInstance.trigger('adViewableImpression', payload); with the payload the session builds.
 */
package ima.bridge;

import app.player2.PlayerScriptCommands;

public final class ViewableImpressionTask implements Runnable
{
    public final AdSession adSession;

    public ViewableImpressionTask(AdSession adSession)
    {
        this.adSession = adSession;
    }

    @Override
    public void run()
    {
        PlayerScriptCommands commands = adSession.commands;
        String payload = adSession.buildPayload(adSession.currentAd, null);
        String call = String.format("trigger(%s, %s);", "'adViewableImpression'", payload);
        commands.jsExecutor.evaluate(String.format("playerInstance.%s", call), true, true);
    }
}
