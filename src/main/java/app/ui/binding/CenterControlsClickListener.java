/*
 * Handles a second set of center-control clicks, again chosen by kind. Kinds 0 and 1 both start
 * playback with the same reason and then refresh the view model. Kind 2 fast-forwards, kind 3
 * moves to the next item, and any other kind leaves fullscreen. The playback branches cast
 * castController to PlaybackController.
 */
package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.CenterControlsView;

import app.player2.PlaybackController;
import player.viewmodel.PlaybackViewModel;

public final class CenterControlsClickListener implements View.OnClickListener {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsClickListener(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlaybackViewModel playbackViewModel = this.view.viewModel;
                ((PlaybackController) playbackViewModel.castController).playWithReason(2);
                playbackViewModel.refresh();
                return;
            case 1:
                PlaybackViewModel playbackViewModel2 = this.view.viewModel;
                ((PlaybackController) playbackViewModel2.castController).playWithReason(2);
                playbackViewModel2.refresh();
                return;
            case 2:
                ((PlaybackController) this.view.viewModel.castController).fastForward();
                return;
            case 3:
                PlaybackViewModel playbackViewModel3 = this.view.viewModel;
                int index = playbackViewModel3.currentIndex;
                // Example: with itemCount 5, index 3 selects 4, while index 4 (the last item) does
                // nothing. With itemCount 0 no index of 0 or above passes.
                if (index < playbackViewModel3.itemCount - 1) {
                    playbackViewModel3.itemSelection.setSelectedIndex(index + 1);
                    return;
                }
                return;
            default:
                // This branch always turns fullscreen off and never toggles it.
                this.view.viewModel.webBridge.setFullscreen(false);
                return;
        }
    }
}
