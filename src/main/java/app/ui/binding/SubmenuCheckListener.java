/*
 * Radio-group listener shared by three settings submenus, where kind chooses the owner type: 0 for
 * audio tracks, 1 for playback rates and any other value for quality. Each path maps the checked
 * button id back to its item through the owner's idToItem and then drives playback. Audio tracks
 * go through a JavaScript call on the player, rates through PlaybackController, and quality
 * through QualitySubmenuView.onQualityChecked. The owner is cast per kind, so a mismatched kind
 * throws ClassCastException.
 */
package app.ui.binding;

import android.widget.RadioGroup;

import app.media.AudioTrack;
import app.player.PlayerContext;
import app.player2.PlaybackController;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;

import java.util.List;

import player.events.JsEvaluator;
import player.events.PlayerStateTracker;
import player.viewmodel.AudioTracksMenu;
import player.viewmodel.PlaybackRateViewModel;

public final class SubmenuCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public SubmenuCheckListener(RadioGroupMenu submenuView, int n) {
        this.kind = n;
        this.owner = submenuView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.kind) {
            case 0: {
                AudiotracksSubmenuView submenuView = (AudiotracksSubmenuView) this.owner;
                // Ids not in idToItem are ignored, such as the -1 that RadioGroup reports when the
                // check is cleared.
                if (submenuView.idToItem.containsKey(checkedId)) {
                    AudioTracksMenu menu = submenuView.viewModel;
                    AudioTrack track = submenuView.idToItem.get(checkedId);
                    menu.refresh();
                    List<AudioTrack> tracks = menu.items.getValue();
                    Integer index;
                    if (tracks != null && tracks.contains(track)) {
                        // The index comes from the view model's list after refresh(), not from the
                        // submenu's own order.
                        index = tracks.indexOf(track);
                    } else {
                        index = null;
                    }
                    if (index != null) {
                        PlayerContext playerContext = menu.trackSelector;
                        int intValue = index;
                        if (intValue >= 0) {
                            List<AudioTrack> availableTracks = ((PlayerStateTracker) playerContext.stateTracker).audioTracks;
                            // The index must also fit within the player's current audioTracks
                            // list. Example: index 2 with three tracks evaluates
                            // "playerInstance.setCurrentAudioTrack(2);".
                            if (availableTracks != null && intValue < availableTracks.size()) {
                                String call = String.format("setCurrentAudioTrack(%s);", Integer.valueOf(intValue));
                                ((JsEvaluator) playerContext.jsEvaluator).evaluate(String.format("playerInstance.%s", call), true, true);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                PlaybackRatesSubmenuView submenuView = (PlaybackRatesSubmenuView) this.owner;
                if (submenuView.idToItem.containsKey(checkedId)) {
                    PlaybackRateViewModel viewModel = submenuView.viewModel;
                    String rate = submenuView.idToItem.get(checkedId);
                    viewModel.refresh();
                    if (rate != null) {
                        PlaybackController controller = (PlaybackController) viewModel.playbackController;
                        // Values in idToItem must be numeric strings, e.g. "1.5" becomes 1.5f. Anything
                        // else throws NumberFormatException.
                        float parsedRate = Float.parseFloat(rate);
                        controller.setPlaybackRate(parsedRate);
                        // The selection is recorded only after the rate has been applied to the
                        // controller.
                        viewModel.selectedItem.setValue(rate);
                    }
                }
                return;
            }
            default:
                // Quality handling lives in a static method that takes the owner as an explicit
                // argument.
                QualitySubmenuView.onQualityChecked((QualitySubmenuView) this.owner, group, checkedId);
                return;
        }
    }
}
