/*
 * Turns a radio-group check change into a menu selection. Kind 0 treats the target as a captions
 * submenu and maps the checked id back to a caption. Other kinds hand the event to
 * QualitySubmenuView.onQualityChecked. The target is stored as Object and cast according to the
 * kind, so the kind must match the view passed in.
 */
package app.ui.binding;

import android.widget.RadioGroup;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;

import tracks.Caption;
import player.viewmodel.CaptionsMenu;

import java.util.List;

public final class CheckedChangeAdapter implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeAdapter(RadioGroupMenu playerContext, int kind) {
        this.kind = kind;
        this.target = playerContext;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                CaptionsSubmenuView captionsSubmenuView = (CaptionsSubmenuView) this.target;
                CaptionsMenu captionsMenu = captionsSubmenuView.viewModel;
                // The lookup yields null for an id with no caption, such as the -1 a RadioGroup
                // reports when its check is cleared. In that case no selection is written.
                Caption caption = captionsSubmenuView.idToItem.get(checkedId);
                // refresh runs before items is read, so the index comes from the list as it stands
                // after the refresh.
                captionsMenu.refresh();
                List<Caption> value = captionsMenu.items.getValue();
                if (caption != null && value != null) {
                    // an unknown caption falls back to the first entry
                    captionsMenu.captionsRepository.setSelectedIndex(Math.max(0, value.indexOf(caption)));
                    return;
                }
                return;
            default:
                QualitySubmenuView.onQualityChecked((QualitySubmenuView) this.target, radioGroup, checkedId);
                return;
        }
    }
}
