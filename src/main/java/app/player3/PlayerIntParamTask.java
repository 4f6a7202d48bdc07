/*
 * Runnable that applies one int to a target chosen by mode: 0 sets the audio track and 1 the
 * subtitles track on a JsPlayerBridge's wrapped player, and any other mode sets the visibility of
 * a PlayerViewState's overlay view. The target's type must match the mode, or the cast throws
 * ClassCastException.
 */
package app.player3;

import android.view.View;

import views.PlayerViewState;

public final class PlayerIntParamTask implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;

    public PlayerIntParamTask(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                JsPlayerBridge bridge = (JsPlayerBridge) this.target;
                int index = this.value;
                bridge.player.setCurrentAudioTrack(index);
                return;
            case 1:
                JsPlayerBridge bridge2 = (JsPlayerBridge) this.target;
                int index2 = this.value;
                bridge2.player.setSubtitlesTrack(index2);
                return;
            default:
                PlayerViewState viewState = (PlayerViewState) this.target;
                int visibility = this.value;
                View view = viewState.overlayView;
                if (view != null) {
                    // value is used as a View visibility constant here; with no overlay view the
                    // task does nothing.
                    view.setVisibility(visibility);
                    return;
                }
                return;
        }
    }
}
