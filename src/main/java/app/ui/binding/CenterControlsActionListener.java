/*
 * Routes clicks on the center controls to playback actions, with the kind given at construction
 * choosing the action. The actions are a host action callback, pause, rewind, previous item, cast
 * connect or disconnect, fullscreen, and a disconnect dialog. Several branches cast the view
 * model's castController to PlaybackController, so that field must hold one when those buttons are
 * used.
 */
package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.CenterControlsView;

import java.util.Locale;
import java.util.Objects;

import app.player2.PlaybackController;
import app.components.ComponentType;
import cast.CastState;
import player.viewmodel.BaseControlViewModel;
import player.viewmodel.PlaybackViewModel;
import actions.ActionHost.ActionCallback;
import ui.controls.CastingManager;
import ui.controls.SetVisibleTask;

public final class CenterControlsActionListener implements View.OnClickListener {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsActionListener(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActionCallback actionCallback = this.view.viewModel.actionCallback;
                // With no callback registered, the click does nothing.
                if (actionCallback != null) {
                    actionCallback.onAction();
                    return;
                }
                return;
            case 1:
                PlaybackViewModel playbackViewModel = this.view.viewModel;
                PlaybackController playbackController = (PlaybackController) playbackViewModel.castController;
                // Pause is issued as an evaluated script that carries a reason. Lowercasing with
                // Locale.US keeps the reason text independent of the device locale.
                playbackController.executor.evaluate("playerInstance.pause({'reason':'" + "interaction".toLowerCase(Locale.US) + "'});", true, true);
                return;
            case 2:
                ((PlaybackController) this.view.viewModel.castController).rewind();
                return;
            case 3:
                PlaybackViewModel playbackViewModel2 = this.view.viewModel;
                int index = playbackViewModel2.currentIndex;
                // On the first item (index 0) there is no earlier item, so the click does nothing.
                // At index 3 the click selects index 2.
                if (index > 0) {
                    playbackViewModel2.itemSelection.setSelectedIndex(index - 1);
                    return;
                }
                return;
            case 4:
                CenterControlsView centerControlsView = this.view;
                // When already connected, the user is asked to confirm a disconnect. Any other
                // cast state leads to the casting menu.
                if (centerControlsView.lastCastState == CastState.CONNECTED) {
                    new CastDisconnectDialog(centerControlsView.getContext(), centerControlsView.viewModel).show();
                    return;
                } else {
                    // not connected yet: open the casting menu on the main thread
                    CastingManager.CastListener castHostHandler = centerControlsView.viewModel.castingListener;
                    // The menu's view model is looked up in the casting manager's map, keyed by
                    // component type.
                    BaseControlViewModel castingMenuViewModel = castHostHandler.castingManager.viewModels.get(ComponentType.CASTING_MENU);
                    castHostHandler.castingManager.mainHandler.post(new SetVisibleTask(castingMenuViewModel, 0));
                    return;
                }
            case 5:
                PlaybackViewModel playbackViewModel3 = this.view.viewModel;
                // The requested fullscreen value is the negation of casting: casting false asks
                // for fullscreen true. casting must hold a value, since unboxing a null Boolean
                // throws.
                boolean fullscreen = !playbackViewModel3.casting.getValue().booleanValue();
                playbackViewModel3.webBridge.setFullscreen(fullscreen);
                return;
            default:
                CenterControlsView centerControlsView2 = this.view;
                // Unlike kind 4, this branch shows the disconnect dialog without checking the cast
                // state.
                Objects.requireNonNull(centerControlsView2);
                new CastDisconnectDialog(centerControlsView2.getContext(), centerControlsView2.viewModel).show();
                return;
        }
    }
}
