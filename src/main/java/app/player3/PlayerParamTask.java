/*
 * Runnable that applies one float to a target chosen by mode: 0 seeks and 1 sets the playback rate
 * on a JsPlayerBridge's wrapped player, and any other mode treats the target as a PlayerViewState,
 * so a mismatched target makes the cast throw.
 */
package app.player3;

import views.PlayerViewState;

public final class PlayerParamTask implements Runnable {
    public final Object target;
    public final float value;
    public final int mode;

    public PlayerParamTask(Object target, float value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                JsPlayerBridge bridge = (JsPlayerBridge) this.target;
                float position = this.value;
                bridge.player.seek(position);
                return;
            case 1:
                JsPlayerBridge bridge2 = (JsPlayerBridge) this.target;
                float rate = this.value;
                bridge2.player.setPlaybackRate(rate);
                return;
            default:
                PlayerViewState viewState = (PlayerViewState) this.target;
                float minInset = this.value;
                // Sets value as the frame's aspect ratio, then resize mode 4; VolumeTask's
                // matching view branch uses resize mode 0.
                viewState.aspectRatioFrame.setAspectRatio(minInset);
                viewState.aspectRatioFrame.setResizeMode(4);
                return;
        }
    }
}
