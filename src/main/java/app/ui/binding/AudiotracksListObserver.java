/*
 * LiveData observer for the audio-tracks submenu, where kind chooses the job: 0 reacts to the UI
 * layer's visibility, and any other value reacts to the list of available tracks.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import app.media.AudioTrack;

import com.jwplayer.ui.views.AudiotracksSubmenuView;

import java.util.List;

public final class AudiotracksListObserver implements Observer {
    public final int kind;
    public final AudiotracksSubmenuView view;

    public AudiotracksListObserver(AudiotracksSubmenuView audiotracksSubmenuView, int n) {
        this.kind = n;
        this.view = audiotracksSubmenuView;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                AudiotracksSubmenuView submenuView = this.view;
                Boolean uiLayerVisible = (Boolean) object;
                Boolean value = submenuView.viewModel.visible.getValue();
                boolean visible = value != null ? value.booleanValue() : false;
                // A null layer flag counts as shown, and then the view is VISIBLE (0) only when
                // viewModel.visible is true, otherwise GONE (8). Example: a null flag with visible
                // true gives VISIBLE, while a false flag gives GONE whatever visible holds.
                if (uiLayerVisible != null ? uiLayerVisible.booleanValue() : true) {
                    submenuView.setVisibility(!visible ? 8 : 0);
                } else {
                    submenuView.setVisibility(8);
                }
                return;
            }
            default: {
                AudiotracksSubmenuView submenuView = this.view;
                List items = (List) object;
                if (items == null) {
                    submenuView.clearItems();
                } else {
                    // Rebuilds the buttons with the current selection checked, then attaches
                    // checkListener again so user taps reach the view model.
                    submenuView.populate(items, (AudioTrack) submenuView.viewModel.selectedItem.getValue());
                    submenuView.setOnCheckedChangeListener(submenuView.checkListener);
                }
                return;
            }
        }
    }
}
