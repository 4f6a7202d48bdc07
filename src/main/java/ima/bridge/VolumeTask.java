/*
 * Runs one of two controller actions on the bridge's handler. Action 0 passes the flag to the
 * controller's pauseAd; any other action applies it as the mute state of the controller's player.
 * Both do nothing when the bridge has no ads controller.
 */
package ima.bridge;

public final class VolumeTask implements Runnable
{
    public final int action;
    public final ImaJsBridge bridge;
    public final boolean flag;

    public VolumeTask(ImaJsBridge bridge, boolean value, int action)
    {
        this.action = action;
        this.bridge = bridge;
        this.flag = value;
    }

    @Override
    public void run()
    {
        switch (action)
        {
            case 0:
            {
                ImaJsBridge owner = bridge;
                boolean enabled = flag;
                AdsController controller = owner.adsController;
                if (controller != null)
                {
                    controller.pauseAd(enabled);
                }

                return;
            }
            default:
            {
                ImaJsBridge owner = bridge;
                boolean enabled = flag;
                AdsController controller = owner.adsController;
                if (controller != null)
                {
                    // applyMute makes no change and fires no callback when no media is loaded.
                    controller.player.applyMute(enabled);
                }

            }
        }
    }

}
