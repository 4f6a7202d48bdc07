package app.ui.binding;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jwplayer.ui.views.PlaylistView;

public final class PlaylistSetupRunnable implements Runnable {

    public final PlaylistView view;

    public PlaylistSetupRunnable(PlaylistView playlistView) {
        this.view = playlistView;
    }

    @Override
    public final void run() {
        PlaylistView playlistView = this.view;
        // Two columns. The scroll listener g is removed and the show-more row dropped before the
        // grid layout and adapter i are installed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(playlistView.getContext(), 2);
        playlistView.e.removeOnScrollListener(playlistView.g);
        playlistView.i.showMore = false;
        playlistView.e.setLayoutManager(gridLayoutManager);
        playlistView.e.setAdapter(playlistView.i);
        playlistView.n.setText(playlistView.s);
        playlistView.q.setVisibility(0);
        playlistView.k.setVerticalScrollBarEnabled(true);
    }
}
