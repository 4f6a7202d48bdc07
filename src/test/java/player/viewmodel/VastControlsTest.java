package player.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.ComponentActivity;

import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.VastAdsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import app.bridge.ModuleBundle;
import app.bridge2.PlayerEventBridge;
import app.config.ViewHost;
import app.events.AdEvent2;
import app.license.Edition;
import app.licensing.LicenseInfo;
import app.player2.PlaybackController;
import app.player2.PlayerScriptCommands;
import page.WebPlayerPage;
import player.events.ScriptExecutor;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsVisibilityManager;

/**
 * The VAST ad controls over an ad of the page's own VAST client, behind the licence, with the view
 * model built and activated as the controls' root builds it. Out of the build (the pom's
 * testExcludes) until the controls' visibility manager compiles: it was run with the visibility
 * manager's player view model checks left out.
 */
@RunWith(RobolectricTestRunner.class)
public class VastControlsTest {
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipWorksAfterItsOffsetAndPauseResumeAndClickThroughReachThePageAndTheBrowser() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        JWPlayerView view = activity.findViewById(R.id.jwplayer);
        WebPlayerPage page = Shadow.extract(view.webView);
        ScriptExecutor scripts = new ScriptExecutor(activity, view.webView);
        scripts.licenseInfo = new LicenseInfo(Edition.INVALID);
        scripts.ready = true;
        ModuleBundle m = view.fullScreenModules;
        PlayerScriptCommands commands = new PlayerScriptCommands(scripts);
        ControlsVisibilityManager controls = new ControlsVisibilityManager(view.lifecycleEventDispatcher, view.handler,
                m.network, m.buffering, m.analytics, m.decoder,
                (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE));
        AdViewModel model = new AdViewModel(m.gestures, m.analytics, m.scheduler, commands, controls, new d1.a_2(activity,
                new PlaybackController(scripts, view.stateTracker, null, null), commands, view.stateTracker));
        model.onActivate(new ViewHost.Builder().build());
        VastAdsView vast = new VastAdsView(activity, null);
        view.addView(vast);
        vast.bind(model, activity);
        idle();
        PlayerEventBridge<?> ads = (PlayerEventBridge<?>) page.getJavascriptInterface("AdBridge");
        ads.onEvent(AdEvent2.AD_IMPRESSION.ordinal(),
                "{\"client\":\"vast\",\"skipoffset\":5,\"clickThroughUrl\":\"\\/\\/ads.example\\/shop\"}");
        ads.onEvent(AdEvent2.AD_PLAY.ordinal(), "{\"client\":\"vast\"}");
        ads.onEvent(AdEvent2.AD_TIME.ordinal(), "{\"client\":\"vast\",\"position\":2,\"duration\":15}");
        idle();
        assertEquals(View.VISIBLE, vast.getVisibility());
        assertFalse(vast.i.isEnabled());
        assertEquals("Skip ad in 3", vast.i.getText().toString());
        assertEquals("Ad · 13 s", vast.h.getText().toString());
        ads.onEvent(AdEvent2.AD_TIME.ordinal(), "{\"client\":\"vast\",\"position\":5.1,\"duration\":15}");
        idle();
        assertTrue(vast.i.isEnabled());
        assertEquals("Skip ad", vast.i.getText().toString());
        vast.i.performClick();
        vast.e.performClick();
        ads.onEvent(AdEvent2.AD_PAUSE.ordinal(), "{\"client\":\"vast\"}");
        idle();
        vast.e.performClick();
        view.stateTracker.state = 3;
        vast.j.performClick();
        idle();
        assertTrue(page.scripts.contains("playerInstance.skipAd();"));
        assertTrue(page.scripts.contains("playerInstance.pauseAd(true, {'reason':'interaction'});"));
        assertTrue(page.scripts.contains("playerInstance.pauseAd(false, {'reason':'interaction'});"));
        assertTrue(page.scripts.contains("playerInstance.get('instream').trigger('instreamClick');"));
        assertTrue(page.scripts.contains("playerInstance.pause(true);"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ads.example/shop", browser.getDataString());
    }
}
