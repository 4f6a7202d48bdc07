/*
 * Tracks the current stream bitrate on the PlayerActivity from player analytics. Each downstream
 * format change stores the video or audio bitrate on the activity and sums the two. During an
 * active ad break it only logs that total; otherwise it logs it and reports it to the video
 * analytics in thousands.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;

/**
 * Analytics listener for the PlayerActivity
 */
public class PlayerAnalyticsListener implements AnalyticsListener {

	public final PlayerActivity activity;

	/**
	 * Creates an instance of this class
	 * @param activity Activity whose bitrate values are updated and reported
	 */
	public PlayerAnalyticsListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override public void onDownstreamFormatChanged( EventTime eventTime, MediaLoadData mediaLoadData) {
		if (mediaLoadData == null) {
			return;
		}
		// A default-type track counts as one stream. Its bitrate goes in unusedIndex, and
		// unusedCount is reset to 0 so the sum counts it once.
		if (mediaLoadData.trackFormat != null && mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
			activity.unusedIndex = mediaLoadData.trackFormat.bitrate;
			activity.unusedCount = 0;
		} else if (mediaLoadData.trackFormat != null && mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) {
			activity.unusedCount = mediaLoadData.trackFormat.bitrate;
		} else if (mediaLoadData.trackFormat != null && mediaLoadData.trackType == C.TRACK_TYPE_VIDEO) {
			activity.unusedIndex = mediaLoadData.trackFormat.bitrate;
		}
		// For example, 2,000,000 plus 128,000 gives 2,128,000, which the report below truncates to
		// 2128.
		int bitrate = activity.unusedCount + activity.unusedIndex;
		if (activity.adBreakActive && activity.adAnalytics != null) {
			activity.logDebug("ad - BITRATE = " + bitrate);
		} else if (activity.videoAnalytics != null) {
			activity.logDebug("video - BITRATE = " + bitrate);
			activity.videoAnalytics.reportPlaybackMetric("Conviva.playback_bitrate", bitrate / 1000);
		}
	}

	@Override
	public void onPlayerError( EventTime eventTime, PlaybackException error) {
		activity.logDebug("video - onPlayerError _ " + error.getMessage());
	}
}
