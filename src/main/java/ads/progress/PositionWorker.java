package ads.progress;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import app.playback2.MediaPlayerHandle;
import ima.bridge.AdSession;

/**
 * While an ad plays, reads its progress from the ad player every quarter second (which also tells
 * the IMA SDK) and reports the ad's time to the page.
 */
public final class PositionWorker implements Runnable {
    public static final long INTERVAL_MS = 250;
    public final MediaPlayerHandle mediaPlayer;
    public final AdSession adSession;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PositionWorker(MediaPlayerHandle mediaPlayer, AdSession adSession) {
        this.mediaPlayer = mediaPlayer;
        this.adSession = adSession;
    }

    public void start() {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        VideoProgressUpdate progress = adSession.player.getAdProgress();
        if (progress != VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
            adSession.reportAdTime(progress.getCurrentTime(), progress.getDuration());
        }
        handler.postDelayed(this, INTERVAL_MS);
    }
}
