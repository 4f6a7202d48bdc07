package app.player3;

/**
 * Runnable that replays a setSource call on the handler's thread by passing the six captured
 * values, in the order received, to the setSource of a JsPlayerBridge's wrapped player.
 */
public final class SetSourceTask implements Runnable {
    public final JsPlayerBridge player;
    public final String url;
    public final String mimeType;
    public final String drmInfo;
    public final float volume;
    public final boolean muted;
    public final float rate;

    public SetSourceTask(JsPlayerBridge player, String url, String mimeType, String drmInfo, float volume, boolean muted, float rate) {
        this.player = player;
        this.url = url;
        this.mimeType = mimeType;
        this.drmInfo = drmInfo;
        this.volume = volume;
        this.muted = muted;
        this.rate = rate;
    }

    @Override
    public final void run() {
        JsPlayerBridge jsPlayerBridge = this.player;
        String url = this.url;
        String mimeType = this.mimeType;
        String drmInfo = this.drmInfo;
        float volume = this.volume;
        // The field named muted fills the autoplay parameter and rate fills the inset parameter;
        // JsPlayerBridge passes its arguments straight through, so only the names differ.
        boolean lineEnd = this.muted;
        float rate = this.rate;
        jsPlayerBridge.player.setSource(url, mimeType, drmInfo, volume, lineEnd, rate);
    }
}
