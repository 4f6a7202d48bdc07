package player.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.VastAdsView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import analytics.AnalyticsState;
import app.bridge2.PlayerEventBridge;
import app.events.AdEvent2;
import app.events.SetupEvent;
import page.WebPlayerPage;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;

/**
 * The VAST ad controls of the player screen's own controls, over an ad of the page's own VAST
 * client, behind the licence (the page leaves setup unanswered, then the test gives its ready
 * event and the ad's events as the page sends them).
 */
@RunWith(RobolectricTestRunner.class)
public class VastControlsTest {
    @BeforeClass
    public static void server() {
        TestBackEnd.server();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipWorksAfterItsOffsetAndPauseResumeAndClickThroughReachThePageAndTheBrowser() {
        WebPlayerPage.answersSetup = false;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class);
        intent.putExtra("channel", new LiveItemDetail());
        intent.putExtra("channelId", "ch-mundo");
        intent.putExtra("channelTitle", "Canal Mundo");
        intent.putExtra("channelUrl", TestBackEnd.server().baseUrl() + "streams/live/ch-mundo.m3u8?wmsAuthSign=t");
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        try {
            idle();
            PlayerActivity activity = screen.get();
            JWPlayerView view = activity.playerView;
            WebPlayerPage page = Shadow.extract(view.webView);
            VastAdsView vast = activity.findViewById(R.id.container_vast_view);
            ((PlayerEventBridge<?>) page.getJavascriptInterface("SetupBridge")).onEvent(SetupEvent.READY.ordinal(), "{\"setupTime\":120}");
            PlayerEventBridge<?> ads = (PlayerEventBridge<?>) page.getJavascriptInterface("AdBridge");
            ads.onEvent(AdEvent2.AD_IMPRESSION.ordinal(),
                    "{\"client\":\"vast\",\"skipoffset\":5,\"clickThroughUrl\":\"\\/\\/ads.example\\/shop\"}");
            ads.onEvent(AdEvent2.AD_PLAY.ordinal(), "{\"client\":\"vast\"}");
            ads.onEvent(AdEvent2.AD_TIME.ordinal(), "{\"client\":\"vast\",\"position\":2,\"duration\":15}");
            idle();
            assertEquals(View.VISIBLE, vast.getVisibility());
            assertFalse(vast.skipButton.isEnabled());
            assertEquals("Skip ad in 3", vast.skipButton.getText().toString());
            assertEquals("Ad · 13 s", vast.messageText.getText().toString());
            ads.onEvent(AdEvent2.AD_TIME.ordinal(), "{\"client\":\"vast\",\"position\":5.1,\"duration\":15}");
            idle();
            assertTrue(vast.skipButton.isEnabled());
            assertEquals("Skip ad", vast.skipButton.getText().toString());
            vast.skipButton.performClick();
            vast.playPauseButton.performClick();
            ads.onEvent(AdEvent2.AD_PAUSE.ordinal(), "{\"client\":\"vast\"}");
            idle();
            vast.playPauseButton.performClick();
            view.stateTracker.state = 3;
            vast.learnMoreButton.performClick();
            idle();
            assertTrue(page.scripts.contains("playerInstance.skipAd();"));
            assertTrue(page.scripts.contains("playerInstance.pauseAd(true, {'reason':'interaction'});"));
            assertTrue(page.scripts.contains("playerInstance.pauseAd(false, {'reason':'interaction'});"));
            assertTrue(page.scripts.contains("playerInstance.get('instream').trigger('instreamClick');"));
            assertTrue(page.scripts.contains("playerInstance.pause(true);"));
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://ads.example/shop", browser.getDataString());
        } finally {
            WebPlayerPage.answersSetup = true;
            screen.pause().stop().destroy();
            if (AnalyticsState.monitor != null) {
                AnalyticsState.release();
                TestBackEnd.waitFor("the analytics' release", () -> AnalyticsState.monitor == null);
            }
        }
    }
}
