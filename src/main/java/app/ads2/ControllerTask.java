/*
 * Runs on the bridge's handler and acts on whichever controller the bridge holds at that moment.
 * Action 0 releases the controller and clears the bridge's reference, and any other action resumes
 * it. Both do nothing when no controller exists.
 */
package app.ads2;

public final class ControllerTask implements Runnable {
    public final int action;
    public final DaiWebBridge owner;

    public ControllerTask(DaiWebBridge bridge, int i) {
        this.action = i;
        this.owner = bridge;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DaiWebBridge bridge = this.owner;
                DaiAdsController controller = bridge.controller;
                if (controller != null) {
                    controller.release();
                    // Clearing the field means later pause, resume and cue point calls find no
                    // controller and do nothing.
                    bridge.controller = null;
                }
                break;
            default:
                DaiWebBridge bridge2 = this.owner;
                DaiAdsController controller2 = bridge2.controller;
                if (controller2 != null) {
                    controller2.onResume();
                }
                break;
        }
    }
}
