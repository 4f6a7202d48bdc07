/*
 * Click listener for the control bar, with kind choosing the action. Kind 0 posts a task for the
 * settings menu view model to the casting manager's handler, kind 1 flips mute through the script
 * commands, and any other kind handles captions. It reads the control bar's PlayerViewModel and
 * casts playerHostController to PlayerHostImpl wherever it posts, so those paths throw
 * ClassCastException for any other host type.
 */
package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.ControlbarView;

import java.util.List;

import tracks.Caption;
import app.components.ComponentType;
import player.viewmodel.PlayerViewModel;
import ui.controls.CastingManager.PlayerHostImpl;
import ui.controls.SetVisibleTask;

public final class ControlbarClickListener2 implements View.OnClickListener {
    
    public final ControlbarView view;
    
    public final int kind;
    
    public ControlbarClickListener2(ControlbarView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        final ComponentType settingsMenu = ComponentType.SETTINGS_MENU;
        switch (kind) {
            case 0:
                final ControlbarView view2 = this.view;
                final PlayerHostImpl host = (PlayerHostImpl) view2.viewModel.playerHostController;
                // The task is posted rather than run inline, so it runs after this click returns,
                // on the handler's thread.
                host.manager.handler.post(new androidx.activity.PlayerStopOrUpdateTask(host.manager.viewModels.get(settingsMenu), 11));
                return;
            case 1:
                final ControlbarView view3 = this.view;
                final PlayerViewModel viewModel = view3.viewModel;
                // The value is unboxed directly, so isMuted must already hold a value or this
                // throws NullPointerException. refresh() runs after the new mute state has been
                // sent.
                final boolean booleanValue = viewModel.isMuted.getValue().booleanValue();
                viewModel.scriptCommands.setMuted(!booleanValue);
                viewModel.refresh();
                return;
            default:
                final ControlbarView view4 = this.view;
                final List<Caption> list = view4.viewModel.captionTracks.getValue();
                // With more than two entries, a SetVisibleTask for the settings menu view model is
                // posted. Two or fewer entries, or a null list, fall through to the direct toggle
                // below.
                if (list != null && list.size() > 2) {
                    final PlayerHostImpl host2 = (PlayerHostImpl) view4.viewModel.playerHostController;
                    host2.manager.handler.post(new SetVisibleTask(host2.manager.viewModels.get(settingsMenu), 1));
                    return;
                }
                // With at most one real track, toggle between track 0 and track 1
                final PlayerViewModel viewModel2 = view4.viewModel;
                // Example: current track 1 selects 0, and current 0 selects 1. Any other nonzero
                // index, such as 2, also goes to 0.
                viewModel2.captionsRepository.setSelectedIndex(viewModel2.currentCaptionTrack != 0 ? 0 : 1);
                return;
        }
    }
}
