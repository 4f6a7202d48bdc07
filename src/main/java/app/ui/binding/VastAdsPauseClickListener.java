package app.ui.binding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jwplayer.ui.views.VastAdsView;

import app.player2.PlaybackController;
import player.events.PlayerStateTracker;
import player.viewmodel.AdViewModel;
import ui.controls.ControlsVisibilityManager;

import java.util.Locale;

public final class VastAdsPauseClickListener implements View.OnClickListener {

    public final int type;
    public final VastAdsView view;

    public VastAdsPauseClickListener(VastAdsView vastAdsView, int i) {
        this.type = i;
        this.view = vastAdsView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            AdViewModel vastAdsViewModel = this.view.viewModel;
            // M picks the pauseAd argument. The reason is lowercased with Locale.US so the script
            // text does not depend on the device locale.
            if (vastAdsViewModel.M) {
                vastAdsViewModel.i.jsExecutor.evaluate("playerInstance.pauseAd(true, {'reason':'" + "INTERACTION".toLowerCase(Locale.US) + "'});", true, true);
            } else {
                vastAdsViewModel.i.jsExecutor.evaluate("playerInstance.pauseAd(false, {'reason':'" + "INTERACTION".toLowerCase(Locale.US) + "'});", true, true);
            }
        } else if (type == 1) {
            VastAdsView vastAdsView = this.view;
            boolean shown = false;
            if (vastAdsView.playPauseButton.getVisibility() == 0) {
                shown = true;
            }
            AdViewModel vastAdsViewModel = vastAdsView.viewModel;
            // y is set to the opposite of playPauseButton's current visibility. The controls'
            // auto-hide restarts only when turning it on.
            boolean show = !shown;
            vastAdsViewModel.y.setValue(show);
            if (show) {
                vastAdsViewModel.L.scheduleAutoHide();
            }
        } else {
            AdViewModel vastAdsViewModel = this.view.viewModel;
            ControlsVisibilityManager controlsHandler = vastAdsViewModel.L;
            Runnable runnable = controlsHandler.pendingHideTask;
            // Any pending auto-hide is cancelled before the click is handled.
            if (runnable != null) {
                controlsHandler.handler.removeCallbacks(runnable);
            }
            d1.VastClickThrough adClickHandler = vastAdsViewModel.clickThrough;
            if (adClickHandler.clickEnabled) {
                String clickUrl = adClickHandler.clickUrl;
                // Nothing happens unless clickEnabled is set and clickUrl is non-empty. The instreamClick trigger is
                // sent before the browser opens.
                if (clickUrl != null && !clickUrl.isEmpty()) {
                    adClickHandler.scriptCommands.jsExecutor.evaluate("playerInstance.get('instream').trigger('instreamClick');", true, true);
                    String url = adClickHandler.clickUrl;
                    // protocol-relative URLs get an explicit https scheme
                    if (url.startsWith("//")) {
                        url = "https:".concat(url);
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets startActivity work from a
                    // non-Activity context.
                    intent.addFlags(268435456);
                    adClickHandler.context.startActivity(intent);
                    // The ad is paused only while the player's state is 3 (playing).
                    if (((PlayerStateTracker) adClickHandler.playerState).state == 3) {
                        ((PlaybackController) adClickHandler.controller).pause();
                    }
                }
            }
        }
    }
}
