/*
 * LiveData observer for the settings MenuView: kind 0 applies the UI layer's visibility, 1 records
 * the chosen quality label, 2 returns to the main list when the value is true, and any other kind
 * opens the submenu for the emitted ComponentType. Captions and audio tracks share one combined
 * screen through openAudioAndCaptions. Quality and playback rates each leave the main list, set
 * the title and make their own view model visible.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.MenuView;

import player.quality.QualityLevel;

import app.components.ComponentType;

public final class MenuSubmenuObserver implements Observer {
    public final int kind;
    public final MenuView view;

    public MenuSubmenuObserver(MenuView menuView, int n) {
        this.kind = n;
        this.view = menuView;
    }

    @Override
    public final void onChanged(Object object) {
        // kind selects which observed value this instance handles
        switch (this.kind) {
            case 0: {
                MenuView menuView = this.view;
                Boolean uiLayerVisible = (Boolean) object;
                Boolean value = menuView.viewModel.visible.getValue();
                boolean visible = value != null ? value.booleanValue() : false;
                // A null layer flag counts as shown, and then viewModel.visible decides: true
                // gives VISIBLE (0), while false or null gives GONE (8).
                if (uiLayerVisible != null ? uiLayerVisible.booleanValue() : true) {
                    menuView.setVisibility(!visible ? 8 : 0);
                } else {
                    menuView.setVisibility(8);
                }
                return;
            }
            case 1: {
                MenuView menuView = this.view;
                QualityLevel qualityLevel = (QualityLevel) object;
                // A null level keeps the previous label.
                if (qualityLevel != null) {
                    menuView.chosenQuality = qualityLevel.getDisplayLabel();
                }
                return;
            }
            case 2: {
                MenuView menuView = this.view;
                Boolean playing = (Boolean) object;
                // Expects a non-null Boolean, because it is unboxed here. Only true calls showMainList().
                if (playing) {
                    menuView.showMainList();
                }
                return;
            }
            default: {
                MenuView menuView = this.view;
                ComponentType type = (ComponentType) object;
                // The checks are independent ifs on distinct constants, so at most one branch
                // runs, and a null or other type changes nothing.
                if (type == ComponentType.SETTINGS_QUALITY_SUBMENU) {
                    menuView.leaveMainList();
                    menuView.titleText.setText(menuView.qualityTitle);
                    menuView.qualityViewModel.setVisible(Boolean.TRUE);
                }
                if (type == ComponentType.SETTINGS_CAPTIONS_SUBMENU) {
                    menuView.openAudioAndCaptions();
                }
                if (type == ComponentType.SETTINGS_AUDIOTRACKS_SUBMENU) {
                    menuView.openAudioAndCaptions();
                }
                if (type == ComponentType.SETTINGS_PLAYBACK_SUBMENU) {
                    menuView.leaveMainList();
                    menuView.titleText.setText(menuView.ratesTitle);
                    menuView.ratesViewModel.setVisible(Boolean.TRUE);
                }
                return;
            }
        }
    }
}
