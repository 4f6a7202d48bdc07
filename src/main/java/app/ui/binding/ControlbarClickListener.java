package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.ControlbarView;

import app.components.ComponentType;
import app.player2.AdEventListener;
import app.player2.PlaybackController;
import player.viewmodel.PlaybackExtrasViewModel;
import player.viewmodel.PlayerViewModel;
import ui.controls.CastingManager;

public final class ControlbarClickListener implements View.OnClickListener {

    public final int type;
    public final ControlbarView controlbar;

    public ControlbarClickListener(ControlbarView controlbarView, int i) {
        this.type = i;
        this.controlbar = controlbarView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            PlayerViewModel controlbarViewModel = this.controlbar.viewModel;
            // isFullscreen must hold a value, as it is unboxed without a null check.
            // setFullscreen() gets its inverse before refresh().
            boolean toggled = !controlbarViewModel.isFullscreen.getValue().booleanValue();
            controlbarViewModel.webBridge.setFullscreen(toggled);
            controlbarViewModel.refresh();
        } else if (type == 1) {
            PlayerViewModel controlbarViewModel = this.controlbar.viewModel;
            Boolean value = controlbarViewModel.isDvr.getValue();
            // seekTo() runs only in a DVR window, and an unset isDvr counts as false. durationSeconds
            // must then hold a value: the live edge.
            if (value != null ? value.booleanValue() : false) {
                AdEventListener controller = controlbarViewModel.adEventListener;
                double position = Math.abs(controlbarViewModel.durationSeconds.getValue());
                ((PlaybackController) controller).seekTo(position);
            }
        } else {
            CastingManager registry = ((CastingManager.ChapterHostImpl) this.controlbar.viewModel.chapterHost).owner;
            ComponentType componentType = ComponentType.CHAPTERS;
            // A missing CHAPTERS entry yields null and the click is ignored. A present entry must
            // be a PlaybackExtrasViewModel.
            PlaybackExtrasViewModel chaptersMenu = (PlaybackExtrasViewModel) (registry.viewModels.containsKey(componentType) ? registry.viewModels.get(componentType) : null);
            if (chaptersMenu != null) {
                chaptersMenu.showChapters();
            }
        }
    }
}
