/*
 * Handles clicks for several player overlays in one class, with type choosing both the branch and
 * the expected class of target. Type 0 and the default branch hide the chapters menu and resume
 * playback through the view model's adEventListener cast to PlaybackController, and the default
 * first seeks to the clicked chapter. Type 1 hides next-up and marks it completed, type 2 hides
 * the playlist overlay, and type 3 unselects the media route and resets cast state before
 * dismissing its dialog.
 */
package app.ui.binding;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;

import app.chapters.Chapter;
import app.components.ComponentType;
import app.player2.AdEventListener;
import app.player2.PlaybackController;
import app.ui.ChapterAdapter;
import cast.CastState;
import player.viewmodel.CastViewModel;
import player.viewmodel.NextUpViewModel;
import player.viewmodel.PlaybackExtrasViewModel;
import player.viewmodel.TimeViewModel;

/**
 * target's runtime type depends on type: ChaptersView, NextUpView, PlaylistView, CastDisconnectDialog or ChapterAdapter. A
 * mismatch fails the cast.
 */
public final class ViewClickListener2 implements View.OnClickListener {

    /**
     * Fixed per instance. Values 0 to 3 pick a case, and every other value, negatives included,
     * takes the default chapter-seek branch.
     */
    public final int type;
    public final Object target;

    public ViewClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0: {
                PlaybackExtrasViewModel chaptersViewModel = ((ChaptersView) this.target).viewModel;
                chaptersViewModel.setVisible(Boolean.FALSE);
                ((PlaybackController) chaptersViewModel.adEventListener).play();
                return;
            }
            case 1: {
                TimeViewModel nextUpViewModel = ((NextUpView) this.target).viewModel;
                nextUpViewModel.setVisible(Boolean.FALSE);
                // completed is set after the view is hidden, and this listener never resets it.
                nextUpViewModel.completed = true;
                return;
            }
            case 2: {
                NextUpViewModel playlistViewModel = ((PlaylistView) this.target).viewModel;
                // When viewModel is null the click is ignored.
                if (playlistViewModel != null) {
                    // The reason passed to hideOverlay is always the fixed string interaction.
                    playlistViewModel.hideOverlay("interaction");
                    return;
                }
                return;
            }
            case 3: {
                CastDisconnectDialog castingDialog = (CastDisconnectDialog) this.target;
                // The CASTING_MENU entry is reached through controller, castingListener and
                // castingManager. A missing entry yields null and skips straight to dismiss().
                CastViewModel castViewModel = (CastViewModel) castingDialog.controller.castingListener.castingManager.viewModels.get(ComponentType.CASTING_MENU);
                if (castViewModel != null) {
                    MediaRouter mediaRouter = castViewModel.mediaRouter;
                    // Without both mediaRouter and sessionManager nothing is reset, but the dialog
                    // still closes.
                    if (mediaRouter != null && castViewModel.sessionManager != null) {
                        // After unselect, the state becomes DISCONNECTED, the device name is
                        // cleared and the menu is hidden, in that order.
                        mediaRouter.unselect(1);
                        castViewModel.castState.setValue(CastState.DISCONNECTED);
                        castViewModel.selectedDeviceName.setValue(null);
                        castViewModel.setVisible(Boolean.FALSE);
                    }
                }
                // dismiss() runs on every path through this case.
                castingDialog.dismiss();
                return;
            }
            default: {
                ChapterAdapter chapterAdapter = (ChapterAdapter) this.target;
                PlaybackExtrasViewModel chaptersViewModel = chapterAdapter.imageLoader;
                // The clicked view's tag must be a Chapter. Its time goes to seekTo(), then the menu
                // closes as in case 0.
                Chapter seekTag = (Chapter) view.getTag();
                AdEventListener controller = chaptersViewModel.adEventListener;
                // A chapter whose time is 90.0 seeks to 90.0, with no range check here against the
                // duration.
                double position = seekTag.time;
                ((PlaybackController) controller).seekTo(position);
                // The menu closes only after the seek, so play() resumes from the chapter's
                // position.
                PlaybackExtrasViewModel currentViewModel = chapterAdapter.imageLoader;
                currentViewModel.setVisible(Boolean.FALSE);
                ((PlaybackController) currentViewModel.adEventListener).play();
                return;
            }
        }
    }
}
