/*
 * Click handlers for the playlist view, chosen by kind. Kind 0 leaves fullscreen through the
 * player model. Other kinds select item 0 through the view model; this is the action
 * PlaylistViewObserver wires to the fullscreen next-up card.
 */
package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.PlaylistView;

import player.viewmodel.NextUpViewModel;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int kind;
    public final PlaylistView view;

    public PlaylistClickListener(PlaylistView playlistView, int kind) {
        this.kind = kind;
        this.view = playlistView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NextUpViewModel nextUpViewModel = this.view.viewModel;
                // The click does nothing when the view model or its player model is missing. The
                // other branch has no such check.
                if (nextUpViewModel != null && nextUpViewModel.playerModel != null) {
                    nextUpViewModel.playerModel.setFullscreen(false);
                    return;
                }
                return;
            default:
                this.view.viewModel.selectItem(0);
                return;
        }
    }
}
