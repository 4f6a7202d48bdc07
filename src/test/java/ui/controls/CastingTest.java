package ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.mediarouter.media.MediaRouter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.bridge2.PlayerEventBridge;
import app.events.PlaybackEvent;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import device.CastService;
import page.WebPlayerPage;
import player.events.SourceGroup;
import pt.iol.tviplayer.androidtv.R;

/**
 * Casting through the controls that the player view builds: the cast button opens the device list,
 * a cast device that the scan finds (the host's part) is listed, choosing it starts a cast session
 * (the status banner), and the disconnect dialog ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class CastingTest {
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The media router library keeps its router across tests, bound to the platform router of an
     * earlier test's host, which Robolectric has reset.
     */
    @Before
    public void newRouter() {
        ReflectionHelpers.setStaticField(MediaRouter.class, "sGlobal", null);
    }

    @Test
    public void deviceIsListedChosenAndDisconnected() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        JWPlayerView view = activity.findViewById(R.id.jwplayer);
        idle();
        ControlsContainerView container = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ControlsContainerView) {
                container = (ControlsContainerView) view.getChildAt(i);
            }
        }
        ((PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface("PlaybackBridge"))
                .onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        idle();
        View castButton = container.findViewById(R.id.center_cast_btn);
        assertEquals(View.VISIBLE, castButton.getVisibility());
        castButton.performClick();
        idle();
        CastService.addDevice(activity, "Sala");
        idle();
        ListView list = container.findViewById(R.id.casting_device_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sala", ((TextView) row.findViewById(R.id.device_name_list_item)).getText().toString());
        list.performItemClick(row, 0, 0);
        idle();
        MediaRouter router = MediaRouter.getInstance(activity);
        assertEquals("Sala", router.getSelectedRoute().getName());
        View banner = container.findViewById(R.id.center_cast_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        TextView bannerText = container.findViewById(R.id.center_cast_txt);
        // The code names no device for the session, so the banner says the default name.
        assertEquals("Playing on your device", bannerText.getText().toString());
        castButton.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cast_dialog_disconnect_tv).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(router.getSelectedRoute().isDefault());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void castButtonPausesPlaybackAgainOnceTheDeviceEndsTheSession() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        JWPlayerView view = activity.findViewById(R.id.jwplayer);
        idle();
        ((PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface("PlaybackBridge"))
                .onEvent(PlaybackEvent.PLAY.ordinal(), "{\"oldstate\":\"paused\",\"playReason\":\"INTERACTION\"}");
        idle();
        View castButton = view.findViewById(R.id.center_cast_btn);
        castButton.performClick();
        idle();
        CastService.addDevice(activity, "Sala");
        idle();
        ListView list = view.findViewById(R.id.casting_device_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        MediaRouter.getInstance(activity).unselect(MediaRouter.UNSELECT_REASON_STOPPED);
        idle();
        assertEquals(View.GONE, view.findViewById(R.id.center_cast_banner).getVisibility());
        castButton.performClick();
        idle();
        List<SourceGroup> sent = view.scripts.queue.pending;
        assertEquals("playerInstance.pause(true);", sent.get(sent.size() - 1).name);
    }
}
