/*
 * Gathers unrelated click handlers behind one class. The kind chooses both the action and the type
 * the stored target is cast to. The actions are closing the casting menu, reporting user
 * interaction to the controls container, acting on the next-up card, cancelling the cast
 * disconnect dialog, and running an item adapter's change callback. A target of the wrong type for
 * its kind throws ClassCastException when clicked.
 */
package app.ui.binding;

import android.app.Dialog;
import android.view.View;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;

import app.player2.AdEventListener;
import app.player2.PlaybackController;
import app.ui.ItemAdapter;
import playlist.PlaylistItem;
import player.viewmodel.TimeViewModel;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CastingMenuView) this.target).viewModel.setVisible(Boolean.FALSE);
                return;
            case 1:
                ControlsContainerView controlsContainerView = (ControlsContainerView) this.target;
                controlsContainerView.onUserInteraction();
                return;
            case 2:
                TimeViewModel nextUpViewModel = ((NextUpView) this.target).viewModel;
                // play the recommended item directly, otherwise select the next playlist entry
                if (nextUpViewModel.hasPlaylist && nextUpViewModel.allItems.size() > 0) {
                    PlaylistItem item = nextUpViewModel.allItems.get(nextUpViewModel.currentIndex);
                    nextUpViewModel.analytics.sendClickEvent("nextup", nextUpViewModel.currentIndex, nextUpViewModel.getCurrentItems(), item, nextUpViewModel.autoplay);
                    AdEventListener playerListener = nextUpViewModel.playbackController;
                    int nextIndex = nextUpViewModel.currentIndex;
                    int playlistIndex = nextUpViewModel.remainingSeconds;
                    ((PlaybackController) playerListener).loadItem(item, nextIndex, playlistIndex);
                } else {
                    nextUpViewModel.analytics.sendClickEvent("nextup", nextUpViewModel.currentIndex, nextUpViewModel.getCurrentItems(), nextUpViewModel.playlistItems.get(nextUpViewModel.currentIndex), nextUpViewModel.autoplay);
                    // Without a direct item, playback moves through the session tracker's selected
                    // index instead.
                    nextUpViewModel.sessionTracker.setSelectedIndex(nextUpViewModel.currentIndex);
                }
                // The next-up card is hidden after either path.
                nextUpViewModel.setVisible(Boolean.FALSE);
                return;
            case 3:
                Dialog castDisconnectDialog = (CastDisconnectDialog) this.target;
                int flag = CastDisconnectDialog.UNSPECIFIED;
                // Dialog.cancel dismisses the dialog and also notifies any cancel listener set on
                // it.
                castDisconnectDialog.cancel();
                return;
            default:
                Runnable runnable = ((ItemAdapter) this.target).onChangeCallback;
                // With no callback set, the click does nothing.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
