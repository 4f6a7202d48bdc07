package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

import app.ui.ItemAdapter;
import playlist.PlaylistItem;

/**
 * Kind 0 is controls-enabled visibility, 1 the item list, and 2 the fullscreen flip. Any other
 * kind sets the mode flag that cases 1 and 2 read.
 */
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
                boolean booleanValue = playlistView.b.visible.getValue() != null ? playlistView.b.visible.getValue().booleanValue() : false;
                // A null controls-enabled flag counts as enabled. The view then shows only when
                // visible is true.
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
                // Items are passed with the current mode flag, which the default case keeps up to
                // date.
                playlistView2.i.setItems(list, playlistView2.p);
                playlistView2.q.setVisibility(8);
                return;
            case 2:
                PlaylistView playlistView3 = this.view;
                Boolean bool2 = (Boolean) obj;
                // The flag is unboxed without a null check, so a null value throws. Both adapters
                // get the same flag and are redrawn.
                playlistView3.d.setVisibility(bool2.booleanValue() ? 0 : 8);
                ItemAdapter itemAdapter = playlistView3.i;
                itemAdapter.flipped = bool2;
                itemAdapter.notifyDataSetChanged();
                ItemAdapter itemAdapter2 = playlistView3.j;
                itemAdapter2.flipped = bool2;
                itemAdapter2.notifyDataSetChanged();
                // The card needs the flag and the mode flag together. If the mode flag is false,
                // the card is hidden even in fullscreen.
                if (bool2 && playlistView3.p) {
                    // rebind the fullscreen next-up card to the current lifecycle owner
                    playlistView3.b.titleText.removeObservers(playlistView3.o);
                    // removeObservers drops every observer that owner has on that LiveData, so
                    // repeated flips never stack duplicates.
                    playlistView3.b.titleText.observe(playlistView3.o, new NextUpTextObserver(playlistView3.m, 0));
                    playlistView3.b.isCountdownVisible.removeObservers(playlistView3.o);
                    playlistView3.b.isCountdownVisible.observe(playlistView3.o, new PlaylistObserver(playlistView3, 4));
                    playlistView3.b.countdownText.removeObservers(playlistView3.o);
                    playlistView3.b.countdownText.observe(playlistView3.o, new NextUpTextObserver(playlistView3.m, 1));
                    playlistView3.m.setOnClickListener(new PlaylistClickListener(playlistView3, 1));
                    playlistView3.m.setVisibility(0);
                    return;
                }
                // Otherwise the card is hidden, its title is cleared and its click listener is
                // removed. Its LiveData observers stay registered.
                playlistView3.m.setVisibility(8);
                playlistView3.m.setTitle("");
                playlistView3.m.hideCountdown();
                playlistView3.m.setOnClickListener(null);
                return;
            default:
                PlaylistView playlistView4 = this.view;
                Boolean bool3 = (Boolean) obj;
                int ignored = PlaylistView.u;
                // A null value counts as disabled.
                boolean enabled = bool3 != null ? bool3.booleanValue() : false;
                playlistView4.p = enabled;
                // The adapter's show-more row is dropped on every change, enabled or not.
                playlistView4.i.showMore = false;
                if (enabled) {
                    // 17 is Gravity.CENTER.
                    playlistView4.n.setGravity(17);
                    playlistView4.n.setText(playlistView4.t);
                    // Enabling loads the overlay items at once rather than waiting for the next
                    // list update.
                    List<PlaylistItem> value = playlistView4.b.overlayItemsLiveData.getValue();
                    playlistView4.i.setItems(value, playlistView4.p);
                    playlistView4.q.setVisibility(8);
                    return;
                }
                playlistView4.n.setText(playlistView4.s);
                playlistView4.n.setGravity(17);
                return;
        }
    }
}
