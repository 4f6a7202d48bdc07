/*
 * Receives IMA ad errors and logs the message. It hands the event to the bridge's current ad
 * session if one exists, then tells the web player script to unblock content.
 */
package ima.bridge;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorLogger implements AdErrorEvent.AdErrorListener
{
    public final ImaJsBridge bridge;

    public AdErrorLogger(ImaJsBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public void onAdError(AdErrorEvent event)
    {
        Log.e("IMADBG", "Ad Error: " + event.getError().getMessage());
        AdSession session = bridge.adSession;
        if (session != null)
        {
            session.handleAdError(event);
        }

        // Runs whether or not a session exists, so content is unblocked after every ad error.
        bridge.playerEvents.evaluate("playerInstance.plugins.imaPluginSdk.unblockContent();", true, true);
    }

}
