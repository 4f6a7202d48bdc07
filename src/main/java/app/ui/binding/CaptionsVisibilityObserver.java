/*
 * Drives a captions submenu from one of two streams, picked by kind. Kind 0 takes a flag that
 * gates the view model's own visible value. Other kinds take the caption list and rebuild the
 * radio items, passing the view model's selected caption so the current choice stays checked.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;

import java.util.List;

import tracks.Caption;

public final class CaptionsVisibilityObserver implements Observer {
    public final int kind;
    public final CaptionsSubmenuView view;

    public CaptionsVisibilityObserver(CaptionsSubmenuView captionsSubmenuView, int kind) {
        this.kind = kind;
        this.view = captionsSubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CaptionsSubmenuView captionsSubmenuView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = captionsSubmenuView.viewModel.visible.getValue() != null ? captionsSubmenuView.viewModel.visible.getValue().booleanValue() : false;
                // A null flag counts as true, so only an explicit false forces GONE. Otherwise the
                // view follows viewModel.visible, where null means hidden. Example: flag null with
                // visible true gives VISIBLE.
                if (bool != null ? bool.booleanValue() : true) {
                    captionsSubmenuView.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    captionsSubmenuView.setVisibility(8);
                    return;
                }
            default:
                CaptionsSubmenuView captionsSubmenuView2 = this.view;
                List list = (List) obj;
                if (list == null) {
                    // A null list empties the menu rather than leaving stale items in it.
                    captionsSubmenuView2.clearItems();
                    return;
                } else {
                    captionsSubmenuView2.populate(list, (Caption) captionsSubmenuView2.viewModel.selectedItem.getValue());
                    // The check listener is attached only once the items are in place.
                    captionsSubmenuView2.setOnCheckedChangeListener(captionsSubmenuView2.checkListener);
                    return;
                }
        }
    }
}
