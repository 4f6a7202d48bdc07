package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.event.NamedCountEvent;
import diagnostics.Annotation;

/**
 * The player's timing diagnostics reach the web player page as 'diagnostics' events.
 */
@RunWith(RobolectricTestRunner.class)
public class MetricsCollectorTest {
    WebView page;
    AnalyticsSession session;

    @Before
    public void build() {
        page = new WebView(ApplicationProvider.getApplicationContext());
        session = new AnalyticsSession(new MetricsCollector(new Annotation()));
        session.setWebView(page);
    }

    /** The diagnostic that the page got last, with its name. */
    JSONObject delivered() throws JSONException {
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("playerInstance.trigger('diagnostics', ") && script.endsWith(");"));
        return new JSONObject(script.substring(38, script.length() - 2));
    }

    @Test
    public void setupTimeLeavesOutTheTimeTheHostWasAwayAndIsSentOnce() throws JSONException {
        session.startSession();
        SystemClock.sleep(1000);
        session.markStart();
        SystemClock.sleep(300);
        session.accumulate();
        SystemClock.sleep(200);
        session.collector.stopTimer("se");
        assertEquals("se", delivered().getString("name"));
        assertEquals("1200", delivered().getString("sst"));
        page.evaluateJavascript("other", null);
        session.collector.stopTimer("se");
        assertEquals("other", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void timeToFirstFrameRestartsWithEachLoad() {
        session.restartTtff();
        SystemClock.sleep(500);
        session.restartTtff();
        SystemClock.sleep(800);
        session.collector.stopTimer("raw-ttff");
        assertEquals(800, session.collector.entries.get("raw-ttff").duration);
    }

    @Test
    public void aSetupErrorIsSentWithoutTheLoadingPrefixAndWithTheItemId() throws JSONException {
        session.collector.contentId = "v-farol-101";
        session.onNamedCount(new NamedCountEvent(null, "Error loading player: Invalid licence key", 0));
        JSONObject error = delivered();
        assertEquals("sse", error.getString("name"));
        assertEquals("Invalid licence key", error.getString("sem"));
        assertEquals("300", error.getString("sec"));
        assertEquals("v-farol-101", error.getString("id"));
    }
}
