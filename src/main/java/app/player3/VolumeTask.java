/*
 * Runnable keyed by mode: 0 passes value to the volume of a JsPlayerBridge's wrapped player, and
 * any other mode uses value as the aspect ratio of a PlayerViewState's frame with resize mode 0. A
 * target of the wrong type for its mode makes the cast throw.
 */
package app.player3;

import views.PlayerViewState;

public final class VolumeTask implements Runnable {
    public final float value;
    public final Object target;
    public final int mode;

    public VolumeTask(Object target, float value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                JsPlayerBridge bridge = (JsPlayerBridge) this.target;
                float volume = this.value;
                bridge.player.volume(volume);
                return;
            default:
                PlayerViewState viewState = (PlayerViewState) this.target;
                float minInset = this.value;
                viewState.aspectRatioFrame.setAspectRatio(minInset);
                viewState.aspectRatioFrame.setResizeMode(0);
                return;
        }
    }
}
