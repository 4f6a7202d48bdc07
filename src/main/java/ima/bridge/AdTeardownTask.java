/*
 * Runs on the bridge's handler to act on the ads controller. Action 0 skips the current ad; any
 * other value tears the ad setup down. Teardown destroys the ads manager, removes the tracked
 * WebView from its container, disposes the controller and resets the video player. It clears each
 * bridge reference, so a repeated teardown finds nothing left to do.
 */
package ima.bridge;

import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.BaseManager;

public final class AdTeardownTask implements Runnable
{
    public final int action;
    public final ImaJsBridge bridge;

    public AdTeardownTask(ImaJsBridge bridge, int action)
    {
        this.action = action;
        this.bridge = bridge;
    }

    @Override
    public void run()
    {
        switch (action)
        {
            // Does nothing when no controller or manager exists when the task runs.
            case 0:
            {
                AdsController controller = this.bridge.adsController;
                if (controller != null)
                {
                    AdsManager manager = controller.manager;
                    if (manager != null)
                    {
                        manager.skip();
                    }
                }

                return;
            }
            default:
            {

                ImaJsBridge owner = bridge;
                AdsController controller = owner.adsController;
                if (controller != null)
                {
                    BaseManager manager = controller.manager;
                    if (manager != null)
                    {
                        // The manager is destroyed and cleared before the controller is disposed;
                        // each step is null-checked, so running teardown twice raises no error.
                        manager.destroy();
                        controller.manager = null;
                    }

                    WebViewTracker tracker = controller.webViewTracker;
                    if (tracker != null)
                    {
                        WebView webView = tracker.webView;
                        if (webView != null)
                        {
                            // Only the WebView that WebViewTracker last saw added to the container
                            // is removed.
                            tracker.container.removeView(webView);
                        }
                    }

                    controller.dispose();
                    owner.adsController = null;
                }

                WebVideoAdPlayer player = owner.videoPlayer;
                if (player != null)
                {
                    // resetState releases the shared player session only if it still belongs to
                    // this ad player.
                    player.resetState();
                    owner.videoPlayer = null;
                }
            }
        }
    }

}
