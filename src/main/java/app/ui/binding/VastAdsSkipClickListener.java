package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.VastAdsView;

import player.viewmodel.AdViewModel;
import ui.controls.ControlsVisibilityManager;

public final class VastAdsSkipClickListener implements View.OnClickListener {

    public final int type;
    public final VastAdsView view;

    public VastAdsSkipClickListener(VastAdsView vastAdsView, int i) {
        this.type = i;
        this.view = vastAdsView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            // Types 0 and 2 send fixed JavaScript strings to the player instance; type 1 shows the
            // player's controls.
            this.view.viewModel.i.jsExecutor.evaluate("playerInstance.skipAd();", true, true);
        } else if (type == 1) {
            ControlsVisibilityManager.showControls(this.view.viewModel.L);
        } else {
            VastAdsView vastAdsView = this.view;
            AdViewModel vastAdsViewModel = vastAdsView.viewModel;
            boolean muted = vastAdsView.muted;
            // The player is muted to the inverse of the view's muted flag before pauseAd(false) is
            // sent.
            vastAdsViewModel.i.setMuted(!muted);
            vastAdsViewModel.i.jsExecutor.evaluate("playerInstance.pauseAd(false);", true, true);
        }
    }
}
