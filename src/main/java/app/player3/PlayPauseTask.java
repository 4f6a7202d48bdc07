/*
 * Posted runnable that drives a WebPlayer's play or pause: mode 0 calls play and every other mode,
 * including the 1 JsPlayerBridge passes, calls pause.
 */
package app.player3;

public final class PlayPauseTask implements Runnable {
    public final WebPlayer player;
    public final int mode;

    public PlayPauseTask(WebPlayer webPlayer, int mode) {
        this.mode = mode;
        this.player = webPlayer;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.player.play();
                return;
            default:
                this.player.pause();
                return;
        }
    }
}
