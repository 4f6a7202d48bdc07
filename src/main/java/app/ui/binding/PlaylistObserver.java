package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

import app.ui.ItemAdapter;

/**
 * One observer serves several LiveData sources. type picks the branch and must match the payload:
 * Boolean, Integer or List. A mismatch fails the cast.
 */
public final class PlaylistObserver implements Observer {

    public final int type;
    public final PlaylistView view;

    public PlaylistObserver(PlaylistView playlistView, int i) {
        this.type = i;
        this.view = playlistView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        boolean show = true;
        switch (type) {
            case 0: {
                PlaylistView playlistView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                // A null payload counts as false, but an unset controls-enabled flag counts as true. The view shows
                // (0 is VISIBLE, 8 is GONE) only when both are true.
                Boolean value = playlistView.viewModel.controlsEnabled.getValue();
                boolean uiVisible = value != null ? value.booleanValue() : true;
                playlistView.setVisibility((!uiVisible || !booleanValue) ? 8 : 0);
                if (!uiVisible || !booleanValue) {
                    show = false;
                }
                playlistView.setVisibility(show ? 0 : 8);
                if (show) {
                    ItemAdapter itemAdapter = playlistView.playlistAdapter;
                    // The refresh and the scroll to the next index run only once a row has been
                    // created.
                    if (itemAdapter.bound) {
                        itemAdapter.notifyDataSetChanged();
                        playlistView.playlistList.scrollToPosition(playlistView.playlistAdapter.getNextIndex());
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                PlaylistView playlistView = this.view;
                Integer num = (Integer) obj;
                ItemAdapter itemAdapter = playlistView.playlistAdapter;
                // The payload is unboxed directly, so it must be a non-null Integer.
                int intValue = num.intValue();
                // While connected the new value is ignored, but scrollToCurrentItem() and the show-more update below
                // still run.
                if (!itemAdapter.connected) {
                    itemAdapter.selectedIndex = intValue;
                    itemAdapter.notifyDataSetChanged();
                }
                playlistView.scrollToCurrentItem();
                // showMore ends up true only when the overlay list is not empty and showingRelated is false.
                if (!(playlistView.viewModel.overlayItemsLiveData.getValue() != null && playlistView.viewModel.overlayItemsLiveData.getValue().size() > 0) || playlistView.showingRelated) {
                    show = false;
                }
                ItemAdapter currentAdapter = playlistView.playlistAdapter;
                currentAdapter.showMore = show;
                currentAdapter.notifyDataSetChanged();
                return;
            }
            case 2:
                this.view.playlistAdapter.showHint = (Boolean) obj;
                return;
            case 3: {
                PlaylistView playlistView = this.view;
                List list = (List) obj;
                playlistView.relatedAdapter.setItems(list, playlistView.showingRelated);
                if (playlistView.showingRelated) {
                    playlistView.playlistAdapter.setItems(list, true);
                }
                ItemAdapter itemAdapter = playlistView.playlistAdapter;
                // relatedAdapter always gets the list and playlistAdapter only when showingRelated is
                // set. An empty list or a set showingRelated leaves showMore false.
                if (list.size() == 0 || playlistView.showingRelated) {
                    show = false;
                }
                itemAdapter.showMore = show;
                itemAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                PlaylistView playlistView = this.view;
                Boolean bool = (Boolean) obj;
                // The default covers every type above 3. Its payload must be a non-null Boolean.
                if (bool.booleanValue()) {
                    playlistView.nextUpCard.showCountdown(playlistView.viewModel.countdownSeconds, playlistView.viewModel.countdownStart);
                    return;
                }
                playlistView.nextUpCard.hideCountdown();
                return;
            }
        }
    }
}
