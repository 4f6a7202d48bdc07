/*
 * Exposes a WebPlayer to page JavaScript through @JavascriptInterface methods, forwarding calls to
 * a wrapped player. Commands are posted to the handler as small Runnable tasks, so they run on the
 * handler's thread in the order posted and return to JavaScript at once. Simple queries call the
 * wrapped player directly on the calling thread, while getWebTickData posts its read and blocks
 * until the handler thread answers. The tasks in this file reach the wrapped player through the
 * player field, which is final and set once in the constructor.
 */
package app.player3;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

import app.playback2.PlayerApi;

public final class JsPlayerBridge implements WebPlayer {
    /**
     * Thread on which posted commands run; each post joins its message queue, so commands keep the
     * order in which JavaScript issued them.
     */
    public final Handler handler;
    public final WebPlayer player;

    public JsPlayerBridge(Handler handler, WebPlayer webPlayer, int i, WebView webView) {
        this.handler = handler;
        this.player = webPlayer;
        // Setup work using this bridge, the web view and i is posted rather than run inline, so it
        // happens on the handler's thread after the constructor returns.
        handler.post(new com.google.android.exoplayer2.drm.RegisterProviderBridgeTask(this, webView, i, 2));
    }

    @Override
    @JavascriptInterface
    public final void destroy() {
        // Unlike stop, which hands the wrapped player to its task, this posts a task holding the
        // bridge itself.
        this.handler.post(new androidx.activity.PlayerStopOrUpdateTask(this, 14));
    }

    @Override
    @JavascriptInterface
    public final String getAudioTracks() {
        return this.player.getAudioTracks();
    }

    @Override
    @JavascriptInterface
    public final int getBufferPercentage() {
        return this.player.getBufferPercentage();
    }

    @Override
    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return this.player.getCurrentAudioTrack();
    }

    @Override
    @JavascriptInterface
    public final float getCurrentPositionJS() {
        return this.player.getCurrentPositionJS();
    }

    @Override
    @JavascriptInterface
    public final float getDurationJS() {
        return this.player.getDurationJS();
    }

    @Override
    @JavascriptInterface
    public final float getPositionJS() {
        return this.player.getPositionJS();
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        return this.player.getProviderId();
    }

    @Override
    @JavascriptInterface
    public final String getQualityLevels() {
        return this.player.getQualityLevels();
    }

    @Override
    @JavascriptInterface
    public final int getTickInterval() {
        return this.player.getTickInterval();
    }

    @Override
    @JavascriptInterface
    public final String getWebTickData() {
        // Reads the tick data on the handler's thread and waits for the result.
        androidx.core.view.inputmethod.TickDataReaderOrListenerFactory tickDataSource = new androidx.core.view.inputmethod.TickDataReaderOrListenerFactory(this.player, 10);
        String[] result = new String[1];
        // result and latch are made fresh for each call and handed to the posted task; await
        // returns only once the latch count drops from 1 to 0.
        CountDownLatch latch = new CountDownLatch(1);
        this.handler.post(new com.google.android.exoplayer2.audio.LatchedCallTask(result, tickDataSource, latch, 3));
        try {
            // Blocks the JavaScript calling thread; calling this from the handler's own thread
            // would never return, because the posted task could not run until this method did.
            latch.await();
        } catch (InterruptedException e) {
            // On interruption the trace is printed and result[0] is returned as it stands, which
            // is null if no value has been stored yet.
            e.printStackTrace();
        }
        return result[0];
    }

    @Override
    @JavascriptInterface
    public final void init(String waveform, String sourceId, int title) {
        // InitTask calls init on the wrapped player, not on this bridge, so the call is not posted
        // a second time.
        this.handler.post(new InitTask(this, waveform, sourceId, title));
    }

    @Override
    @JavascriptInterface
    public final boolean isAudioFile() {
        return this.player.isAudioFile();
    }

    @Override
    @JavascriptInterface
    public final void load() {
        this.handler.post(new androidx.activity.PlayerStartTask(this, 11));
    }

    @Override
    @JavascriptInterface
    public final void mute(boolean muteState) {
        this.handler.post(new com.google.android.exoplayer2.audio.MuteTask(this, muteState, 4));
    }

    @Override
    @JavascriptInterface
    public final void pause() {
        // PlayPauseTask treats mode 0 as play and any other mode, such as this 1, as pause.
        this.handler.post(new PlayPauseTask(this.player, 1));
    }

    @Override
    @JavascriptInterface
    public final void play() {
        this.handler.post(new PlayPauseTask(this.player, 0));
    }

    @Override
    @JavascriptInterface
    public final void seek(float seconds) {
        // PlayerParamTask mode 0 seeks the wrapped player; setPlaybackRate uses mode 1 of the same
        // task to set its rate.
        this.handler.post(new PlayerParamTask(this, seconds, 0));
    }

    @Override
    @JavascriptInterface
    public final void setCurrentAudioTrack(int index) {
        // PlayerIntParamTask mode 0 sets the audio track; setSubtitlesTrack uses mode 1 of the
        // same task.
        this.handler.post(new PlayerIntParamTask(this, index, 0));
    }

    @Override
    @JavascriptInterface
    public final void setCurrentQuality(int index) {
        this.handler.post(new androidx.core.content.res.SetQualityTask(this, index, 2));
    }

    @Override
    @JavascriptInterface
    public final void setPlaybackRate(float playbackRate) {
        this.handler.post(new PlayerParamTask(this, playbackRate, 1));
    }

    @Override
    @JavascriptInterface
    public final void setProviderId(String providerId) {
        this.handler.post(new androidx.core.content.res.BridgeSetupTask(this, providerId, 16));
    }

    @Override
    @JavascriptInterface
    public final void setSource(String url, String mimeType, String drmInfo, float volume, boolean autoplay, float inset) {
        // All six arguments are captured unchanged and passed in the same order to the wrapped
        // player's setSource.
        this.handler.post(new SetSourceTask(this, url, mimeType, drmInfo, volume, autoplay, inset));
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(int index) {
        this.handler.post(new PlayerIntParamTask(this, index, 1));
    }

    @Override
    @JavascriptInterface
    public final void stop() {
        this.handler.post(new androidx.activity.PlayerStopOrUpdateTask(this.player, 15));
    }

    @Override
    @JavascriptInterface
    public final boolean supports(String jsonConfig) {
        return this.player.supports(jsonConfig);
    }

    @Override
    @JavascriptInterface
    public final void volume(float level) {
        // VolumeTask mode 0 forwards the level to the wrapped player's volume.
        this.handler.post(new VolumeTask(this, level, 0));
    }

    @Override
    public final PlayerApi getSessionInfo() {
        // Not marked for JavaScript, and the bridge gives callers no session object, so they must
        // handle null.
        return null;
    }

    public interface JsBridgeCallback {
    }
}
