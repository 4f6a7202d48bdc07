/*
 * Runnable that carries the three init arguments captured by JsPlayerBridge.init and, when run on
 * the handler's thread, passes them unchanged to init on the bridge's wrapped player rather than
 * on the bridge itself, so the call is not posted again.
 */
package app.player3;

public final class InitTask implements Runnable {
    public final JsPlayerBridge player;
    public final String sourceName;
    public final String sourceId;
    public final int quality;

    public InitTask(JsPlayerBridge player, String sourceName, String sourceId, int quality) {
        this.player = player;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.quality = quality;
    }

    @Override
    public final void run() {
        JsPlayerBridge jsPlayerBridge = this.player;
        String waveform = this.sourceName;
        String sourceId = this.sourceId;
        int title = this.quality;
        jsPlayerBridge.player.init(waveform, sourceId, title);
    }
}
