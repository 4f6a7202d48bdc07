/*
 * Binds a playlist view to four streams chosen by kind: visibility, the playlist items,
 * fullscreen, and whether related items are shown. The related branch writes the view's
 * showingRelated flag, and the items and fullscreen branches read it. The latest related value
 * therefore decides how items are handed to the adapter and whether the fullscreen next-up card
 * appears. In fullscreen with related items showing, the fullscreen branch also rewires the view
 * model's next-up LiveData observers for the view's lifecycle owner.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

import app.ui.ItemAdapter;
import playlist.PlaylistItem;

public final class PlaylistViewObserver implements Observer {
    public final int kind;
    public final PlaylistView view;

    public PlaylistViewObserver(PlaylistView playlistView, int kind) {
        this.kind = kind;
        this.view = playlistView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                PlaylistView playlistView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = playlistView.viewModel.visible.getValue() != null ? playlistView.viewModel.visible.getValue().booleanValue() : false;
                // A null flag counts as true, so only an explicit false hides the view. Otherwise
                // the view follows viewModel.visible, where null means hidden.
                if (bool != null ? bool.booleanValue() : true) {
                    playlistView.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    playlistView.setVisibility(8);
                    return;
                }
            case 1:
                PlaylistView playlistView2 = this.view;
                List list = (List) obj;
                // Items go to the adapter together with the current showingRelated flag, and the
                // related list is hidden after every update.
                playlistView2.playlistAdapter.setItems(list, playlistView2.showingRelated);
                playlistView2.relatedList.setVisibility(8);
                return;
            case 2:
                PlaylistView playlistView3 = this.view;
                Boolean bool2 = (Boolean) obj;
                // The flag is unboxed here, so a null value throws. The same flag is stored as
                // flipped in both adapters, and each adapter redraws.
                playlistView3.exitFullscreenButton.setVisibility(bool2.booleanValue() ? 0 : 8);
                ItemAdapter itemAdapter = playlistView3.playlistAdapter;
                itemAdapter.flipped = bool2;
                itemAdapter.notifyDataSetChanged();
                ItemAdapter itemAdapter2 = playlistView3.relatedAdapter;
                itemAdapter2.flipped = bool2;
                itemAdapter2.notifyDataSetChanged();
                // The next-up card appears only when fullscreen is on and related items are being
                // shown.
                if (bool2 && playlistView3.showingRelated) {
                    // rebind the fullscreen next-up card to the current lifecycle owner
                    playlistView3.viewModel.titleText.removeObservers(playlistView3.lifecycleOwner);
                    playlistView3.viewModel.titleText.observe(playlistView3.lifecycleOwner, new NextUpTextObserver(playlistView3.nextUpCard, 0));
                    playlistView3.viewModel.isCountdownVisible.removeObservers(playlistView3.lifecycleOwner);
                    playlistView3.viewModel.isCountdownVisible.observe(playlistView3.lifecycleOwner, new PlaylistObserver(playlistView3, 4));
                    playlistView3.viewModel.countdownText.removeObservers(playlistView3.lifecycleOwner);
                    playlistView3.viewModel.countdownText.observe(playlistView3.lifecycleOwner, new NextUpTextObserver(playlistView3.nextUpCard, 1));
                    // Tapping the card runs PlaylistClickListener kind 1, which selects item 0.
                    playlistView3.nextUpCard.setOnClickListener(new PlaylistClickListener(playlistView3, 1));
                    playlistView3.nextUpCard.setVisibility(0);
                    return;
                }
                // In every other case the card is hidden and reset: its title is emptied, the
                // countdown is hidden and its click listener is removed.
                playlistView3.nextUpCard.setVisibility(8);
                playlistView3.nextUpCard.setTitle("");
                playlistView3.nextUpCard.hideCountdown();
                playlistView3.nextUpCard.setOnClickListener(null);
                return;
            default:
                PlaylistView playlistView4 = this.view;
                Boolean bool3 = (Boolean) obj;
                // A null value counts as not showing related items.
                boolean enabled = bool3 != null ? bool3.booleanValue() : false;
                playlistView4.showingRelated = enabled;
                // The adapter's show-more row is dropped on every change, enabled or not.
                playlistView4.playlistAdapter.showMore = false;
                if (enabled) {
                    // 17 is Gravity.CENTER. With related items on, the header shows relatedHeader
                    // and the adapter takes the current value of overlayItemsLiveData.
                    playlistView4.headerText.setGravity(17);
                    playlistView4.headerText.setText(playlistView4.relatedHeader);
                    List<PlaylistItem> value = playlistView4.viewModel.overlayItemsLiveData.getValue();
                    playlistView4.playlistAdapter.setItems(value, playlistView4.showingRelated);
                    playlistView4.relatedList.setVisibility(8);
                    return;
                }
                // With related items off, only the header is reset to playlistHeader, and the
                // adapter's items are left as they are in this branch.
                playlistView4.headerText.setText(playlistView4.playlistHeader);
                playlistView4.headerText.setGravity(17);
                return;
        }
    }
}
