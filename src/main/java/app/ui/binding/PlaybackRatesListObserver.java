/*
 * Keeps a playback-rates submenu in step with one of two streams, picked by kind. Kind 0 takes a
 * flag that gates the view model's own visible value. Other kinds take the list of rates and
 * rebuild the radio items. Rates are handled as strings, and the view model's selected rate is
 * passed in so the current choice stays checked after a rebuild.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaybackRatesSubmenuView;

import java.util.List;

public final class PlaybackRatesListObserver implements Observer {
    public final int kind;
    public final PlaybackRatesSubmenuView view;

    public PlaybackRatesListObserver(PlaybackRatesSubmenuView playbackRatesSubmenuView, int kind) {
        this.kind = kind;
        this.view = playbackRatesSubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PlaybackRatesSubmenuView playbackRatesSubmenuView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = playbackRatesSubmenuView.viewModel.visible.getValue() != null ? playbackRatesSubmenuView.viewModel.visible.getValue().booleanValue() : false;
                // A null flag counts as true, and only an explicit false forces GONE. Example:
                // flag true with visible null gives GONE, because a null visible means hidden.
                if (bool != null ? bool.booleanValue() : true) {
                    playbackRatesSubmenuView.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    playbackRatesSubmenuView.setVisibility(8);
                    return;
                }
            default:
                List list = (List) obj;
                PlaybackRatesSubmenuView playbackRatesSubmenuView2 = this.view;
                if (list == null) {
                    // A null list clears the menu.
                    playbackRatesSubmenuView2.clearItems();
                    return;
                } else {
                    // The selected item is cast to String, so it must be a string or null.
                    playbackRatesSubmenuView2.populate(list, (String) playbackRatesSubmenuView2.viewModel.selectedItem.getValue());
                    // The check listener is attached only after the items are in place.
                    playbackRatesSubmenuView2.setOnCheckedChangeListener(playbackRatesSubmenuView2.checkListener);
                    return;
                }
        }
    }
}
