/*
 * Links the controller's error callback to the web bridge that runs page scripts.
 */
package app.ads2;

public final class ControllerCallback implements DaiAdsController.DaiCallback {
    public final DaiWebBridge bridge;

    public ControllerCallback(DaiWebBridge bridge) {
        this.bridge = bridge;
    }
}
