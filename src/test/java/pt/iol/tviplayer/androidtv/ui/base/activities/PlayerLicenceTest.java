package pt.iol.tviplayer.androidtv.ui.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jwplayer.ui.views.ErrorView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;

/**
 * Opening a video sets the player up, and the licence check refuses it: the playback ends in the
 * licence error on the screen's error view, which its analytics session reports as its failure. It needs the player's public
 * object (app.player.PlayerController) and its web bridge, which set the player up.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLicenceTest {
    @BeforeClass
    public static void startServer() {
        PlayerActivityTest.server = TestBackEnd.server();
    }

    @Test
    public void openingAVideoEndsInTheLicenceError() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                PlayerActivityTest.video("v-cozinha-101")).setup().get();
        List<String> events = PlayerActivityTest.sessionEvents(activity.title);
        assertEquals("CwsErrorEvent Invalid licence key", events.get(0));
        assertEquals("CwsSessionEndEvent", events.get(events.size() - 1));
        ErrorView error = activity.findViewById(R.id.container_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.messageText.getText().toString().contains("Invalid licence key"));
    }
}
