/*
 * Handles two streams for a playback-rates submenu, picked by kind. Kind 0 combines a visibility
 * flag with controlsEnabled. Other kinds move the radio check to the selected rate. The check
 * listener is detached around that programmatic check, so copying the model's selection into the
 * view does not raise a fresh selection event.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaybackRatesSubmenuView;

import java.util.Objects;

public final class PlaybackRatesSubmenuObserver implements Observer {
    public final int kind;
    public final PlaybackRatesSubmenuView view;

    public PlaybackRatesSubmenuObserver(PlaybackRatesSubmenuView playbackRatesSubmenuView, int kind) {
        this.kind = kind;
        this.view = playbackRatesSubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PlaybackRatesSubmenuView playbackRatesSubmenuView = this.view;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(playbackRatesSubmenuView);
                // A null visibility value counts as hidden. Example: true with controlsEnabled
                // true gives VISIBLE, and true with controlsEnabled false gives GONE.
                boolean visible = bool != null ? bool.booleanValue() : false;
                Boolean controlsEnabled = playbackRatesSubmenuView.viewModel.controlsEnabled.getValue();
                // hidden unless requested visible and controls are not explicitly disabled
                playbackRatesSubmenuView.setVisibility((controlsEnabled != null ? !controlsEnabled.booleanValue() : false) || !visible ? 8 : 0);
                return;
            default:
                String str = (String) obj;
                PlaybackRatesSubmenuView playbackRatesSubmenuView2 = this.view;
                // The listener is detached before the lookup and reattached at the end on both
                // paths, including the cleared one.
                playbackRatesSubmenuView2.setOnCheckedChangeListener(null);
                Integer checkedId = playbackRatesSubmenuView2.itemToId.get(str);
                // A null rate, or a rate string that was never populated into itemToId, clears the
                // check.
                if (str == null || checkedId == null) {
                    playbackRatesSubmenuView2.clearCheck();
                } else {
                    playbackRatesSubmenuView2.check(checkedId.intValue());
                }
                PlaybackRatesSubmenuView playbackRatesSubmenuView3 = this.view;
                playbackRatesSubmenuView3.setOnCheckedChangeListener(playbackRatesSubmenuView3.checkListener);
                return;
        }
    }
}
